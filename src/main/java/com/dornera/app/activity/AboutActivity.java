/*
 * Shows the About screen with a toolbar titled from a string resource, a fixed version label and
 * the build's channel id. Views are bound in onCreate before initViews fills them.
 */
package com.dornera.app.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornera.app.entity.Constants;
import com.wangcheng.olive.R;

import x.lib.view.toolbar.XToolBar;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.about_logo)
    public ImageView mLogo;
    @BindView(R.id.about_version)
    public TextView mVersion;
    @BindView(R.id.about_channel)
    public TextView mChannel;

    public XToolBar toolbar;

    @Override
    public void initViews() {
        // The toolbar wraps the layout's toolbar view by id; it is created in initViews, so views
        // must already be bound.
        toolbar = new XToolBar(this, R.id.about_toolbar);
        toolbar.setTitle(getString(R.string.tab_about_app));

        // The version text is fixed here, not read from the installed package, so it must be
        // edited by hand.
        mVersion.setText("V1.5.3.202303300");
        // The channel label comes from the Constants class.
        mChannel.setText(Constants.CHANNEL_ID);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        initViews();
    }
}
