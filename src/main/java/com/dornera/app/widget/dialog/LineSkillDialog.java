/*
 * Bottom dialog that lists the skills of the user whose id is passed in, loaded from the server,
 * and hands a tapped skill to the subclass through onOrderListener. Subclasses supply
 * onOrderListener and onSkillListener, and each is called just before the dialog dismisses. The
 * constructor binds views, stores its arguments and then runs initViews, which builds the list and
 * starts the request. When selfHasSkills is false a divider line and a tips view are shown, and
 * tapping the tips calls onSkillListener.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.adapter.LineSkillAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.SkillAuthEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;

import app.http.FamilyApi;
import app.http.RequestHelper;

import app.util2.ResourceUtils;

import x.lib.base.dialog.BaseBottomDialog;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.view.recycler.CustomLinearLayoutManager;

public abstract class LineSkillDialog extends BaseBottomDialog {

    @BindView(R.id.dialog_line_skill_recycler)
    public RecyclerView mRecyclerView;
    @BindView(R.id.dialog_line_skill_line)
    public View mLine;
    @BindView(R.id.dialog_line_skill_tips)
    public View mTips;
    private LineSkillAdapter mLineSkillAdapter;
    private String mUserId;
    private boolean mSelfHasSkills;

    public LineSkillDialog(Context context, String userId, boolean selfHasSkills) {
        super(context);

        // Binds against mView, the base dialog's root view, so that view must already exist when
        // this constructor body runs.
        ButterKnife.bind(this, mView);

        this.mUserId = userId;
        this.mSelfHasSkills = selfHasSkills;

        // The arguments are stored first because initViews reads both mUserId and mSelfHasSkills.
        initViews();

        initClicks();
    }

    private void initClicks() {

    }

    @OnClick(R.id.dialog_line_skill_close)
    public void onViewClick() {
        dismiss();
    }

    @OnClick(R.id.dialog_line_skill_tips)
    public void onSkillClick() {
        // The subclass callback runs before the dialog closes.
        onSkillListener();
        dismiss();
    }

    /**
     * Receives the skill row the user tapped; the dialog dismisses right after.
     */
    public abstract void onOrderListener(SkillAuthEntity entity);

    public abstract void onSkillListener();

    /**
     * 获取技能列表
     */
    private void getSkillsAuth(String userId) {
        // On success the adapter's data is replaced by the returned list. Failures are ignored, so
        // the list keeps no data.
        RequestHelper.request(mContext, ApiClient.createService(FamilyApi.class).getSkillsAuthIgnoreVoiceMatch(userId)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<SkillAuthEntity>>>() {
            @Override
            public void onNext(ResultEntity<ListEntity<SkillAuthEntity>> responseData) {
                if (responseData.isSuccess()) {
                    mLineSkillAdapter.setNewInstance(responseData.getData().getList());
                }
            }

            @Override
            public void error(Throwable e) {

            }
        }, false));
    }

    private void initViews() {
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        // The adapter gets true when mUserId equals the stored user's id; mUserId must be non-null
        // or equals throws.
        mLineSkillAdapter = new LineSkillAdapter(mUserId.equals(GreenDaoManager.getInstance().getUserDao().getUserId())) {
            @Override
            public void doClick(int position, SkillAuthEntity item) {
                onOrderListener(item);
                dismiss();
            }
        };
        mRecyclerView.setAdapter(mLineSkillAdapter);
        // Sets the view the adapter shows when the list has no items.
        mLineSkillAdapter.setEmptyView(new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyImage(R.drawable.empty_no_record)
                .setEmptyText(ResourceUtils.getString(R.string.empty_search))
                .getView());

        // The line and tips are hidden when the caller already has skills, otherwise shown.
        mLine.setVisibility(mSelfHasSkills ? View.GONE : View.VISIBLE);
        mTips.setVisibility(mSelfHasSkills ? View.GONE : View.VISIBLE);
        getSkillsAuth(mUserId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_line_skill;
    }

    @Override
    public boolean isTransparent() {
        return false;
    }
}
