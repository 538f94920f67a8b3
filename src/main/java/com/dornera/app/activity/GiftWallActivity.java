/*
 * Shows a four-column grid of gift-wall cells. initViews styles the toolbar and status bar and
 * installs the grid layout and an empty GiftWallAdapter. init then fills the adapter with thirty
 * placeholder strings, so onCreate must run initViews before init.
 */
package com.dornera.app.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.adapter.GiftWallAdapter;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import x.lib.base.recycler.GridSpacingItemDecoration;
import x.lib.utils.XDpUtil;
import x.lib.view.recycler.CustomGridLayoutManager;
import x.lib.view.toolbar.XToolBar;

public class GiftWallActivity extends BaseActivity{
    public XToolBar toolbar;
    @BindView(R.id.gift_wall_recycle)
    public RecyclerView mRecyclerView;
    public GiftWallAdapter adapter;
    @Override
    public void init() {
        // The items are the strings "0" through "29".
        List<String> list = new ArrayList<>();
        for (int i = 0; i<30; i++){
           list.add(""+i);
        }
        // Replaces the adapter's data with the list; adapter stays null until initViews runs.
        adapter.setNewData(list);
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this,R.id.gift_toolbar);
        toolbar.setTitle(getString(R.string.gift_wall), ResourceUtils.getColor(R.color.white));
        toolbar.mToolbar.setBackgroundColor(ResourceUtils.getColor(R.color.translucent));
        toolbar.space.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_back));
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.txt_922)
                .init();
        mRecyclerView.setLayoutManager(new CustomGridLayoutManager(mContext, 4));
        // The spacing is 4 dp converted to pixels for the screen density, applied across the 4
        // columns.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, XDpUtil.dp2px(4.0f)));
        // Starts with no data; init supplies the items.
        adapter = new GiftWallAdapter(null);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_wall);
        ButterKnife.bind(this);
        initViews();
        init();
    }
}
