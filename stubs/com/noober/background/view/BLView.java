// Stand-in for BackgroundLibrary (com.noober.background), which the registry does not serve: the
// library's View that draws its background from bl_* layout attributes. Here it is a plain
// View; backgrounds come from android:background or code (see DrawableCreator).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

public class BLView extends View {
    public BLView(Context context) {
        super(context);
    }

    public BLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
