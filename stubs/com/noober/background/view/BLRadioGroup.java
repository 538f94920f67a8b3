// Stand-in for BackgroundLibrary (com.noober.background), which the registry does not serve: the
// library's RadioGroup that draws its background from bl_* layout attributes. Here it is a plain
// RadioGroup; backgrounds come from android:background or code (see DrawableCreator).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.RadioGroup;

public class BLRadioGroup extends RadioGroup {
    public BLRadioGroup(Context context) {
        super(context);
    }

    public BLRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
