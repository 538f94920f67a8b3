/*
 * Shows one family's profile together with the current user's latest request to join or leave it,
 * and lets the user apply, withdraw, request to leave, or leave at once. init reads the AGENT_ID
 * and FAMILY_IS_APPLY extras and calls loadFamilyDetail. That call binds the profile and, through
 * updateApplyStatusView, stores auditStatus and applyType. onViewClicked reads those two fields to
 * decide what a tap on each button means. Successful apply and leave requests post EventBus events
 * and reload the detail, so the stored status follows the server. A successful withdrawal closes
 * the screen instead.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.http.FamilyApi;
import app.http.RequestHelper;
import app.http.UserApi;
import app.common.MainDialogUtils;
import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.SkillFamilyDetailEntity;
import com.dornera.app.entity.UserEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.dialog.SignFamilyDialog;
import com.wangcheng.olive.R;

import org.greenrobot.eventbus.EventBus;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.task.BackgroundTasks;
import x.lib.toast.XToast;
import x.lib.utils.XAppManager;
import x.lib.utils.XLog;
import x.lib.utils.XOnClickListener;
import x.lib.view.toolbar.XToolBar;

public class FamilyActivity extends BaseActivity {
    public XToolBar toolbar;
    @BindView(R.id.family_avatar)
    public ImageView mFamilyAvatar;          // 头像
    @BindView(R.id.family_name)
    public TextView mFamilyName;             // 家族名称
    @BindView(R.id.family_info)
    public TextView mFamilyInfo;             // 家族信息
    /**
     * Despite its name, this view shows the family number that bindFamilyInfo receives as its id
     * argument.
     */
    @BindView(R.id.family_sign_edit)
    public TextView mFamilyId;               // 家族编号
    @BindView(R.id.family_intro)
    public TextView mFamilyIntro;            // 家族介绍
    @BindView(R.id.family_reason)
    public TextView mFamilyReason;           // 拒绝/申请理由
    @BindView(R.id.family_commit)
    public Button mCommit;                   // 提交
    @BindView(R.id.family_force)
    public TextView mForce;                  // 强制解约/撤销
    @BindView(R.id.family_bottom)
    public LinearLayout mSuccessView;        // 申请成功->底部
    @BindView(R.id.family_leave)
    public Button familyLeave;               // 解约
    @BindView(R.id.family_cancel)
    public Button familyCancel;              // 申请解约
    @BindView(R.id.family_sign_title)
    public TextView mFamilyTitle;            // 标题文字

    /**
     * Comes from the FAMILY_IS_APPLY extra, which defaults to false. While it is true and the
     * loaded family matches the family id stored for the local user, loadFamilyDetail skips the
     * status update. applyForFamily resets it to false before reloading.
     */
    public boolean isApply;        // 是否已申请
    /**
     * The last successfully loaded detail; null until the first load succeeds. It is posted with
     * the "FAMILY" event after a successful application.
     */
    public SkillFamilyDetailEntity familyDetail;
    public String agentId;         // 经纪人的编号
    /**
     * Stays -1 until a last-apply record has been loaded. While it is -1, none of the early
     * returns in onViewClicked apply, so the commit button goes straight to the user-info check.
     */
    public int auditStatus = -1;   // 申请审核状态
    /**
     * Stays -1 until a record is loaded; updateApplyStatusView treats any value other than 0 the
     * same way as a leave request.
     */
    public int applyType = -1;      //0:申请公会  1：解约公会

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family);
        // Must run before initViews, which changes the visibility of bound views.
        ButterKnife.bind(this);
        initViews();
        init();
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.family_toolbar);
        // The reason text, the bottom bar and the withdraw link stay hidden until a loaded status
        // reveals them. INVISIBLE keeps the withdraw link's space in the layout.
        mFamilyReason.setVisibility(View.GONE);
        mSuccessView.setVisibility(View.GONE);
        mForce.setVisibility(View.INVISIBLE);
    }

    @Override
    public void init() {
        // agentId is null when the extra is absent, and is passed on as it is to every request
        // that needs it.
        agentId = getIntent().getStringExtra("AGENT_ID");
        isApply = getIntent().getBooleanExtra("FAMILY_IS_APPLY", false);
        mFamilyTitle.setText(getString(R.string.family_apply));

        toolbar.setTitle(getString(R.string.family));
        loadFamilyDetail(agentId);
    }

    @OnClick({R.id.family_commit, R.id.family_force, R.id.family_cancel, R.id.family_leave})
    public void onViewClicked(View view) {
        // A tap that follows the previous one too closely is dropped, so a request or dialog is
        // not started twice.
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.family_commit:
                if (auditStatus == 0) return;   // 如果是审核中 点击无效
                // Only a rejected join request (status 2, type 0) opens FamilySignActivity to
                // apply again. A rejected leave request (status 2, type 1) or no record at all
                // (-1) falls through to the user check and the join dialog.
                if (auditStatus == 2 && applyType != 1) {
                    startActivity(new Intent(mContext, FamilySignActivity.class));  // 重新申请
                    return;
                }
                // 拉取用户信息，校验手机绑定与实名认证
                loadUserInfo(FamilyActivity.this::showSignDialog);
                break;
            case R.id.family_force:
                // Under review with type 0 means a pending join request, which this tap withdraws.
                // In every other state the tap asks for confirmation and then leaves the family at
                // once.
                if (auditStatus == 0 && applyType == 0) {
                    cancelApply();
                } else {
                    MainDialogUtils.showOkCancelDialog(mContext, getString(R.string.family_leave_t),
                            getString(R.string.family_leave_i),
                            FamilyActivity.this::confirmForceLeave);
                }
                break;
            case R.id.family_cancel:  // 申请解约
                if (auditStatus == 0) return;   // 如果是审核中 点击无效
                // The dialog hands the entered reason to applyForFamily with type 1, which is a
                // request to leave.
                new SignFamilyDialog(mContext) {
                    @Override
                    public void commit(String reason) {
                        applyForFamily(agentId, 1, reason);
                    }
                }.show();
                break;
            case R.id.family_leave:
                MainDialogUtils.showOkCancelDialog(mContext, getString(R.string.family_leave_t),
                        getString(R.string.family_leave_i),
                        FamilyActivity.this::confirmLeave);
                break;
        }
    }

    /**
     * Dismisses the confirmation dialog, then leaves the family with the fixed reason text.
     */
    private void confirmForceLeave(MainDialog dialog) {
        dialog.dismiss();
        leaveFamily("强制解约");
    }

    /**
     * Sends the same fixed reason text as confirmForceLeave.
     */
    private void confirmLeave(MainDialog dialog) {
        dialog.dismiss();
        leaveFamily("强制解约");
    }

    /**
     * A null user arrives when the user request fails, and nothing happens. The join dialog opens
     * only when both the phone-binding flag and the real-name flag equal 1, and a toast names the
     * first check that fails.
     */
    private void showSignDialog(UserEntity user) {
        if (user == null) return;
        if (user.getIsPhoneBind() != 1) {
            XToast.showToast("请先绑定手机号码");
        } else if (user.getIsAuth() != 1) {
            XToast.showToast("请先实名认证");
        } else {
            new SignFamilyDialog(mContext) {
                @Override
                public void commit(String reason) {
                    applyForFamily(agentId, 0, reason);    // 申请公会
                }
            }.show();
        }
    }

    // 申请家族id agentType:0 申请1 解约 applyMsg:申请的理由
    public final void applyForFamily(String agentId, int agentType, String applyMsg) {
        // On success it posts "FAMILY" with the current familyDetail, but only for a join request
        // (type 0). In every success case it then posts "REFRESH_FAMILY", closes any open
        // FamilySignActivity and reloads the detail, so the buttons show the new status. The
        // agentType and agentId read inside the callback are this method's parameters.
        FamilyApi api = ApiClient.createService(FamilyApi.class);
        RequestHelper.request(mContext, api.addFamilyAudit(agentId, agentType, applyMsg)).subscribe(
                new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            if (agentType == 0) {
                                // 申请完成后回调界面状态
                                EventBus.getDefault().post(new XEvent("FAMILY", familyDetail));
                            }
                            EventBus.getDefault().post(new XEvent("REFRESH_FAMILY", null));
                            XAppManager.getAppManager().finishActivity(FamilySignActivity.class);
                            // Without this reset, the guard in loadFamilyDetail could skip the
                            // status update for the family the user already belongs to, and the
                            // view would show the old state.
                            isApply = false;
                            loadFamilyDetail(agentId);
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                })
        );
    }

    /**
     * Withdraws the pending request without an id. On success it shows a toast and finishes the
     * screen instead of reloading it.
     */
    public final void cancelApply() {
        FamilyApi api = ApiClient.createService(FamilyApi.class);
        RequestHelper.request(mContext, api.cancelApply()).subscribe(
                new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            XToast.showToast(getString(R.string.cancel_request_seat_success));
                            finish();
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                })
        );
    }

    /**
     * Sends the reason to forceLeaveFamily. On success it posts "REFRESH_FAMILY" and shows a
     * success toast, then schedules the reload and the "APPLY_AGENT" event.
     */
    public final void leaveFamily(String reason) {
        FamilyApi api = ApiClient.createService(FamilyApi.class);
        RequestHelper.request(mContext, api.forceLeaveFamily(reason)).subscribe(
                new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            EventBus.getDefault().post(new XEvent("REFRESH_FAMILY", null));
                            XToast.showToastImage(getString(R.string.family_leave_tt), R.drawable.icon_toast_success);
                            // The reload and the "APPLY_AGENT" event run 1000 ms later through
                            // BackgroundTasks rather than straight away.
                            BackgroundTasks.getInstance().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadFamilyDetail(agentId);
                                    EventBus.getDefault().post(new XEvent("APPLY_AGENT", null));
                                }
                            }, 1000);
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                })
        );
    }

    // 获取家族详细信息---界面显示 申请审核状态更改
    public final void loadFamilyDetail(String id) {
        // Every successful load stores the data and binds the profile. The status view changes
        // only when a last-apply record exists, so without one auditStatus and applyType keep
        // their earlier values.
        FamilyApi api = ApiClient.createService(FamilyApi.class);
        RequestHelper.request(mContext, api.getFamilyDetail(id)).subscribe(
                new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<SkillFamilyDetailEntity>>() {
                    @Override
                    public void onNext(ResultEntity<SkillFamilyDetailEntity> entity) {
                        if (entity.isSuccess()) {
                            familyDetail = entity.getData();
                            bindFamilyInfo(
                                    entity.getData().getFamilyLogo(),
                                    entity.getData().getFamilyName(),
                                    entity.getData().getFamilyNo(),
                                    entity.getData().getFamilyIntro(),
                                    entity.getData().getUserCount());
                            if (entity.getData().getLastApplyInfo() != null) {
                                // 未申请，或申请的不是当前用户所在家族时，刷新申请状态
                                if (!(isApply && entity.getData().getFamilyId().equals(GreenDaoManager
                                        .getInstance().getUserDao().getFamilyId()))) {
                                    // 0：审核中  1：审核通过 2：审核拒绝
                                    if (entity.getData().getLastApplyInfo().getAuditStatus() == 0) {
                                        // Under review (status 0), the reason line shows the
                                        // applicant's applyMsg. For any other status the branch
                                        // below passes auditMsg instead, so a rejection shows the
                                        // reviewer's message.
                                        updateApplyStatusView(
                                                entity.getData().getLastApplyInfo().getAuditStatus(),
                                                entity.getData().getLastApplyInfo().getApplyType(),
                                                entity.getData().getLastApplyInfo().getApplyMsg());
                                        // Logs the record's applyType next to auditStatus, which
                                        // updateApplyStatusView has just set from the same record.
                                        XLog.v("Family","状态>>>>>"+entity.getData().getLastApplyInfo()
                                                .getApplyType()+">>"+auditStatus);
                                        XLog.v("Family","状态"+applyType+">>"+auditStatus);
                                    } else {
                                        updateApplyStatusView(
                                                entity.getData().getLastApplyInfo().getAuditStatus(),
                                                entity.getData().getLastApplyInfo().getApplyType(),
                                                entity.getData().getLastApplyInfo().getAuditMsg());
                                    }
                                }
                            }
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                })
        );
    }

    /**
     * The callback receives the user data on success and null on error. When the response is not
     * successful, only a toast appears and the callback is not called.
     */
    public final void loadUserInfo(UserInfoCallback callback) {
        UserApi api = ApiClient.createService(UserApi.class);
        RequestHelper.request(mContext, api.getUserInfo(null)).subscribe(
                new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<UserEntity>>() {
                    @Override
                    public void onNext(ResultEntity<UserEntity> entity) {
                        if (entity.isSuccess()) {
                            if (callback != null) {
                                callback.onUserLoaded(entity.getData());
                            }
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        // Passing null lets showSignDialog return without showing anything when
                        // the request fails.
                        if (callback != null) {
                            callback.onUserLoaded(null);
                        }
                    }
                }, false)
        );
    }

    public final void bindFamilyInfo(String logo, String name, String id, String intro, int count) {
        // The logo is loaded center-cropped, with options built from the launcher icon resource.
        ImageLoader.loadAutoWithOptions(logo, mFamilyAvatar, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        mFamilyName.setText(name);
        // 编号+成员数
        mFamilyInfo.setText(String.format(getString(R.string.peipei_family_info),
                id, String.valueOf(count)));
        // The same id feeds both the formatted info line above and this view.
        mFamilyId.setText(id);
        // The intro is prefixed with three spaces.
        mFamilyIntro.setText("   " + intro);
    }

    // 根据审核状态和申请类型切换界面
    public final void updateApplyStatusView(int auditStatus, int agentType, String applyMsg) {
        // Stores both values before touching any view, because onViewClicked relies on them for
        // the next tap.
        this.auditStatus = auditStatus;
        this.applyType = agentType;

        // The leave button appears only when the latest request has been approved.
        if (auditStatus == 1) {   // 审核-已通过
            familyLeave.setVisibility(View.VISIBLE);
        } else {
            familyLeave.setVisibility(View.GONE);
        }
        // Approved: the bottom bar shows, while the commit button and reason line are hidden,
        // whatever the request type.
        if (auditStatus == 1) {  // 申请成功
            mSuccessView.setVisibility(View.VISIBLE);
            mCommit.setVisibility(View.GONE);
            mFamilyReason.setVisibility(View.GONE);
        } else {
            // Join request not approved. Under review (0), the commit button reads in_the_review2
            // on the grey shape and the withdraw link shows in c_635e70. Otherwise (for example
            // rejected, 2), the button reads request_again on btn_login with white text and the
            // link is invisible.
            if (agentType == 0) { //0:申请公会  1：解约公会
                mSuccessView.setVisibility(View.GONE);
                mFamilyReason.setVisibility(View.VISIBLE);
                // 待审核 重新申请
                mCommit.setText(getString(auditStatus == 0 ?
                        R.string.in_the_review2 : R.string.request_again));
                mForce.setVisibility(auditStatus == 0 ? View.VISIBLE : View.INVISIBLE);
                mForce.setTextColor(ContextCompat.getColor(this,
                        auditStatus == 0 ? R.color.c_635e70 : R.color.txt_red));
                mForce.setText(getString(R.string.withdraw));
                // 提交按钮样式
                mCommit.setBackgroundResource(auditStatus != 0 ? R.drawable.btn_login :
                        R.drawable.shape_f2f2f2_c24);
                mCommit.setTextColor(ResourceUtils.getColor(auditStatus != 0 ?
                        x.lib.R.color.md_white_1000 : R.color.txt_c0c));

                // A rejection fills family_reject_reason, and any other status fills
                // family_request_reason; a null message becomes an empty string.
                if (auditStatus == 2) {
                    mFamilyReason.setText(String.format(getString(R.string.family_reject_reason),
                            applyMsg == null ? "" : applyMsg));
                } else {
                    mFamilyReason.setText(String.format(getString(R.string.family_request_reason),
                            applyMsg == null ? "" : applyMsg));
                }
            } else {
                // Leave request, or no known type (any agentType other than 0). Under review, the
                // bottom bar is hidden and the grey in_the_review commit button shows. For any
                // other status, the bottom bar shows and the commit button is hidden.
                mSuccessView.setVisibility(auditStatus == 0 ? View.GONE : View.VISIBLE);
                mCommit.setVisibility(auditStatus == 0 ? View.VISIBLE : View.GONE);
                // 重新申请
                mCommit.setText(getString(auditStatus == 0 ?
                        R.string.in_the_review : R.string.request_again));
                mCommit.setBackgroundResource(auditStatus == 0 ? R.drawable.shape_f2f2f2_c24 :
                        R.drawable.btn_login);
                mCommit.setTextColor(ResourceUtils.getColor(auditStatus == 0 ?
                        R.color.txt_c0c : x.lib.R.color.md_white_1000));

                mFamilyReason.setText(String.format(getString(R.string.family_request_reason),
                        applyMsg == null ? "" : applyMsg));

                mFamilyReason.setVisibility(auditStatus == 0 ? View.VISIBLE : View.GONE);
                // The withdraw link shows only while this request is under review.
                mForce.setVisibility(auditStatus != 0 ? View.INVISIBLE : View.VISIBLE);

                familyCancel.setText(getString(R.string.in_the_review));
                // The leave-request button reads family_cancel with the btn_login style, except
                // while under review, when it reads in_the_review with the grey style.
                familyCancel.setText(getString(auditStatus != 0 ?
                        R.string.family_cancel : R.string.in_the_review));
                familyCancel.setBackgroundResource(auditStatus != 0 ?
                        R.drawable.btn_login : R.drawable.shape_f2f2f2_c24);
                familyCancel.setTextColor(ResourceUtils.getColor(auditStatus != 0 ?
                        x.lib.R.color.md_white_1000 : R.color.txt_c0c));
            }

        }
    }


    public interface UserInfoCallback {
        void onUserLoaded(@Nullable UserEntity user);
    }
}
