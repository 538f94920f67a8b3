/*
 * Sets the activity_square_acticity layout on creation, then calls initViews, which binds nothing
 * and leaves the layout as inflated.
 */
package com.dornera.app.activity;

import android.os.Bundle;

import com.wangcheng.olive.R;

public class SquareActicity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square_acticity);
        initViews();
    }

    @Override
    public void initViews() {

    }
}
