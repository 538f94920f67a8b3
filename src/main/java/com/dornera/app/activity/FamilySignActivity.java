/*
 * Searches families by keyword and lists them; tapping a result either returns it to the caller
 * (skill mode) or opens FamilyActivity to apply to it. onCreate binds the views and then calls
 * init, initViews and initClicks in that order. init reads the skill flag and starts the first
 * load, and initViews builds the adapter from that flag. Each search path (OK button, enter or
 * search key, pull-to-refresh, close button) goes through loadFamilies with page 1. loadFamilies
 * converts each response entry into a FamilyEntity, fills the adapter and reveals the list.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.http.FamilyApi;
import app.http.RequestHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dornera.app.adapter.FamilyAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.FamilyEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.SkillFamilyDetailEntity;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XAppManager;
import x.lib.utils.XOnClickListener;
import x.lib.view.recycler.CustomLinearLayoutManager;
import x.lib.view.toolbar.XToolBar;

public class FamilySignActivity extends BaseActivity implements View.OnKeyListener, OnItemClickListener {

    /**
     * Its current text is the keyword for every reload, including refreshes.
     */
    @BindView(R.id.family_sign_edit)
    public EditText mEditText;

    @BindView(R.id.family_sign_close)
    public ImageView mClose;

    @BindView(R.id.family_sign_title)
    public TextView mSignTitle;

    @BindView(R.id.family_sign_recycler)
    public RecyclerView mRecyclerView;

    @BindView(R.id.me_refresh)
    public SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.family_sign_ok)
    public TextView mTvOk;
    @BindView(R.id.tv_family_recommendation)
    public TextView mTvRecommen;
    public XToolBar toolbar;
    public FamilyAdapter adapter;
    /**
     * Set from the "FAMILY_IS_SKILL" extra and defaulting to false. It is passed to the adapter
     * and decides what a tap on a result does.
     */
    public boolean isSkill;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_sign);
        ButterKnife.bind(this);
        init();
        initViews();
        initClicks();
    }

    /**
     * Reloads page 1 with the current text, which may be empty. finishRefresh is called right
     * away, not when the response comes, so the spinner stops before the data arrives.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        loadFamilies(getSearchText(), 1);
        mSmartRefreshLayout.finishRefresh();
    }

    public final void loadFamilies(String keywords, int page) {
        // The recommendation label shows only for an empty keyword, that is for the unfiltered
        // list. It is set before the request, so it changes even if the request fails.
        mTvRecommen.setVisibility(TextUtils.isEmpty(keywords) ? View.VISIBLE : View.GONE);
        RequestHelper.request(mContext, ApiClient.createService(FamilyApi.class).getFamilyList(keywords, page))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<SkillFamilyDetailEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<SkillFamilyDetailEntity>> result) {
                        if (result.isSuccess()) {
                            // A successful filtered load swaps the OK button for the close
                            // button; an unfiltered one leaves them as they are.
                            if (!TextUtils.isEmpty(keywords)) {
                                mTvOk.setVisibility(View.GONE);
                                mClose.setVisibility(View.VISIBLE);
                            }
                            List<FamilyEntity> data = new ArrayList<>();
                            // The adapter works with FamilyEntity, so each family detail is copied
                            // into the agent-named fields: family id into agentId, name, number,
                            // logo and intro.
                            for (SkillFamilyDetailEntity familyDetailEntity : result.getData().getList()) {
                                FamilyEntity familyEntity = new FamilyEntity();
                                familyEntity.setAgentId(familyDetailEntity.getFamilyId());
                                familyEntity.setAgentName(familyDetailEntity.getFamilyName());
                                familyEntity.setAgentNo(familyDetailEntity.getFamilyNo());
                                familyEntity.setAgentLogo(familyDetailEntity.getFamilyLogo());
                                familyEntity.setAgentIntro(familyDetailEntity.getFamilyIntro());
                                data.add(familyEntity);
                            }
                            // Page 1 replaces the list and any other page appends to it; e.g. 3
                            // items on page 1 then 2 on page 2 would show 5. Every call shown here
                            // passes 1.
                            if (page == 1) {
                                adapter.setNewData(data);
                            } else {
                                adapter.addData(data);
                            }
                            // The list starts INVISIBLE and appears after the first successful
                            // response, even an empty one, in which case the adapter's empty view
                            // shows.
                            mRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    // Errors are ignored here, and the list keeps whatever it showed before.
                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * The text is not trimmed, so a keyword of only spaces counts as non-empty and is searched.
     */
    public final String getSearchText() {
        return mEditText.getText().toString();
    }

    @Override
    public void init() {
        isSkill = getIntent().getBooleanExtra("FAMILY_IS_SKILL", false);
        // First load is page 1 with whatever the field holds at this point.
        loadFamilies(getSearchText(), 1);

    }

    @Override
    public void initClicks() {
        super.initClicks();
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> this.onRefresh(refreshLayout));
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.family_sign_toolbar);
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        adapter = new FamilyAdapter(null, isSkill);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Shown by the adapter when its data is empty, for example after a search with no matches.
        adapter.setEmptyView(new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyImage(R.drawable.empty_no_search)
                .setEmptyText(getString(R.string.empty_search))
                .getView());
        mEditText.setOnKeyListener(this);
        mRecyclerView.setVisibility(View.INVISIBLE);
        toolbar.setTitle(getString(R.string.title_peipei_family_sign));
        mSignTitle.setText(getString(R.string.family_apply));
        mEditText.setHint(getString(R.string.family_apply_input_id));
        // With load-more off, nothing asks for pages beyond 1.
        mSmartRefreshLayout.setEnableLoadMore(false);
    }

    @OnClick(R.id.family_sign_ok)
    public void onViewClicked() {
        // A second guard on top of the binding's own debouncing, for repeated taps.
        if (XOnClickListener.isFastDoubleClick()) return;

        // An empty field does nothing here; the unfiltered list comes back through the close
        // button or pull-to-refresh.
        if (TextUtils.isEmpty(getSearchText())) return;
        loadFamilies(getSearchText(), 1);

    }

    @OnClick(R.id.family_sign_close)
    public void onCloseClick() {
        // If the field is already empty, close does nothing. Otherwise it clears the text, reloads
        // the unfiltered list and swaps the close button back to OK at once, without waiting for
        // the response.
        if (TextUtils.isEmpty(mEditText.getText())) {
            return;
        } else {
            mEditText.setText("");
            loadFamilies(getSearchText(), 1);
            mTvOk.setVisibility(View.VISIBLE);
            mClose.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Called before either branch, so the app manager is asked to finish FamilyActivity
        // whether a result is returned or a new FamilyActivity is started below.
        XAppManager.getAppManager().finishActivity(FamilyActivity.class);
        FamilyEntity familyEntity = (FamilyEntity) adapter.getItem(position);
        // In skill mode the chosen FamilyEntity goes back under "FAMILY" with RESULT_OK and this
        // screen closes. Otherwise FamilyActivity opens in apply mode with this family's id.
        if (isSkill) {
            Intent fields = new Intent();
            fields.putExtra("FAMILY", familyEntity);
            setResult(RESULT_OK, fields);
            finish();
        } else {
            Intent intent = new Intent(mContext, FamilyActivity.class);
            // agentId holds the family id copied in loadFamilies.
            intent.putExtra("AGENT_ID", familyEntity.getAgentId());
            intent.putExtra("FAMILY_IS_APPLY", true);
            startActivity(intent);
        }

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-up of enter or search is consumed. The key-down returns false and falls
        // through to the default handling. An enter with an empty field is consumed but loads
        // nothing.
        if (((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_SEARCH)) && event.getAction() == KeyEvent.ACTION_UP) {
            if (!TextUtils.isEmpty(getSearchText()))
                loadFamilies(getSearchText(), 1);
            return true;
        }
        return false;
    }
}
