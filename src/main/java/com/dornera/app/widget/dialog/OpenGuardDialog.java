/*
 * Shows a bottom dialog of guard plans for one user, laid out in a four-column grid and loaded
 * from UserApi.getGuardList. After loading, the plan whose config id was preset through
 * setWatchConfigId is selected, or the first plan if none was preset. Tapping a plan moves the
 * selection and updates the button label. mSelectGuard and mWatchConfigId are updated together as
 * the selection. Pressing the button opens a confirmation dialog, and confirming calls openGuard.
 * On success, openGuard posts a GUARD_SUCCESS event and shows a GuardSuccessDialog.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.adapter.OpenGuardAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.GuardEntity;
import com.dornera.app.entity.GuardSuccessEntity;

import app.util2.ResourceUtils;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import app.http.UserApi;
import app.http.RequestHelper;

import app.common.MainDialogUtils;

import x.lib.R;
import x.lib.base.dialog.BaseBottomDialog;
import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.recycler.CustomGridLayoutManager;

public class OpenGuardDialog extends BaseBottomDialog {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * The button id comes from the app's R class, while the recycler view id comes from the
     * imported library R.
     */
    @BindView(com.wangcheng.olive.R.id.tv_open_guard)
    public TextView mTvOpenGuard;

    private OpenGuardAdapter mGuardAdapter;

    /**
     * Config id of the selected plan, sent to openGuard. It may be preset by the caller, and it is
     * only used for preselection if set before the list response is handled.
     */
    private String mWatchConfigId;

    /**
     * Null until a plan is selected; while it is null the button does nothing.
     */
    private GuardEntity mSelectGuard;

    /**
     * mUserId is the watchId constructor argument, used for both requests and for the success
     * dialog; mUserName only appears in the confirmation text.
     */
    private String mUserId, mUserName;

    public OpenGuardDialog(Context mContext, String watchId, String userName) {
        super(mContext);
        ButterKnife.bind(this, mView);
        this.mUserId = watchId;
        this.mUserName = userName;
        initView();
        initClickListener();
        initData();
    }

    private void initClickListener() {
        mGuardAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                List<GuardEntity> list = mGuardAdapter.getData();
                // A plan with opened == 1 uses the renew label format, any other value uses the
                // open format; both are filled with the plan's price.
                mTvOpenGuard.setText(ResourceUtils.formatString(list.get(position).getOpened() == 1 ? com.wangcheng.olive.R.string.renew_guard_ing_format : com.wangcheng.olive.R.string.open_guard_ing_format, list.get(position).getPrice()));
                // Single selection: the tapped plan becomes mSelectGuard and every other plan is
                // unchecked.
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        mSelectGuard = list.get(i);
                        mWatchConfigId = list.get(i).getWatchConfigId();
                        list.get(i).setChecked(true);
                    } else {
                        list.get(i).setChecked(false);
                    }
                }
                mGuardAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        getGuardListConfig();
    }

    private void initView() {
        mGuardAdapter = new OpenGuardAdapter();
        mRecyclerView.setLayoutManager(new CustomGridLayoutManager(mContext, 4));
        mRecyclerView.setAdapter(mGuardAdapter);
    }

    private void getGuardListConfig() {
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).getGuardList(this.mUserId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<List<GuardEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<List<GuardEntity>> entity) {
                        if (entity.isSuccess()) {
                            // For null or empty data no selection is made, but setNewInstance
                            // still receives the data as is.
                            if (entity.getData() != null && !entity.getData().isEmpty()) {
                                if (!TextUtils.isEmpty(mWatchConfigId)) {
                                    // 存在预选择的守护方案
                                    Iterator<GuardEntity> iterator = entity.getData().iterator();
                                    while (iterator.hasNext()) {
                                        GuardEntity item = iterator.next();
                                        if (TextUtils.equals(mWatchConfigId, item.getWatchConfigId())) {
                                            item.setChecked(true);
                                            mSelectGuard = item;
                                            mTvOpenGuard.setText(ResourceUtils.formatString(mSelectGuard.getOpened() == 1 ? com.wangcheng.olive.R.string.renew_guard_ing_format : com.wangcheng.olive.R.string.open_guard_ing_format, item.getPrice()));
                                            break;
                                        }
                                    }
                                } else {
                                    // 默认选择第一个
                                    entity.getData().get(0).setChecked(true);
                                    mSelectGuard = entity.getData().get(0);
                                    mWatchConfigId = entity.getData().get(0).getWatchConfigId();
                                    mTvOpenGuard.setText(ResourceUtils.formatString(mSelectGuard.getOpened() == 1 ? com.wangcheng.olive.R.string.renew_guard_ing_format : com.wangcheng.olive.R.string.open_guard_ing_format, entity.getData().get(0).getPrice()));
                                }
                            }
                            // Runs after the checked flag is set, so the first render already
                            // shows the selection.
                            mGuardAdapter.setNewInstance(entity.getData());
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {

                    }
                }, false));
    }

    @OnClick({com.wangcheng.olive.R.id.tv_open_guard})
    public void onViewClickListener(View view) {
        if (view.getId() == com.wangcheng.olive.R.id.tv_open_guard) {
            // Ignores the tap until a plan has been selected.
            if (mSelectGuard == null) return;
            // 弹框提示
            showOpenTipsDialog(mSelectGuard);
        }
    }

    private void showOpenTipsDialog(GuardEntity entity) {
        // The message combines the user's name, the renew or open title (chosen by opened == 1)
        // and the plan's name.
        MainDialog dialog = MainDialogUtils.buildOkCancelDialog(mContext, ResourceUtils.getString(com.wangcheng.olive.R.string.tips),
                ResourceUtils.formatString(com.wangcheng.olive.R.string.open_guard_tips_format, mUserName, ResourceUtils.getString(entity.getOpened() == 1 ? com.wangcheng.olive.R.string.renew_guard_title : com.wangcheng.olive.R.string.open_guard_title), entity.getName()),
                ResourceUtils.getString(com.wangcheng.olive.R.string.sure), new MainDialog.OnMitClickListener() {
                    @Override
                    public void onClick(MainDialog dialog) {
                        // Confirming closes both this dialog and the confirmation before the
                        // request starts.
                        dismiss();
                        dialog.dismiss();
                        openGuard();
                    }
                }, ResourceUtils.getString(com.wangcheng.olive.R.string.cancel), new MainDialog.OnMitClickListener() {
                    @Override
                    public void onClick(MainDialog dialog) {
                        dialog.dismiss();
                    }
                });
        dialog.setConfirmBtnBg(ResourceUtils.getDrawable(com.wangcheng.olive.R.drawable.shape_confirm_bg));
        dialog.setCancelBtnBg(ResourceUtils.getDrawable(com.wangcheng.olive.R.drawable.shape_cancel_btn_bg));
        dialog.show();
    }

    /**
     * 开通守护
     */
    private void openGuard() {
        // Needs both the config id and the selected entity, because the success path reads
        // mSelectGuard.
        if (TextUtils.isEmpty(mWatchConfigId) || mSelectGuard == null) return;
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).openGuard(this.mUserId, mWatchConfigId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<GuardSuccessEntity>>() {
                    @Override
                    public void onNext(ResultEntity<GuardSuccessEntity> entity) {
                        if (entity.isSuccess()) {
                            dismiss();
                            // Broadcasts the success so that other screens subscribed to the event
                            // bus can react.
                            EventBus.getDefault().post(new XEvent("GUARD_SUCCESS", null));
                            // 显示开通成功弹框
                            GuardSuccessDialog dialog = new GuardSuccessDialog(mContext, mUserId, mSelectGuard.getOpened() == 1);
                            dialog.setData(entity.getData());
                            dialog.show();

                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {

                    }

                }, false));
    }

    /**
     * Returns the preset id or the id of the currently selected plan.
     */
    public String getWatchConfigId() {
        return mWatchConfigId;
    }

    /**
     * Call before the list loads for the id to drive preselection; afterwards it only changes what
     * openGuard sends.
     */
    public void setWatchConfigId(String configId) {
        this.mWatchConfigId = configId;
    }

    @Override
    public boolean isTransparent() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return com.wangcheng.olive.R.layout.dialog_open_guard;
    }
}
