/*
 * Lets the user pick one background for a room and save it. init reads the room id from the
 * launching intent, and loadBgList fills a three-column grid from the server. Item taps keep at
 * most one entry selected, and the toolbar's edit text acts as the save button: its click finds
 * the selected entry and calls saveBg. On success the activity returns RESULT_OK with the
 * background name in the "bgName" extra and finishes.
 */
package com.dornera.app.audio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dornera.app.activity.BaseActivity;
import com.dornera.app.adapter.RoombgAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.RoombgEntity;
import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import app.http.RequestHelper;
import app.http.RoomApi;

import java.util.List;

import x.lib.base.recycler.GridSpacingItemDecoration;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XDpUtil;
import x.lib.view.recycler.CustomGridLayoutManager;
import x.lib.view.toolbar.XToolBar;

public class RoomBgActivity extends BaseActivity implements View.OnClickListener {

    XToolBar toolbar;
    @BindView(R.id.room_bg_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.room_bg_refresh)
    RefreshLayout mRefresh;

    private RoombgAdapter adapter;
    /**
     * Holds the list last returned by loadBgList. It is the same list object given to the adapter,
     * so the selection flags set here are what the adapter draws. It stays null until the first
     * successful load.
     */
    private List<RoombgEntity> bgList;
    private String roomId;
    /**
     * Copied from the selected entry in onClick just before saveBg reads it.
     */
    private int bgId;
    private String bgName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_bg);
        ButterKnife.bind(this);
        // initViews must run before init, because loadBgList's callback feeds the adapter that
        // initViews creates.
        initViews();
        init();
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.room_bg_toolbar);
        toolbar.setTitle(getString(R.string.room_bg));
        toolbar.mTvEdit.setVisibility(View.VISIBLE);
        toolbar.mTvEdit.setText(getString(R.string.preservation));

        mRecyclerView.setLayoutManager(new CustomGridLayoutManager(mContext, 3));
        // The spacing is given in dp and converted to pixels for the current screen.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, XDpUtil.dp2px(6.0F)));
        adapter = new RoombgAdapter(null);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a selected item clears it and leaves none selected; tapping an
                // unselected one selects it and clears all others. Example: with item 0 selected,
                // tapping item 2 sets item 2 and clears items 0 and 1.
                if (bgList.get(position).isSelect()) {
                    bgList.get(position).setSelect(false);
                } else {
                    bgList.get(position).setSelect(true);
                    for (int i = 0; i < bgList.size(); i++) {
                        if (i != position) {
                            bgList.get(i).setSelect(false);

                        }
                    }
                }
                // The whole list is redrawn because the loop may have changed any item's flag.
                adapter.notifyDataSetChanged();
            }
        });

        toolbar.mTvEdit.setOnClickListener(this);
    }


    @Override
    public void init() {
        Intent intent = getIntent();
        roomId = intent.getStringExtra("roomId");
        loadBgList();
    }

    public void loadBgList() {
        RoomApi api = ApiClient.createService(RoomApi.class);
        RequestHelper.request(this.mContext, api.getRtcRoomBackgrounds(roomId)).subscribe(new ProgressSubscriber<>(this.mContext, new HttpOnNextListener<ResultEntity<ListEntity<RoombgEntity>>>() {
            @Override
            public void onNext(ResultEntity<ListEntity<RoombgEntity>> entity) {
                if (entity.isSuccess()) {
                    // Replaces the list as a whole, so any earlier selection is dropped.
                    bgList = entity.getData().getList();
                    adapter.setNewData(bgList);
                } else {
                    XToast.showToast(entity.getMsg());
                }
            }

            @Override
            public void error(Throwable t) {
            }
        }));
    }

    @Override
    public void onClick(View v) {
        boolean bBgSelect = false;
        // The null check covers a save click before the list has loaded; that case falls through
        // to the toast.
        for (int i = 0; bgList != null && i < bgList.size(); i++) {
            RoombgEntity entity = bgList.get(i);
            if (entity.isSelect()) {
                bgId = entity.getBackgroundId();
                bgName = entity.getBackgroundName();
                bBgSelect = true;
                break;
            }
        }
        // Nothing is sent unless an entry was selected; otherwise only a toast is shown.
        if (bBgSelect) {
            saveBg(roomId);
        } else {
            XToast.showToast("请选择背景");
        }

    }

    private void saveBg(String roomId) {
        RoomApi api = ApiClient.createService(RoomApi.class);
        RequestHelper.request(this.mContext, api.setRoomBackground(roomId, bgId)).subscribe(new ProgressSubscriber<>(this.mContext, new HttpOnNextListener<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                if (entity.isSuccess()) {
                    Intent intent = new Intent();
                    // A null name is replaced so the caller always receives a non-null "bgName"
                    // string extra.
                    if (bgName == null) {
                        bgName = "";
                    }
                    intent.putExtra("bgName", bgName);
                    RoomBgActivity.this.setResult(RESULT_OK, intent);
                    RoomBgActivity.this.finish();
                } else {
                    XToast.showToast(entity.getMsg());
                }
            }

            @Override
            public void error(Throwable t) {
            }
        }));
    }
}
