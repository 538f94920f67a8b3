// Stand-in for BackgroundLibrary (com.noober.background), which the registry does not serve: the
// library's AppCompatEditText that draws its background from bl_* layout attributes. Here it is a plain
// AppCompatEditText; backgrounds come from android:background or code (see DrawableCreator).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class BLEditText extends AppCompatEditText {
    public BLEditText(Context context) {
        super(context);
    }

    public BLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
