/*
 * Shows the activity_group layout with a toolbar titled by the tab_play_with string; it does no
 * view binding or data loading.
 */
package com.dornera.app.activity;

import android.os.Bundle;

import com.wangcheng.olive.R;

import x.lib.view.toolbar.XToolBar;

public class GroupActivity extends BaseActivity{

    @Override
    public void initViews() {
        XToolBar toolbar = new XToolBar(this,R.id.group_toolbar);
        toolbar.setTitle(R.string.tab_play_with);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        initViews();
    }
}
