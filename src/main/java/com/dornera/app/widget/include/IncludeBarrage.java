package com.dornera.app.widget.include;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wangcheng.olive.R;

import x.lib.base.include.XBaseInclude;

/**
 * Holds the views of one barrage item: user name, gift name and gift icon, bound by ButterKnife
 * from the include's root view. Clicks and initViews do nothing, so callers fill the public fields
 * directly.
 */
public class IncludeBarrage extends XBaseInclude {
    @BindView(R.id.item_barrage_name)
    public TextView mUserName;
    @BindView(R.id.item_barrage_gift)
    public TextView mGiftName;
    @BindView(R.id.item_barrage_gift_icon)
    public ImageView mGiftIcon;

    /**
     * Binding runs after super, which supplies the view that the fields are looked up in.
     */
    public IncludeBarrage(View view, int resource) {
        super(view, resource);
        ButterKnife.bind(this, this.view);
    }

    public IncludeBarrage(Context context, int resource) {
        super(context, resource);
        ButterKnife.bind(this, view);
    }

    public IncludeBarrage(Activity context, int resource) {
        super(context, resource);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void initViews() {

    }
}
