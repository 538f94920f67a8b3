/*
 * Lists the locally stored music tracks and lets the user move each one in or out of a list by
 * renaming its file. onCreate inflates the layout, binds views, then builds the toolbar, empty
 * view and adapter before wiring clicks. onResume calls init, which rebuilds the rows from the
 * manager's music list each time the screen returns to the front.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.adapter.MusicManagerAdapter;
import com.dornera.app.entity.MusicInfo;
import com.dornera.app.entity.MusicLocalEntity;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import app.common.FileUtils;
import app.common.MusicLocalManager;

import app.config.CacheDirs;

import java.util.ArrayList;
import java.util.List;

import x.lib.base.include.XBaseInclude;
import x.lib.utils.XLog;
import x.lib.view.recycler.CustomLinearLayoutManager;
import x.lib.view.toolbar.XToolBar;

public class MusicManagerActivity extends BaseActivity {

    @BindView(R.id.music_manager_recycler)
    public RecyclerView mRecyclerView;
    @BindView(R.id.music_manager_add)
    public TextView mMusicAdd;
    public XToolBar toolBar;
    public MusicManagerAdapter adapter;

    public List<MusicInfo> musicInfos;

    public List<MusicLocalEntity> localMusics;

    @Override
    public void init() {

        musicInfos = MusicLocalManager.getInstance().getMusicList();

        localMusics = new ArrayList<>();

        if (musicInfos != null && musicInfos.size() > 0) {
            for (MusicInfo info : musicInfos) {
                // The stored path packs fields separated by "##", and each guard needs one more
                // part than the index it reads. So "a##b##c##d" yields name a, singer b and id c,
                // "a##b" yields only name a, and the last part is never copied.
                String[] s = info.getMusicPath().split("##");
                MusicLocalEntity entity = new MusicLocalEntity();
                entity.setMusicUrl(info.getMusicPath());
                if (s.length > 1) {
                    entity.setMusicName(s[0]);
                }

                if (s.length > 2) {
                    entity.setMusicSinger(s[1]);
                }

                if (s.length > 3) {
                    entity.setMusicId(s[2]);
                }
                localMusics.add(entity);
                // Called once per track with the same growing list. It relies on adapter having
                // been built in initViews, which onCreate runs before onResume reaches init.
                adapter.setNewData(localMusics);
            }
            mMusicAdd.setVisibility(View.VISIBLE);
        } else {
            // A null list leaves the adapter showing the empty view attached in initViews, whose
            // button opens HotMusicActivity.
            adapter.setNewData(null);
        }
    }

    @Override
    public void initClicks() {
        toolBar.mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the delete screen; on return onResume runs init again and reloads the
                // list.
                startActivity(new Intent(mActivity, MusicDeleteActivity.class));
            }
        });
    }

    @Override
    public void initViews() {
        toolBar = new XToolBar(this, R.id.music_toolbar);
        toolBar.setTitle(getString(R.string.local_music));
        toolBar.mTvEdit.setVisibility(View.VISIBLE);
        toolBar.mTvEdit.setText(getString(R.string.manager));

        XBaseInclude include = new IncludeEmpty(mContext, R.layout.empty_live).setEmptyImage()
                .setEmptyButton(ResourceUtils.getString(R.string.add_music_title))
                .setEmptyText(ResourceUtils.getString(R.string.add_your_love_music))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openHotMusic();
                    }
                });

        // inlist true swaps "noInList" for "inList" in the file name under the music cache dir,
        // and false swaps the other way, so "x_noInList" becomes "x_inList". Every occurrence in
        // url is replaced, and init then reloads the rows.
        adapter = new MusicManagerAdapter(null) {
            @Override
            public void updateMusicInList(boolean inlist, String url, int position) {
                // 修改名称 inList & noInList
                XLog.i("haha", position + "");
                if (inlist) {
                    FileUtils.renameFile(CacheDirs.getMusicDir() + url, CacheDirs.getMusicDir() + url.replace("noInList", "inList"));
                } else {
                    FileUtils.renameFile(CacheDirs.getMusicDir() + url, CacheDirs.getMusicDir() + url.replace("inList", "noInList"));
                }

                MusicManagerActivity.this.init();

            }
        };
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

        adapter.setEmptyView(include.getView());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_music_manager);

        // Must follow setContentView, since the bound views are looked up in the inflated layout.
        // initClicks in turn needs the toolBar that initViews creates.
        ButterKnife.bind(this);

        initViews();
        initClicks();

    }

    @Override
    public void onResume() {
        super.onResume();
        init();

    }

    /**
     * 打开热音乐列表，选择本地音乐
     */
    public final void openHotMusic() {
        startActivity(new Intent(mActivity, HotMusicActivity.class));
    }

    /**
     * Same target as the empty view's button, reached when the list has items and the add label is
     * visible.
     */
    @OnClick(R.id.music_manager_add)
    public void onViewClicked() {
        openHotMusic();

    }
}
