/*
 * Shows a list of options passed in as a JSON intent extra, marks the entry that matches the
 * passed-in current value, and saves the option the user taps to the server. onCreate binds the
 * views first. initViews then reads the extras and creates the adapter, init flags the matching
 * entries and gives the list to the adapter, and initClicks wires the taps. A tap sends a
 * one-entry map of itemKey to the tapped content through editUser. Success returns RESULT_OK to
 * the caller and closes the page; failure shows a toast and keeps the page open.
 */
package com.dornera.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.dornera.app.adapter.OtherSetingAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.SingelConentEntity;
import com.dornera.app.entity.UserDataEntity;
import com.wangcheng.olive.R;

import app.http.FamilyApi;
import app.http.RequestHelper;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;
import java.util.Map;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XJSONUtils;
import x.lib.view.recycler.CustomLinearLayoutManager;
import x.lib.view.toolbar.XToolBar;

/**
 * 其他设置页面：
 * 从一个List中查找与传入值相同的项，设为选中状态
 */
public class OtherSetingActivity extends BaseActivity {

    @BindView(R.id.rl_list)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_titles)
    public TextView tvTitles;
    public XToolBar toolbar;
    /**
     * Filled from the intent extras "select", "title" and "itemKey"; itemKey becomes the only
     * parameter name sent when saving.
     */
    public String selectedContent, title, itemKey;
    /**
     * Parsed from the "itemOptins" extra and stays null when that extra is empty or missing. The
     * adapter receives this same list, so click positions index straight into it.
     */
    public List<SingelConentEntity> options;
    public OtherSetingAdapter adapter;


    @Override
    public void init() {
        // Matching uses equals on the content, so every matching entry is flagged, not just the
        // first. With no current value or no options, nothing is flagged.
        if (!TextUtils.isEmpty(selectedContent) && options != null) {
            for (int i = 0; i < options.size(); i++) {
                if (selectedContent.equals(options.get(i).getContent()))
                    options.get(i).setSelect(true);
            }
        }
        adapter.setNewInstance(options);
    }

    @Override
    public void initClicks() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Map<String, String> params = new ArrayMap<>();
                // Example: with itemKey k, tapping position 2 sends the map {k: content of options
                // entry 2}.
                String content = options.get(position).getContent();
                params.put(itemKey, content);
                saveSelection(params);
            }
        });
    }


    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.other_set_toolbar);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        selectedContent = intent.getStringExtra("select");
        itemKey = intent.getStringExtra("itemKey");
        String itemOptins = intent.getStringExtra("itemOptins");
        if (!TextUtils.isEmpty(itemOptins)) {
            options = XJSONUtils.fromJson(itemOptins, new TypeToken<List<SingelConentEntity>>() {
            }.getType());
        }
        toolbar.setTitle(title);
        tvTitles.setText(title);
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        adapter = new OtherSetingAdapter();
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_seting);
        // Binding must come before initViews, which writes to tvTitles and mRecyclerView.
        // initViews must come before init and initClicks, because both use the adapter it creates.
        ButterKnife.bind(this);
        initViews();
        init();
        initClicks();
    }

    public final void saveSelection(Map<String, String> params) {
        // The loading dialog shown here is dismissed on both the success path and the error path
        // of the request.
        showLoadingDialog();
        FamilyApi service = ApiClient.createService(FamilyApi.class);
        RequestHelper.request(mContext, service.editUser(params)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<UserDataEntity>>() {
            @Override
            public void onNext(ResultEntity<UserDataEntity> entity) {
                dismissLoadingDialog();
                // Only a successful result closes the page. Otherwise the server message is
                // toasted and the user can pick again.
                if (entity.isSuccess()) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    XToast.showToast(entity.getMsg());
                }
            }

            @Override
            public void error(Throwable e) {
                XToast.showToast(e.getMessage());
                dismissLoadingDialog();
            }
        }));
    }
}
