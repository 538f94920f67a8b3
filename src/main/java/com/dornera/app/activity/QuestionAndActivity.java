/*
 * Edits one question-and-answer entry passed in through the Intent, then saves or deletes it on
 * the server. onCreate binds the recycler view, builds the toolbar and adapter, and wires the
 * complete and delete actions; init then fills qaList with one QaEntity built from the extras. The
 * complete button checks every entry before saving. A successful save or delete sets RESULT_OK and
 * finishes, and questionId from the Intent is the key for both server calls.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornera.app.adapter.EdtQAAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.QaEntity;
import com.dornera.app.entity.UserDataEntity;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import app.http.FamilyApi;
import app.http.RequestHelper;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XKeyboardUtil;
import x.lib.view.toolbar.XToolBar;

/**
 * 编辑问答
 */
public class QuestionAndActivity extends BaseActivity {

    public XToolBar toolBar;
    @BindView(x.lib.R.id.recycler_view)
    public RecyclerView mRecyclerView;
    public String itemName;
    public String itemValue;
    public String itemOptionsJson;
    public String questionId;//问题id
    public QaEntity qaEntity;
    public EdtQAAdapter qaAdapter;
    /**
     * Holds exactly one entry after init; it is the list handed to the adapter and the one
     * saveAllAnswers reads back.
     */
    public List<QaEntity> qaList;

    /**
     * A null or empty qaList does nothing. Otherwise every entry is checked first, and if any name
     * or value is empty a tip is shown and nothing is sent; only then is one save request sent per
     * entry.
     */
    private void saveAllAnswers(View view) {
        if (qaList == null || qaList.size() == 0) {
            return;
        }
        for (QaEntity qaEntity : qaList) {
            if (TextUtils.isEmpty((qaEntity.getItemName())) || TextUtils.isEmpty((qaEntity.getItemValue()))) {
                XToast.showToast(getString(R.string.please_perfect_qa));
                return;
            }
        }
        for (int i = 0; i < qaList.size(); i++) {
            QaEntity qaEntity = qaList.get(i);
            saveAnswer(questionId, qaEntity.getModuleId(), qaEntity.getItemName(), qaEntity.getItemValue());
        }
    }

    /**
     * On success, questionId is cleared and the screen closes with RESULT_OK. On a server failure
     * or a transport error, the message is toasted and the screen stays open.
     */
    public final void deleteQuestion(int position) {
        XKeyboardUtil.hideKeyboard(this);
        showLoadingDialog();
        RequestHelper.request(mContext, ApiClient.createService(FamilyApi.class)
                .delQuestionAnswer(questionId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<UserDataEntity>>() {
                    @Override
                    public void onNext(ResultEntity<UserDataEntity> result) {
                        dismissLoadingDialog();
                        if (result.isSuccess()) {
                            questionId = null;
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        XToast.showToast(e.getMessage());
                        dismissLoadingDialog();
                    }
                }));
    }

    /**
     * A successful save closes the screen with RESULT_OK, while a server-side failure toasts its
     * message and keeps the screen open.
     */
    public final void saveAnswer(String questionId, String moduleId, String itemName, String itemValue) {
        XKeyboardUtil.hideKeyboard(this);
        RequestHelper.request(mContext, ApiClient.createService(FamilyApi.class)
                .setQuestionAnswer(questionId, moduleId, itemName, itemValue))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<UserDataEntity>>() {
                    @Override
                    public void onNext(ResultEntity<UserDataEntity> result) {
                        dismissLoadingDialog();
                        if (result.isSuccess()) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        XToast.showToast(e.getMessage());

                    }
                }));
    }

    @Override
    public void init() {
        super.init();
        Intent intent = getIntent();
        itemName = intent.getStringExtra("itemName");
        itemValue = intent.getStringExtra("itemValue");
        questionId = intent.getStringExtra("questionId");
        itemOptionsJson = intent.getStringExtra("itemOptions");
        // If the options JSON is present, it seeds the entity; a missing extra or a null parse
        // result falls back to an empty QaEntity.
        if (!TextUtils.isEmpty(itemOptionsJson)) {
            qaEntity = XJSONUtils.fromJson(itemOptionsJson,QaEntity.class);
        }
        if (qaEntity == null){
            qaEntity = new QaEntity();
        }
        // The separate name and value extras always overwrite whatever the JSON carried.
        qaEntity.setItemValue(itemValue);
        qaEntity.setItemName(itemName);
        qaList = new ArrayList<>();
        qaList.add(qaEntity);
        qaAdapter.setNewInstance(qaList);
    }

    @Override
    public void initClicks() {
        super.initClicks();
        toolBar.mTvEdit.setOnClickListener(this::saveAllAnswers);
        qaAdapter.setListener(new EdtQAAdapter.OnDeleteListener() {
            @Override
            public void onDelete(View v, int position) {
                deleteQuestion(position);
            }
        });


    }

    @Override
    public void initViews() {
        toolBar = new XToolBar(this, R.id.play_headline_toolbar).setTitle(R.string.title_question_and_answer);
        qaAdapter = new EdtQAAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(qaAdapter);

        // Freezes layout and scrolling of the list, which only ever holds the single entry built
        // in init.
        mRecyclerView.suppressLayout(true);

        toolBar.mTvEdit.setText(getString(R.string.complete));
        toolBar.mTvEdit.setTextColor(ResourceUtils.getColor(x.lib.R.color.txt_303));
        toolBar.mTvEdit.setVisibility(View.VISIBLE);

    }

    /**
     * Binding must come first because initViews uses mRecyclerView, and initViews must precede
     * initClicks and init, which use toolBar and qaAdapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_and);
        ButterKnife.bind(this);
        initViews();
        initClicks();
        init();
    }
}
