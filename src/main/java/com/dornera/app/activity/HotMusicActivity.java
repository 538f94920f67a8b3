/*
 * Shows a paged, searchable list of music, lets the user download an entry, and follows each
 * download's progress. init reads the locally stored music once and loads page 1 with no keyword.
 * Refresh, load-more, the search key and clearing the search box all go through loadMusicList,
 * which marks entries already stored locally as downloaded, then replaces or appends adapter data
 * depending on the page. The page field is shared by those callers and by the responses, which
 * roll it back when a later page fails.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornera.app.adapter.MusicAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.MusicEntity;
import com.dornera.app.entity.MusicInfo;
import com.dornera.app.entity.MusicLoadEntity;
import com.dornera.app.entity.MusicLoadingEntity;
import com.dornera.app.widget.CircularProgressView;
import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import app.common.MusicLocalManager;
import app.http.MusicApi;
import app.http.RequestHelper;
import app.http.SearchApi;


import java.util.List;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.recycler.CustomLinearLayoutManager;
import x.lib.view.toolbar.XToolBar;

public class HotMusicActivity extends BaseActivity implements View.OnKeyListener {

    @BindView(R.id.music_manager_recycler)
    public RecyclerView mRecyclerView;
    @BindView(R.id.search_edit)
    public EditText mSearchEdit;
    @BindView(R.id.search_refresh)
    public RefreshLayout mRefreshLayout;
    public XToolBar toolbar;

    public MusicAdapter adapter;
    /**
     * Last page requested, counting from 1; raised before a load-more request and lowered again if
     * that request fails.
     */
    public int page;

    /**
     * Mirror of the adapter's data, reassigned after each successful load so its indexes line up
     * with the positions used by onDownload and progress events.
     */
    public List<MusicEntity> musicList;
    /**
     * Locally stored music, read once in init and matched against every loaded page.
     */
    public List<MusicInfo> musicInfos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_music);

        ButterKnife.bind(this);
        initViews();
        init();
        initClicks();
    }

    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        // The event object is cast without a check, so only a MusicLoadingEntity may be posted
        // with this type; events arriving before the first load are ignored because musicList is
        // still null.
        if (event.eventType.equals("DOWNLOAD_PROGRESS_MUSIC") && musicList != null) {
            MusicLoadingEntity musicLoadingEntity = (MusicLoadingEntity) event.eventObject;
            int position = -1;
            // No break: if the same ID appears twice, the last match wins.
            for (int i = 0; i < musicList.size(); i++) {
                if (musicList.get(i).getMusicId().equals(musicLoadingEntity.getMusicId())) {
                    position = i;
                }
            }
            if (position < 0) {
                return;
            }

            // At 100 the row switches from loading to downloaded and the whole list is pushed back
            // to the adapter.
            if (musicLoadingEntity.getProgress() == 100) {
                musicList.get(position).setLoading(false);
                musicList.get(position).setDowned(true);
                adapter.setNewData(musicList);
            }
            // The null check covers rows with no bound view; such rows show no progress until the
            // step at 100 updates their data.
            CircularProgressView progressView = (CircularProgressView) adapter.getViewByPosition(position, x.lib.R.id.progress_circular);
            if (progressView != null) {
                progressView.setProgress(musicLoadingEntity.getProgress());
            }
        }
    }

    /**
     * Pull-to-refresh restarts from page 1 with the current keyword, which replaces the list.
     */
    private void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshEvent2) {
        // 需要调用否则不会再回调onLoadMore
        page = 1;
        loadMusicList(keyword, page);
        mRefreshLayout.resetNoMoreData();
    }

    /**
     * page is advanced before the request and stepped back if the request fails.
     */
    private void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshEvent2) {
        page++;
        loadMusicList(keyword, page);
    }
    private void openMyMusic(View view) {
        startActivity(new Intent(mActivity, MyMusicActivity.class));
    }

    @Override
    public void init() {
        page = 1;
        musicInfos = MusicLocalManager.getInstance().getMusicList();
        loadMusicList(null, page);
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.music_toolbar);
        toolbar.setTitle(getString(R.string.hot_music));
        toolbar.mTvEdit.setVisibility(View.VISIBLE);
        toolbar.mTvEdit.setText(getString(R.string.my_music));

        // Built with null data, so rows appear only after the first successful load. onDownload
        // ignores rows already downloaded, so tapping a finished row does nothing.
        adapter = new MusicAdapter(null) {
            @Override
            public void onDownload(MusicEntity musicEntity, int position) {
                if (!musicEntity.isDowned()) {
                    musicList.get(position).setLoading(true);
                    adapter.setNewData(musicList);
                    downloadMusic(musicEntity);
                }
            }
        };
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initClicks() {
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        mRefreshLayout.setOnLoadMoreListener(this::onLoadMore);

        toolbar.mTvEdit.setOnClickListener(this::openMyMusic);
        mSearchEdit.setOnKeyListener(this);

        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit but acts only once the box is empty: the keyword is dropped
                // and the list reloads without a filter, using the current page value.
                if (TextUtils.isEmpty(getSearchText())) {
                    keyword = null;
                    loadMusicList(null, page);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 下载音乐
     */
    public final void downloadMusic(MusicEntity musicEntity) {
        RequestHelper.request(mContext, ApiClient.createService(MusicApi.class).downloadMusic(musicEntity.getMusicId()))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<MusicLoadEntity>>() {

            @Override
            public void error(Throwable e) {

            }

            @Override
            public void onNext(ResultEntity<MusicLoadEntity> resultEntity) {
                // On success the returned music URL and the entity go to downMusic; otherwise the
                // server message is shown.
                if (resultEntity.isSuccess()) {
                    downMusic(resultEntity.getData().getMusicUrl(), musicEntity);
                } else {
                    XToast.showToast(resultEntity.getMsg());
                }
            }
        }));
    }

    public final String getSearchText() {
        return mSearchEdit.getText().toString();
    }

    public String keyword;

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-up of Search or Enter starts a search, which resets to page 1 and replaces
        // the list; returning true consumes that event, while the key-down falls through.
        if ((keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_UP) {
            keyword = getSearchText();
            page = 1;
            loadMusicList(keyword, page);
            return true;
        }
        return false;
    }

    public final void loadMusicList(String keyword, int page) {
        // The page parameter shadows the field; the callbacks compare the two, so a late response
        // cannot roll back a page that a newer request has set. Page size is fixed at 20.
        RequestHelper.request(mContext, ApiClient.createService(SearchApi.class).searchMusic(keyword, page, 20))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<MusicEntity>>>() {
            @Override
            public void error(Throwable e) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // Example: load-more from 2 raises the field to 3; if that request fails and the
                // field is still 3, it returns to 2, so the next load-more asks for page 3 again.
                // Page 1 is never rolled back.
                if (page > 1 && HotMusicActivity.this.page == page) HotMusicActivity.this.page--;
            }

            @Override
            public void onNext(ResultEntity<ListEntity<MusicEntity>> resultEntity) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (resultEntity.isSuccess()) {
                    if (musicInfos != null && musicInfos.size() > 0) {
                        for (MusicInfo musicInfo : musicInfos) {
                            // Local paths are split on ##; an entry counts only if it has more
                            // than three parts, and its third part is compared with each loaded
                            // music ID.
                            String[] strings = musicInfo.getMusicPath().split("##");
                            for (MusicEntity musicEntity : resultEntity.getData().getList()) {
                                if(strings.length > 3 && musicEntity.getMusicId().equals(strings[2])){
                                    musicEntity.setDowned(true);
                                } else if (!musicEntity.isDowned()) {
                                    musicEntity.setDowned(false);
                                }
                            }
                        }
                    }
                    // Page 1 replaces the list, which covers refresh, search and the first load;
                    // later pages append.
                    if (page == 1) {
                        adapter.setNewData(resultEntity.getData().getList());

                    } else {
                        adapter.addData(resultEntity.getData().getList());
                    }
                    musicList = adapter.getData();
                    // An empty page stops further load-more until onRefresh resets it.
                    if (resultEntity.getData().getList().isEmpty()) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // A reported failure rolls the page back the same way as a transport error,
                    // then shows the server message.
                    if (page > 1 && HotMusicActivity.this.page == page) HotMusicActivity.this.page--;
                    XToast.showToast(resultEntity.getMsg());
                }
            }
        }));
    }
}
