/*
 * Lists six rows of year, consume, have-money and lose-money figures in a RecyclerView under a
 * toolbar. onCreate inflates the layout and binds the RecyclerView through ButterKnife. initViews
 * then builds the toolbar, layout manager, SartYuanAdapter and divider. Last, init fills the
 * adapter with entries whose fields are all the string "0".
 */
package com.dornera.app.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornera.app.adapter.SartYuanAdapter;
import com.dornera.app.entity.StartYuanEntity;
import com.wangcheng.olive.R;

import java.util.ArrayList;
import java.util.List;

import x.lib.base.recycler.DividerItemDecoration;
import x.lib.view.recycler.CustomLinearLayoutManager;
import x.lib.view.toolbar.XToolBar;

/**
 * Summary 币源
 */
public class StarYuanActivity extends BaseActivity {

    @BindView(R.id.rv_star_yuan)
    public RecyclerView rvStarYuan;

    public List<StartYuanEntity> entities;
    public SartYuanAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_yuan);
        ButterKnife.bind(this);
        initViews();
        // init must follow initViews, because it calls setNewData on the adapter that initViews
        // creates; in the other order adapter is still null when init uses it.
        init();
    }

    @Override
    public void init() {
        entities = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            StartYuanEntity entity = new StartYuanEntity();
            entity.setYear("0");
            entity.setConsume("0");
            entity.setHaveMoney("0");
            entity.setLoseMoney("0");
            entities.add(entity);
        }
        adapter.setNewData(entities);
    }

    @Override
    public void initViews() {
        XToolBar xToolBar = new XToolBar(this, R.id.wallet_toolbar);
        xToolBar.setTitle(getString(R.string.title_coin_yuan));

        rvStarYuan.setLayoutManager(new CustomLinearLayoutManager(mContext));
        // The adapter starts with no data, and its rows come only from init.
        adapter = new SartYuanAdapter(null);
        rvStarYuan.setAdapter(adapter);
        rvStarYuan.addItemDecoration(new DividerItemDecoration(mContext, x.lib.R.drawable.list_divider));
    }
}
