// Stand-in for BackgroundLibrary (com.noober.background), which the registry does not serve: the
// library's ConstraintLayout that draws its background from bl_* layout attributes. Here it is a plain
// ConstraintLayout; backgrounds come from android:background or code (see DrawableCreator).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class BLConstraintLayout extends ConstraintLayout {
    public BLConstraintLayout(Context context) {
        super(context);
    }

    public BLConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
