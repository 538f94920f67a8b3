/*
 * Edits a room's list of wheel entries, each a title paired with a content string. init reads
 * "roomId" from the intent and loads the saved entries. If the server sends none, or the first
 * entry has no title, eight defaults from string resources take their place. The loaded list is
 * handed to the adapter for display. The toolbar's confirm text checks that every entry has both
 * fields, sends the list to the server as JSON and closes the screen on success.
 */
package com.dornera.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornera.app.adapter.BigAdventureAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.BigadventureConfigEntity;
import com.dornera.app.entity.ListEntity;
import com.wangcheng.olive.R;

import app.http.RequestHelper;
import app.http.RoomApi;
import app.util2.ResourceUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XJSONUtils;
import x.lib.view.toolbar.XToolBar;

public class BigTurntableActivity extends BaseActivity {

    @BindView(x.lib.R.id.recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * Null until a successful load with data; the same list object is handed to the adapter and
     * later serialized by saveConfig.
     */
    public List<BigadventureConfigEntity> adventureList;

    public BigAdventureAdapter adapter;
    public XToolBar toolbar;
    public String roomId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_turntable);
        ButterKnife.bind(this);
        // initViews must come first: initClicks uses the toolbar it creates, and the load response
        // in init fills the adapter it sets.
        initViews();
        initClicks();
        init();
    }

    @Override
    public void init() {
        super.init();
        roomId = getIntent().getStringExtra("roomId");
        loadAdventureConfig(roomId);
    }

    @Override
    public void initClicks() {
        super.initClicks();
        toolbar.mTvEdit.setOnClickListener(view -> saveConfig(view));
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.manager_toolbar);
        toolbar.setTitle(getString(R.string.big_adventure_config));
        toolbar.mTvEdit.setVisibility(View.VISIBLE);
        toolbar.mTvEdit.setText(getString(R.string.sure));
        toolbar.mTvEdit.setTextColor(ResourceUtils.getColor(x.lib.R.color.txt_d5c));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BigAdventureAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    private void saveConfig(View view) {
        // Nothing is sent until a config has loaded. adventureList stays null until a response
        // with data arrives.
        if (adventureList != null) {
            // Stops at the first entry with an empty title or empty content and shows the matching
            // toast; the list is sent only when every entry passes both checks.
            for (BigadventureConfigEntity adventure : adventureList) {
                if (TextUtils.isEmpty(adventure.getItemKey())) {
                    XToast.showToast(getString(R.string.title_is_not_empty));
                    return;
                }
                if (TextUtils.isEmpty(adventure.getItemValue())) {
                    XToast.showToast(getString(R.string.content_is_not_empty));
                    return;
                }
            }
            uploadConfig(roomId, XJSONUtils.toJson(adventureList));
        }
    }

    public void loadAdventureConfig(String roomId) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class)
                        .getTurntableConfig(roomId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<BigadventureConfigEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<BigadventureConfigEntity>> result) {
                        if (result.isSuccess()) {
                            // A null or empty list from the server gets the defaults below.
                            if (result.getData() != null) {
                                adventureList = result.getData().getList();
                                if (adventureList == null) {
                                    adventureList = new ArrayList<>();
                                }
                                // Only the first entry's title is checked: a server list whose
                                // first title is empty is discarded entirely and replaced by the
                                // eight defaults, even if later entries have titles.
                                if (adventureList.isEmpty() || TextUtils.isEmpty(adventureList.get(0).getItemKey())) {
                                    fillDefaultAdventures();
                                }
                                // The adapter receives adventureList itself, so it shows whichever
                                // of the server list or the defaults was kept.
                                adapter.setNewInstance(adventureList);
                            }
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable ex) {

                    }
                }, false));
    }

    /**
     * Needs adventureList to be non-null; it is cleared and refilled in place rather than
     * replaced, so every holder of that list sees the defaults.
     */
    public final void fillDefaultAdventures() {
        adventureList.clear();
        // LinkedHashMap keeps insertion order, so the defaults appear first to eighth; if two
        // title resources had the same text, the later put would overwrite the earlier and fewer
        // than eight entries would result.
        Map<String, String> adventures = new LinkedHashMap<>();
        adventures.put(getString(R.string.adventure_first), getString(R.string.adventure_first_content));
        adventures.put(getString(R.string.adventure_second), getString(R.string.adventure_second_content));
        adventures.put(getString(R.string.adventure_third), getString(R.string.adventure_third_content));
        adventures.put(getString(R.string.adventure_fourth), getString(R.string.adventure_fourth_content));
        adventures.put(getString(R.string.adventure_fifth), getString(R.string.adventure_fifth_content));
        adventures.put(getString(R.string.adventure_sixth), getString(R.string.adventure_sixth_content));
        adventures.put(getString(R.string.adventure_seventh), getString(R.string.adventure_seventh_content));
        adventures.put(getString(R.string.adventure_eighth), getString(R.string.adventure_eighth_content));

        for (String key : adventures.keySet()) {
            BigadventureConfigEntity data = new BigadventureConfigEntity(key, adventures.get(key));
            adventureList.add(data);
        }
    }

    /**
     * On success shows a confirmation and closes the screen; a failed result shows the server
     * message and leaves the screen open so the entries can be corrected.
     */
    public void uploadConfig(String roomId, String config) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class)
                        .setTurntableConfig(roomId, config))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity result) {
                        if (result.isSuccess()) {
                            XToast.showToast(getString(R.string.config_success));
                            finish();
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable ex) {

                    }
                }, false));
    }
}
