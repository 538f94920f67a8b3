/*
 * Shows the headline ranking list and opens a screen for whichever entry is tapped. onCreate binds
 * the recycler, creates the toolbar and adapter, and then attaches the item click handler. That
 * handler needs the adapter, so the call order matters. The list is reloaded on every onResume,
 * which refreshes it whenever the screen is shown again. The server list is reversed and laid out
 * stacked from the end, so the server's first entry appears at the bottom. Each tap picks its
 * destination from the entry's top type code.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dornera.app.adapter.PlayHeadAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.PlayTopEntity;
import com.wangcheng.olive.R;

import app.http.FamilyApi;
import app.http.RequestHelper;

import java.util.Collections;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.toolbar.XToolBar;

/**
 * 头条榜单
 */
public class PlayHeadlineActivity extends BaseActivity {
    @BindView(x.lib.R.id.recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * Created in initViews; initClicks dereferences it, so initViews must run first.
     */
    public PlayHeadAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_headline);
        ButterKnife.bind(this);
        initViews();
        initClicks();
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in init means the list is fetched on the first display and
        // again after returning from any screen opened by a tap.
        loadHeadlines();
    }

    public final void loadHeadlines() {
        RequestHelper.request(mContext, ApiClient.createService(FamilyApi.class).getPlayTop())
                .subscribe(new ProgressSubscriber<ResultEntity<ListEntity<PlayTopEntity>>>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<PlayTopEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<PlayTopEntity>> entity) {
                        if (entity.isSuccess()) {
                            // Reverses the response list in place before handing it to the
                            // adapter. For example, [A, B, C] becomes [C, B, A], and with stacking
                            // from the end, A ends up as the bottom row.
                            Collections.reverse(entity.getData().getList());
                            adapter.setList(entity.getData().getList());
                        } else {
                            // On an unsuccessful response the adapter keeps whatever list it
                            // already held.
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    @Override
    public void initClicks() {
        super.initClicks();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position indexes the adapter's data, which is the reversed list.
                PlayTopEntity item = (PlayTopEntity) adapter.getData().get(position);
                handleItemClick(item);

                // Logged after handleItemClick for every tap, including types that lead nowhere.
                Analytics.onEvent("play_Listitem_click");
            }
        });
    }

    public final void handleItemClick(PlayTopEntity item) {
        int topType = item.getTopType();
        // 301 opens certification with no extras. 101 opens UserPeiActivity for the entry's user
        // and skill. 201 opens the same screen but for the receiving user. 401 launches the user
        // page with mode 2. Any other code does nothing.
        switch (topType) {
            case 301:
                startActivity(new Intent(PlayHeadlineActivity.this, CertificationActivity.class));
                break;

            case 101:
                Intent intent = new Intent(mContext, UserPeiActivity.class);
                intent.putExtra("USER_ID", item.getUserId());
                intent.putExtra("SKILL_ID", item.getSkillId());
                startActivity(intent);
                break;

            case 201:
                Intent intent2 = new Intent(mContext, UserPeiActivity.class);
                intent2.putExtra("USER_ID", item.getReceiveUserId());
                intent2.putExtra("SKILL_ID", item.getSkillId());
                startActivity(intent2);
                break;

            case 401:
                UserActivity.launchUserActivity(this, item.getUserId(), 2);
                break;
        }
    }

    @Override
    public void initViews() {
        new XToolBar(this, R.id.play_headline_toolbar)
                .setTitle(R.string.title_play_heanline);

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Items fill from the bottom, so the list opens showing its last rows.
        manager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(manager);

        adapter = new PlayHeadAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void init() {
        super.init();

    }

    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);

    }
}
