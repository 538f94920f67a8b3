/*
 * Lists music for one of two tabs chosen by the "position" argument: 0 shows the user's uploaded
 * music, and any other value shows the download list. Paging is cursor-based through mLastId; an
 * empty cursor replaces the list and a set one appends to it. Each loaded entry is marked
 * downloaded when its id appears in a path from the local music library. A download tap fetches
 * the file URL and hands it to the hosting BaseActivity, and later "DOWNLOAD_PROGRESS_MUSIC"
 * events update that row's progress, marking it downloaded at 100.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dornera.app.activity.BaseActivity;
import com.dornera.app.adapter.MusicAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.MusicEntity;
import com.dornera.app.entity.MusicInfo;
import com.dornera.app.entity.MusicLoadEntity;
import com.dornera.app.entity.MusicLoadingEntity;
import com.dornera.app.entity.MusicUploadEntity;
import com.dornera.app.widget.CircularProgressView;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;

import app.common.MusicLocalManager;

import app.http.MusicApi;
import app.http.RequestHelper;

import java.util.List;

import x.lib.base.include.XBaseInclude;
import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.recycler.CustomLinearLayoutManager;

public class MyMusicFragment extends BaseFragment {

    @BindView(R.id.music_manager_recycler)
    public RecyclerView mRecyclerView;
    @BindView(R.id.search_refresh)
    public RefreshLayout mRefreshLayout;

    /**
     * 0 selects the uploaded-music request, and any other value selects the download-list request;
     * it is read from the "position" argument in initViews.
     */
    public int mType;
    public MusicAdapter mMusicAdapter;
    /**
     * Cursor returned by the last successful response. Null or empty means the next load is a
     * first page that replaces the data.
     */
    public String mLastId;
    /**
     * Assigned from mMusicAdapter.getData() after every successful load, so the download and
     * progress handlers index into the rows the adapter shows. It stays null until the first load
     * succeeds.
     */
    public List<MusicEntity> mMusicList;
    /**
     * Snapshot of the local library, taken once in init and used to mark entries as downloaded;
     * pull-to-refresh does not re-read it.
     */
    public List<MusicInfo> mLocalMusicInfos;

    public static MyMusicFragment newInstance(int type) {
        MyMusicFragment myMusicFragment = new MyMusicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", type);
        myMusicFragment.setArguments(bundle);
        return myMusicFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me_music;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must come first, because it sets mType, which init uses to pick the request,
        // and it creates the adapter that the responses fill.
        initViews();
        init();
        initClicks();
    }

    @Override
    public void init() {
        // Read before the first request so that onNext can match loaded entries against local
        // files.
        mLocalMusicInfos = MusicLocalManager.getInstance().getLocalMusicList();
        if (mType == 0)
            loadUploadedMusic(mLastId);
        else
            loadMusicList(mLastId);
    }

    @Override
    public void initClicks() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Clearing the cursor makes the next load a first page that replaces the data.
            // resetNoMoreData re-enables load-more after an earlier empty page had switched it
            // off.
            mLastId = null;
            mRefreshLayout.resetNoMoreData();
            if (mType == 0)
                loadUploadedMusic(mLastId);
            else
                loadMusicList(mLastId);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Continues from the cursor saved by the previous response.
            if (mType == 0)
                loadUploadedMusic(mLastId);
            else
                loadMusicList(mLastId);
        });
    }

    @Override
    public void initViews() {
        mType = getArguments().getInt("position");
        mMusicAdapter = new MusicAdapter(null) {
            @Override
            public void onDownload(MusicEntity musicEntity, int position) {
                // Already-downloaded entries are ignored. Otherwise the row is flagged as loading
                // and the list is resubmitted so the row redraws, and only then is the download
                // URL requested.
                if (!musicEntity.isDowned()) {
                    mMusicList.get(position).setLoading(true);
                    mMusicAdapter.setNewData(mMusicList);
                    downloadMusic(musicEntity);
                }
            }
        };
        XBaseInclude baseInclude = new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyImage(R.drawable.empty_list_music)
                .setEmptyText(getString(mType == 0 ? R.string.my_upmusic_hint : R.string.no_downloading_record));
        mMusicAdapter.setEmptyView(baseInclude.getView());
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mMusicAdapter);
    }

    /**
     * 下载音乐
     */
    public final void downloadMusic(MusicEntity musicEntity) {
        RequestHelper.request(mContext, ApiClient.createService(MusicApi.class)
                .downloadMusic(musicEntity.getMusicId()))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<MusicLoadEntity>>() {
                    @Override
                    public void onNext(ResultEntity<MusicLoadEntity> musicLoadEntity) {
                        // The server only supplies the URL; the download itself is done by the
                        // hosting activity's downMusic, so mContext must be a BaseActivity or this
                        // cast throws.
                        if (musicLoadEntity.isSuccess()) {
                            ((BaseActivity) mContext).downMusic(musicLoadEntity.getData().getMusicUrl(), musicEntity);// 调用下载歌曲数据方法
                        } else {
                            XToast.showToast(musicLoadEntity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }


    /**
     * 上传的音乐列表
     */
    public final void loadUploadedMusic(String lastId) {
        RequestHelper.request(mContext, ApiClient.createService(MusicApi.class)
                .getUploadList(lastId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<MusicUploadEntity>>() {
                    @Override
                    public void onNext(ResultEntity<MusicUploadEntity> musicUploadEntity) {
                        // Both indicators are stopped before the success check, so they end for
                        // either outcome.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (musicUploadEntity.isSuccess()) {
                            // Each local path is split on "##" and its third segment is compared
                            // with the music id. For example, "a##b##123##c" gives four parts and
                            // split[2] "123" marks the entry with id "123" as downloaded. A path
                            // with only three parts is never matched. Every local file is checked
                            // against every row of the page.
                            if (mLocalMusicInfos != null && mLocalMusicInfos.size() > 0) {
                                for (MusicInfo musicInfo : mLocalMusicInfos) {
                                    String[] split = musicInfo.getMusicPath().split("##");
                                    for (MusicEntity entity : musicUploadEntity.getData().getRecord().getList()) {
                                        if (split.length > 3 && entity.getMusicId().equals(split[2])) {
                                            entity.setDowned(true);
                                        }
                                    }
                                }
                            }

                            // Uses the lastId parameter rather than the field, so the choice
                            // between replace and append follows the request that produced this
                            // response.
                            if (TextUtils.isEmpty(lastId)) {
                                mMusicAdapter.setNewData(musicUploadEntity.getData().getRecord().getList());
                            } else {
                                mMusicAdapter.addData(musicUploadEntity.getData().getRecord().getList());
                            }
                            // For uploads the cursor sits inside the nested record, whereas the
                            // download list carries it directly on the list entity.
                            mLastId = musicUploadEntity.getData().getRecord().getLastId();
                            // Refreshed after both replace and append, so positions in mMusicList
                            // match the adapter rows.
                            mMusicList = mMusicAdapter.getData();
                            // An empty page switches load-more off until the next pull-to-refresh
                            // resets it.
                            if (musicUploadEntity.getData().getRecord().getList().isEmpty()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            XToast.showToast(musicUploadEntity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();

                    }
                }));
    }

    /**
     * 音乐列表
     */
    public final void loadMusicList(String lastId) {
        // Same flow as loadUploadedMusic, except that the response is the list entity itself,
        // which holds both the rows and the cursor.
        RequestHelper.request(mContext, ApiClient.createService(MusicApi.class)
                .getDownloadList(lastId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<MusicEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<MusicEntity>> listResultEntity) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (listResultEntity.isSuccess()) {
                            if (mLocalMusicInfos != null && mLocalMusicInfos.size() > 0) {
                                for (MusicInfo musicInfo : mLocalMusicInfos) {
                                    String[] split = musicInfo.getMusicPath().split("##");
                                    for (MusicEntity entity : listResultEntity.getData().getList()) {
                                        if (split.length > 3 && entity.getMusicId().equals(split[2])) {
                                            entity.setDowned(true);
                                        }
                                    }
                                }
                            }

                            if (TextUtils.isEmpty(lastId)) {
                                mMusicAdapter.setNewData(listResultEntity.getData().getList());
                            } else {
                                mMusicAdapter.addData(listResultEntity.getData().getList());
                            }
                            mLastId = listResultEntity.getData().getLastId();
                            mMusicList = mMusicAdapter.getData();
                            if (listResultEntity.getData().getList().isEmpty()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            XToast.showToast(listResultEntity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }));
    }

    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        switch (event.eventType) {
            case "DOWNLOAD_PROGRESS_MUSIC":
                MusicLoadingEntity musicLoadingEntity = (MusicLoadingEntity) event.eventObject;
                int position = -1;
                // A linear scan over the shown rows. If an id appears twice, the last match wins
                // because position is overwritten.
                for (int i = 0; mMusicList != null && i < mMusicList.size(); i++) {
                    if (mMusicList.get(i).getMusicId().equals(musicLoadingEntity.getMusicId())){
                        position = i;
                    }
                }
                // 不在当前列表中的音乐不处理
                if (position < 0) {
                    break;
                }
                // At 100 the row is switched from loading to downloaded and the list is
                // resubmitted. Below 100 only the progress view is touched.
                if (musicLoadingEntity.getProgress() == 100) {
                    mMusicList.get(position).setLoading(false);
                    mMusicList.get(position).setDowned(true);
                    mMusicAdapter.setNewData(mMusicList);
                }
                // Returns null when no view is found for that row, for example when it is scrolled
                // away; the progress update is then skipped.
                CircularProgressView mCircularProgressView = (CircularProgressView) mMusicAdapter.getViewByPosition(position, x.lib.R.id.progress_circular);
                if (mCircularProgressView != null) {
                    mCircularProgressView.setProgress(musicLoadingEntity.getProgress());
                }
                break;
        }
    }
}
