/*
 * Shows a paged list of users offering skills, loading recommended users when no skill id was
 * given and users for that skill otherwise. It supports pull-to-refresh, load-more and
 * one-at-a-time voice previews. createView calls init, which reads the arguments, builds the
 * adapter and requests page 1, before initViews attaches that adapter and initClicks wires the
 * refresh and load-more listeners. The pageIndex field is shared by those listeners and the
 * response callbacks: refresh sets it to 1, load-more increments it, and a failed later page steps
 * it back. playingIcon and playingPosition track which row's clip the shared AudioPlayer is
 * playing.
 */
package com.dornera.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.activity.UserPeiActivity;
import com.dornera.app.adapter.SkillUserAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.SkillUserEntity;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.include.IncludeEmpty;
import x.lib.view.recycler.CustomLinearLayoutManager;
import com.wangcheng.olive.R;

import app.util2.AudioPlayer;

import app.http.FamilyApi;
import app.http.RequestHelper;

import x.lib.base.include.XBaseInclude;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;

public class SkillUserFragment extends BaseFragment {
    @BindView(R.id.common_recycler)
    public RecyclerView mRecyclerView;
    @BindView(R.id.common_refresh)
    public RefreshLayout mRefreshLayout;

    /**
     * An empty or null value selects the recommended-list endpoint in every load path.
     */
    public String skillId;
    public boolean showSkillName;
    public BaseQuickAdapter adapter;
    /**
     * Page of the most recent request; pages start at 1.
     */
    public int pageIndex;

    public ImageView playingIcon;
    /**
     * Compared only while the player is playing, so its initial 0 is never read before a clip
     * starts.
     */
    public int playingPosition;

