/*
 * Shows a daily sign-in dialog with a four-column grid of day entries, a continuous-day count and
 * a sign-in button. Construction binds the views, sets up the grid and then fetches the sign
 * config; on success setSignData fills the count and the grid, and addSignRecord reports the
 * returned index. Clicking the sign-in view calls sign. On success it disables the button, marks
 * the entry at mDataIndex, shows mDataIndex plus one as the day count and posts a SIGN_SUCCESS
 * event.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.adapter.SignInAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.SignDayEntity;
import com.dornera.app.entity.SignInEntity;

import app.http.RequestHelper;
import app.http.SignInApi;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.util2.ResourceUtils;

import x.lib.R;
import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.recycler.CustomGridLayoutManager;

public class SignInDialog extends Dialog {

    private SignInAdapter mSignInAdapter;
    private Context mContext;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(com.wangcheng.olive.R.id.tv_sing_day)
    public TextView mTvSignDay;

    @BindView(com.wangcheng.olive.R.id.tv_sign_in)
    public TextView mTvSignIn;

    /**
     * Days already signed, as returned by the config; it is also the grid position marked after a
     * successful sign-in.
     */
    private int mDataIndex;

    public SignInDialog(Context context) {
        super(context, R.style.alert_dialog);
        setContentView(com.wangcheng.olive.R.layout.dialog_sign_in);
        // Binding comes after setContentView and before initView, because initView uses
        // mRecyclerView.
        ButterKnife.bind(this);
        // mContext must be set before initData, because the config request and its progress
        // subscriber use it.
        mContext = context;
        initView();
        initData();
    }

    private void initData() {
        getSignConfig();
    }

    private void initView() {
        mSignInAdapter = new SignInAdapter();
        mRecyclerView.setLayoutManager(new CustomGridLayoutManager(getContext(), 4));
        mRecyclerView.setAdapter(mSignInAdapter);
    }

    @OnClick({com.wangcheng.olive.R.id.iv_dismiss, com.wangcheng.olive.R.id.tv_sign_in})
    public void onViewClickListener(View view) {
        switch (view.getId()) {
            case com.wangcheng.olive.R.id.iv_dismiss:
                // 关闭
                dismiss();
                break;
            case com.wangcheng.olive.R.id.tv_sign_in:
                // 签到
                sign();
                break;
            default:
                break;
        }
    }

    private void getSignConfig() {
        RequestHelper.request(mContext, ApiClient.createService(SignInApi.class).getConfig())
                .subscribe(new ProgressSubscriber<ResultEntity<SignInEntity>>(mContext, new HttpOnNextListener<ResultEntity<SignInEntity>>() {
                    @Override
                    public void onNext(ResultEntity<SignInEntity> e) {
                        if (e.isSuccess()) {
                            // 签到
                            setSignData(e.getData());
                            // The record call runs only after the config succeeds and uses the
                            // same index; apart from a toast on failure, its result does not
                            // change the dialog.
                            addSignRecord(e.getData().getIndex());
                        } else {
                            XToast.showToast(e.getMsg());
                        }
                    }

                    // Errors leave the grid empty and show no message.
                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    private void addSignRecord(int index) {
        RequestHelper.request(mContext, ApiClient.createService(SignInApi.class).addRecord(index))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity e) {
                        if (!e.isSuccess()) {
                            XToast.showToast(e.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    private void sign() {
        RequestHelper.request(mContext, ApiClient.createService(SignInApi.class).signIn())
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity e) {
                        if (e.isSuccess()) {
                            // 签到成功
                            mTvSignIn.setEnabled(false);
                            mTvSignIn.setAlpha(0.5f);
                            mTvSignIn.setText(ResourceUtils.getString(com.wangcheng.olive.R.string.has_sign_in));

                            List<SignDayEntity> data = mSignInAdapter.getData();
                            // Guards against an index past the grid: index 7 with 7 entries marks
                            // nothing, but the text is still updated and the event posted.
                            if (data != null && mDataIndex < data.size()) {
                                data.get(mDataIndex).setSelect(true);
                                mSignInAdapter.notifyItemChanged(mDataIndex);
                            }

                            // 签到成功
                            XToast.showToast(ResourceUtils.getString(com.wangcheng.olive.R.string.sign_success));
                            // mDataIndex itself is unchanged, so this shows one more than
                            // setSignData did: index 3 reads 3 before signing and 4 after.
                            mTvSignDay.setText(ResourceUtils.getString(com.wangcheng.olive.R.string.sign_day_continuous_format, String.valueOf(mDataIndex + 1)));

                            // Subscribers on the default EventBus learn of the sign-in through
                            // this event.
                            EventBus.getDefault().post(new XEvent("SIGN_SUCCESS", null));
                        } else {
                            XToast.showToast(e.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * Marks the first index entries as selected, skipping positions past the list end. For
     * example, index 3 with seven entries selects positions 0 to 2. The same list is then handed
     * to the adapter.
     */
    public void setSignData(SignInEntity signData) {
        // 初始化设置连续签到天数
        mDataIndex = signData.getIndex();
        mTvSignDay.setText(ResourceUtils.getString(com.wangcheng.olive.R.string.sign_day_continuous_format, String.valueOf(signData.getIndex())));

        // 设置已经签到选中效果
        List<SignDayEntity> signDayEntities = signData.getConfigList();
        // An index of 0 skips marking, so every entry keeps its incoming select state.
        if (signDayEntities != null && signData.getIndex() != 0) {
            for (int i = 0; i < signData.getIndex(); i++) {
                if (i < signDayEntities.size()) {
                    SignDayEntity entity = signDayEntities.get(i);
                    entity.setSelect(true);
                }
            }
        }

        // The list is set after the marking loop, so the adapter shows the selected flags without
        // a separate change notification.
        mSignInAdapter.setNewInstance(signData.getConfigList());
        // 可以签到
        mTvSignIn.setEnabled(true);
    }
}
