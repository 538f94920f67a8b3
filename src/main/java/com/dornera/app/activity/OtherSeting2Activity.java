/*
 * Edits one multi-choice item of the user profile from intent extras: the item name, its key, the
 * current comma-separated value and a JSON list of options. The options are parsed into contents
 * and shown as tags in a flexbox RecyclerView. Options found in the current value start selected,
 * and taps toggle selection with a limit of ten, tracked in selectedCount. The toolbar's complete
 * button joins the selected contents with commas and posts them under itemKey through editUser;
 * success finishes with RESULT_OK. In onCreate, initViews reads the extras and builds the adapter
 * that init then fills and initClicks listens on.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.dornera.app.adapter.OtherSeting2Adapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.SingelConentEntity;
import com.dornera.app.entity.UserDataEntity;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.http.FamilyApi;
import app.http.RequestHelper;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XJSONUtils;
import x.lib.view.toolbar.XToolBar;

public class OtherSeting2Activity extends BaseActivity {
    @BindView(R.id.rl_list)
    public RecyclerView mRecyclerView;

    public XToolBar toolbar;

    public OtherSeting2Adapter adapter;
    /**
     * Intent extras: itemKey names the posted field, optionsJson is the option list, and
     * selectedValue is the comma-joined current selection.
     */
    public String itemKey;
    public String optionsJson;
    public String selectedValue;
    public String itemName;
    /**
     * Number of entries in contents currently marked selected, raised by init's matching and by
     * taps.
     */
    public int selectedCount = 0;
    public StringBuilder selectedBuilder;
    /**
     * Parsed options, which stay null when optionsJson is empty; the click handler and submit both
     * read these same objects.
     */
    public List<SingelConentEntity> contents;


    private void submitSelection(View view) {
        // With no parsed options, nothing is posted and the screen stays open.
        if(contents==null) return;
        // Drops unselected entries from a copy of contents, so afterwards the copy holds only
        // selections.
        List<SingelConentEntity> selected = new ArrayList<>(contents);
        Iterator<SingelConentEntity> entityIt = selected.iterator();
        while (entityIt.hasNext()) {
           SingelConentEntity entity = entityIt.next();
            if (!entity.isSelect()) {
                entityIt.remove();
            }
        }

        // start from an empty value so a repeated submit does not append twice
        selectedBuilder.setLength(0);
        // The copy holds only selections, so only the last index gets no trailing comma.
        // Selections A, B, C give "A,B,C", and no selections give an empty string that is still
        // posted.
        for (int index=0;index<selected.size();index++) {
            SingelConentEntity entity = selected.get(index);
            if (entity.isSelect()) {
                if (index < selected.size() - 1) {
                    selectedBuilder.append(entity.getContent() + ",");
                }else {
                    selectedBuilder.append(entity.getContent());
                }
            }
        }
        Map<String, String> map = new ArrayMap<>();
        // The single-entry map names the field by itemKey, so only this item is sent to editUser.
        map.put(itemKey,selectedBuilder.toString());
        postItemValue(map);

    }

    /**
     * Shows the loading dialog and hides it in both callbacks. On success the screen closes with
     * RESULT_OK; on a failed result or an error it toasts the message and stays open for another
     * try.
     */
    public final void postItemValue(Map<String, String> value) {
        showLoadingDialog();
        RequestHelper.request(mContext, ApiClient.createService(FamilyApi.class).editUser(value)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<UserDataEntity>>() {
            @Override
            public void onNext(ResultEntity resultEntity) {
                dismissLoadingDialog();
                if(resultEntity.isSuccess()){
                    setResult(RESULT_OK);
                    finish();
                }else {
                    XToast.showToast(resultEntity.getMsg());
                }
            }

            @Override
            public void error(Throwable e) {
                XToast.showToast(e.getMessage());
                dismissLoadingDialog();
            }
        }));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_seting2);
        ButterKnife.bind(this);

        initViews();
        init();
        initClicks();
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.intro_toolbar);

        Intent intent = getIntent();
        itemName=intent.getStringExtra("itemName");
        selectedValue=intent.getStringExtra("itemValue");
        optionsJson=intent.getStringExtra("itemOptions");
        itemKey=intent.getStringExtra("itemKey");
        toolbar.setTitle(itemName);
        selectedBuilder= new StringBuilder();
        toolbar.mTvEdit.setText(getString(R.string.complete));
        toolbar.mTvEdit.setTextColor(ResourceUtils.getColor(x.lib.R.color.txt_303));
        toolbar.mTvEdit.setVisibility(View.VISIBLE);

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
        layoutManager.setFlexWrap(1);
        layoutManager.setFlexDirection(0);
        layoutManager.setAlignItems(4);
        layoutManager.setJustifyContent(0);

        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new OtherSeting2Adapter();
        mRecyclerView.setAdapter(adapter);



    }

    @Override
    public void initClicks() {

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The entity flag, selectedCount and the tapped tag view's selected state change
                // together; the row view is updated directly, with no adapter refresh.
                if(contents.get(position).isSelect()){
                    contents.get(position).setSelect(false);
                    selectedCount--;
                    view.findViewById(R.id.tv_assess_tag).setSelected(false);
                }else{
                    // Deselecting is always allowed, while selecting when ten are already chosen
                    // is refused with a toast and changes nothing.
                    if(selectedCount<10){
                        view.findViewById(R.id.tv_assess_tag).setSelected(true);
                        selectedCount++;
                        contents.get(position).setSelect(true);
                    }else {
                        XToast.showToast("最多可选择10项");
                    }
                }


            }
        });
        toolbar.mTvEdit.setOnClickListener((v) -> {
            submitSelection(v);
        });

    }

    @Override
    public void init() {
        // A missing or empty options extra leaves contents null, so the list shows nothing and
        // submit does nothing.
        if(!TextUtils.isEmpty(optionsJson)){
            contents = XJSONUtils.fromJson(optionsJson, new TypeToken<List<SingelConentEntity>>() {
            }.getType());
        }
        if(!TextUtils.isEmpty(selectedValue)&&contents!=null){
           // Each comma-separated value marks every option whose content equals it exactly, with
           // no trimming. Unmatched values are ignored, so "A,Z" against options A and B selects
           // only A and counts 1.
           for(String select:selectedValue.split(",")){
               for(SingelConentEntity entity:contents){
                   if(select.equals(entity.getContent())){
                       entity.setSelect(true);
                       selectedCount++;
                   }
               }
           }


        }

        // The adapter shows the same contents list that the click handler and submitSelection
        // read.
        adapter.setNewInstance(contents);

    }
}
