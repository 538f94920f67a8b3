/*
 * Lists the locally stored songs and lets the user delete them one at a time. init reads the
 * entries from MusicLocalManager, splits each stored path on "##" into name, singer and id, and
 * gives the list to the adapter. initViews must run first because init uses the adapter it
 * creates. A delete removes the file under the music cache folder and then runs init again to
 * rebuild the list.
 */
package com.dornera.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornera.app.adapter.MusicDeteleAdapter;
import com.dornera.app.entity.MusicInfo;
import com.dornera.app.entity.MusicLocalEntity;
import com.wangcheng.olive.R;

import java.util.ArrayList;
import java.util.List;

import app.config.CacheDirs;

import app.common.FileUtils;
import app.common.MusicLocalManager;

import x.lib.view.recycler.CustomLinearLayoutManager;
import x.lib.view.toolbar.XToolBar;

/**
 * 本地音乐删除列表
 */
public class MusicDeleteActivity extends BaseActivity {

    @BindView(R.id.music_manager_recycler)
    public RecyclerView mRecyclerView;
    public XToolBar toolBar;
    public List<MusicInfo> musicInfos;
    public List<MusicLocalEntity> localEntities;
    public MusicDeteleAdapter musicAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_delete);
        ButterKnife.bind(this);
        initViews();
        init();
        initClicks();

    }


    @Override
    public void init() {
        musicInfos= MusicLocalManager.getInstance().getMusicInfos();
        localEntities=new ArrayList<>();
        // A null or empty list clears the adapter, so the screen shows no rows.
        if(musicInfos!=null&&musicInfos.size()>0){
            for(MusicInfo info:musicInfos){
                // Each part is set only when the split gives more parts than its index needs. For
                // example, "A##B##C##D" sets name A, singer B and id C, while "A##B" sets only
                // name A. The full path is always kept as the URL.
                String[] s=info.getMusicPath().split("##");
                MusicLocalEntity entity=new MusicLocalEntity();
                entity.setMusicUrl(info.getMusicPath());
                if(s.length>1){
                    entity.setMusicName(s[0]);
                }
                if(s.length>2){
                    entity.setMusicSinger(s[1]);
                }
                if(s.length>3){
                    entity.setMusicId(s[2]);
                }
                localEntities.add(entity);
                musicAdapter.setNewData(localEntities);
            }
        }else {
            musicAdapter.setNewData(null);
        }
    }

    @Override
    public void initViews() {
        // The toolbar's edit text is changed into a visible "complete" button; initClicks makes it
        // close the screen.
        toolBar=new XToolBar(this,R.id.music_toolbar);
        toolBar.setTitle(getString(R.string.local_music));
        toolBar.mTvEdit.setVisibility(View.VISIBLE);
        toolBar.mTvEdit.setText(getString(R.string.complete));
        musicAdapter=new MusicDeteleAdapter(null) {
            @Override
            public void onDelete(String path) {
                // The path from the adapter is appended to the music cache folder, then init
                // re-reads MusicLocalManager so the list shows its current contents.
                FileUtils.deleteFile(CacheDirs.getMusicDir()+path);
                MusicDeleteActivity.this.init();
            }
        };
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(musicAdapter);

    }

    @Override
    public void initClicks() {
        toolBar.mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