    public static SkillUserFragment newInstance(String skillId, boolean showSkillName) {
        SkillUserFragment fragment = new SkillUserFragment();
        Bundle bundle = new Bundle();
        bundle.putString("skillId", skillId);
        bundle.putBoolean("showSkillName", showSkillName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_recycler;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init must run before initViews, because initViews attaches and configures the adapter
        // that init creates.
        init();

        initViews();
        initClicks();
    }

    @Override
    public void init() {
        skillId = getArguments().getString("skillId");
        showSkillName = getArguments().getBoolean("showSkillName", false);
        adapter = new SkillUserAdapter(showSkillName) {

            @Override
            public void onItemClick(int position, SkillUserEntity data) {
                Intent intent = new Intent(SkillUserFragment.this.mContext, UserPeiActivity.class);
                intent.putExtra("USER_ID", data.getUserId());
                intent.putExtra("SKILL_ID", data.getSkillId());
                startActivity(intent);
            }

            @Override
            public void onVoiceClick(int position, View view, SkillUserEntity data) {
                // A click while something plays resets the old icon and stops playback. Clicking
                // the same row again ends there, acting as a stop toggle, while a different row
                // goes on to start its own clip. For example, with row 2 playing, a click on row 5
                // resets row 2's icon and then plays row 5.
                if (AudioPlayer.getInstance().isPlaying()) {
                    if (null != playingIcon)
                        playingIcon.setImageResource(R.drawable.icon_play_small);
                    AudioPlayer.getInstance().stop();
                    if (playingPosition == position) {
                        return;
                    }
                }
                playingPosition = position;
                playingIcon = (ImageView) view;
                playingIcon.setImageResource(R.drawable.icon_pause_small);
                // The completion callback reads the playingIcon field when it fires, not the view
                // captured here, so it resets whichever icon is current at that moment.
                AudioPlayer.getInstance().play(data.getVoice(), new AudioPlayer.PlayerListener() {
                    @Override
                    public void onCompletion(Boolean success) {
                        playingIcon.setImageResource(R.drawable.icon_play_small);
                    }
                });
            }
        };

        pageIndex = 1;

        if (TextUtils.isEmpty(skillId)) {
            loadSkillUsers(pageIndex);
        } else {
            loadSkillUsersBySkill(pageIndex, skillId);
        }
    }

    @Override
    public void initViews() {
        mRefreshLayout.setEnableRefresh(true);

        mRecyclerView.setBackgroundResource(x.lib.R.color.md_white_1000);
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

        // Builds the empty-state view, with image and text, that the adapter shows while its list
        // is empty.
        XBaseInclude include = new IncludeEmpty(mContext, R.layout.empty_live).setEmptyImage(R.drawable.empty_no_record)
                .setEmptyText(getString(R.string.empty));
        adapter.setEmptyView(include.getView());
    }

    @Override
    public void initClicks() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh always starts over at page 1, which replaces the adapter data when it
            // succeeds.
            pageIndex = 1;

            if (TextUtils.isEmpty(skillId)) {
                loadSkillUsers(pageIndex);
            } else {
                loadSkillUsersBySkill(pageIndex, skillId);
            }

            // Re-enables load-more after an earlier end-of-list; if page 1 comes back empty, the
            // callback marks the end again.
            mRefreshLayout.resetNoMoreData();
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The field advances before the request so the callback can tell whether this page is
            // still the latest one.
            pageIndex++;

            if (TextUtils.isEmpty(skillId)) {
                loadSkillUsers(pageIndex);
            } else {
                loadSkillUsersBySkill(pageIndex, skillId);
            }
        });
    }

    /**
     * The parameter shadows the field: the callback checks the requested page, and writes to the
     * field go through SkillUserFragment.this.
     */
    public final void loadSkillUsers(int pageIndex) {
        RequestHelper.request(mContext,
                ApiClient.createService(FamilyApi.class).getRecommendSkillUserList(pageIndex))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<SkillUserEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<SkillUserEntity>> listEntity) {
                        // Both indicators are stopped whatever the outcome, since either a refresh
                        // or a load-more may have sent this request.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();

                        if (listEntity.isSuccess()) {
                            // Page 1 replaces the list, even with null; later pages append only a
                            // non-null list.
                            if (pageIndex == 1) {
                                adapter.setNewData(listEntity.getData().getList());
                            } else if (listEntity.getData().getList() != null) {
                                adapter.addData(listEntity.getData().getList());
                            }

                            // A null or empty page ends paging, and load-more stays off until the
                            // next refresh resets it.
                            if (listEntity.getData().getList() == null || listEntity.getData().getList().isEmpty()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // Steps back only if this request's page is above 1 and still current.
                            // With the field at 3 and page 3 failing, it returns to 2 so the next
                            // load-more asks for 3 again; if a refresh has already set it to 1,
                            // nothing changes.
                            if (pageIndex > 1 && SkillUserFragment.this.pageIndex == pageIndex) SkillUserFragment.this.pageIndex--;
                            XToast.showToast(listEntity.getMsg());
                        }
                    }

                    // On error the indicators stop and a failed load-more page is stepped back;
                    // the list is unchanged and no message is shown.
                    @Override
                    public void error(Throwable t) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (pageIndex > 1 && SkillUserFragment.this.pageIndex == pageIndex) SkillUserFragment.this.pageIndex--;
                    }
                }, false));
    }

    /**
     * Same flow as loadSkillUsers, but the skill id is sent to a per-skill endpoint; the paging,
     * end-of-list and step-back rules match.
     */
    public final void loadSkillUsersBySkill(int pageIndex, String skillId) {
        RequestHelper.request(mContext,
                ApiClient.createService(FamilyApi.class).getSkillUserList(pageIndex, skillId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<SkillUserEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<SkillUserEntity>> listEntity) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();

                        if (listEntity.isSuccess()) {
                            if (pageIndex == 1) {
                                adapter.setNewData(listEntity.getData().getList());
                            } else if (listEntity.getData().getList() != null) {
                                adapter.addData(listEntity.getData().getList());
                            }

                            if (listEntity.getData().getList() == null || listEntity.getData().getList().isEmpty()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            if (pageIndex > 1 && SkillUserFragment.this.pageIndex == pageIndex) SkillUserFragment.this.pageIndex--;
                            XToast.showToast(listEntity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable t) {
                        // Errors stop both indicators and step back a failed later page under the
                        // same check, with no message shown.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (pageIndex > 1 && SkillUserFragment.this.pageIndex == pageIndex) SkillUserFragment.this.pageIndex--;
                    }
                }, false));
    }
}
