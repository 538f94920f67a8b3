/*
 * Calling-code picker: it loads the country list from the server once, filters it as the user
 * types, and returns the tapped entry to the caller. allItems keeps the full list, and
 * displayedItems mirrors what the adapter shows. The int extra "isChina" sets the china flag on
 * every loaded entry: 2 gives false, 1 gives true, and any other value follows whether the saved
 * locale equals Locale.CHINA. A tap sets RESULT_OK with a "country" extra and finishes; the cancel
 * button finishes with no result.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.adapter.AreaCodeAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.AreaCodeENtity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.util.SPLanguageUtil;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.http.AppCommonApi;
import app.http.RequestHelper;

import x.lib.base.include.XBaseInclude;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.recycler.CustomLinearLayoutManager;

public class AreaCodeActivity extends BaseActivity {


    @BindView(R.id.area_code_recycler)
    public RecyclerView mRecyclerView;
    @BindView(R.id.search_edit)
    public EditText mSearchEdit;
    /**
     * Must match the adapter's contents index for index, because onItemClicked reads this list by
     * the clicked position.
     */
    public List<AreaCodeENtity> displayedItems = new ArrayList<>();
    public List<AreaCodeENtity> allItems = new ArrayList<>();
    public AreaCodeAdapter adapter;
    public String searchText;
    /**
     * Read from the "isChina" extra with a default of 0, which selects the locale-based branch
     * when loading.
     */
    public int chinaMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_code);
        ImmersionBar.with(this).statusBarColor(x.lib.R.color.background).init();
        ButterKnife.bind(this);
        initViews();
        init();
        initClicks();
    }

    @Override
    public void init() {
        chinaMode = getIntent().getIntExtra("isChina",0);
        loadAreaCodes();
    }

    @Override
    public void initViews() {
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        // Starts with no data; loadAreaCodes fills it and the empty view shows until then.
        adapter = new AreaCodeAdapter(null);
        mRecyclerView.setAdapter(adapter);
        ///空
        XBaseInclude eId = new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyText(getString(R.string.empty_no_search))
                .setEmptyImage(R.drawable.empty_no_search);
        adapter.setEmptyView(eId.getView());
    }

    @Override
    public void initClicks() {
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClicked(adapter, view, position));
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change rebuilds the match list from allItems. Country and area code match
                // case-sensitively; English name and short name are lowercased on both sides. For
                // example, typing "86" keeps entries whose area code contains "86", and "Ch" also
                // matches a short name "CN"? No: "ch" is compared with "cn", so it does not match.
                searchText = s.toString();
                List<AreaCodeENtity> list = new ArrayList<>();
                for (int i = 0; i < allItems.size(); i++){
                    if ( allItems.get(i).getCountry().contains(searchText) || allItems.get(i).getEnglishName().toLowerCase().contains(searchText.toLowerCase())
                            || allItems.get(i).getAreaCode().contains(searchText) || allItems.get(i).getShortName().toLowerCase().contains(searchText.toLowerCase())){
                        list.add(allItems.get(i));
                    }
                }

                // Updated before the adapter so that positions in later clicks map to the filtered
                // entries.
                displayedItems.clear();
                displayedItems.addAll(list);

                // For empty text the adapter briefly gets allItems and then list. Since every
                // string contains "", list already holds every entry, so the end state is the full
                // list either way.
                if (TextUtils.isEmpty(searchText)) {
                    adapter.setNewData(allItems);
                }
                adapter.setNewData(list);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // Returns the entry at the clicked position in displayedItems, so a filtered list yields
        // the filtered entry, not the one at that index in allItems.
        intent.putExtra("country", displayedItems.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void loadAreaCodes() {
        // ProgressSubscriber wraps the request; the error branch is empty, so a failed request
        // leaves the list empty with only the empty view shown.
        RequestHelper.request(mContext, ApiClient.createService(AppCommonApi.class).getCountryPhoneCode())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<AreaCodeENtity>>>() {
                    @Override
                    public void error(Throwable e) {
                    }

                    @Override
                    public void onNext(ResultEntity<ListEntity<AreaCodeENtity>> result) {
                        if (result.isSuccess()) {
                            for (int i = 0; i < result.getData().getList().size(); i++){
                                // The flag is set per entry from chinaMode. For example, with mode
                                // 0 and a saved locale of Locale.CHINA, every entry gets true.
                                if (chinaMode == 2){
                                    result.getData().getList().get(i).setChina(false);
                                }else if (chinaMode == 1){
                                    result.getData().getList().get(i).setChina(true);
                                }else if(SPLanguageUtil.getInstance(AreaCodeActivity.this).getLocale().equals(Locale.CHINA)){
                                    result.getData().getList().get(i).setChina(true);
                                }else {
                                    result.getData().getList().get(i).setChina(false);
                                }

                            }

                            // Fills both lists. The adapter gets the server's list object itself,
                            // and that is replaced on the first keystroke.
                            allItems.addAll(result.getData().getList());
                            displayedItems.addAll(result.getData().getList());
                            adapter.setNewData(result.getData().getList());
                        } else {
                            // A response that is not a success shows the server's message and
                            // leaves both lists untouched.
                            XToast.showToast(result.getMsg());
                        }
                    }
                }));
    }

    @OnClick(R.id.search_cancel)
    public void onViewClicked() {
        // Finishing without setResult gives the caller RESULT_CANCELED and no "country" extra.
        finish();
    }
}
