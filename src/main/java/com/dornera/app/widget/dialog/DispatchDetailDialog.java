/*
 * Shows one dispatch order's details in a bottom dialog. The constructor binds the layout's text
 * views, then requests the order by its id through the dispatch API. A successful result fills
 * every view from the returned entity. A result that is not successful shows its message as a
 * toast. The close icon dismisses the dialog.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.DispatchOrderEntity;
import com.wangcheng.olive.R;

import app.http.DispatchApi;
import app.http.RequestHelper;
import app.util2.ResourceUtils;

import x.lib.base.dialog.BaseBottomDialog;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XDateUtils;

public class DispatchDetailDialog extends BaseBottomDialog {
    @BindView(R.id.tv_skill_name)
    public TextView mTvSkillName;
    @BindView(R.id.tv_skill_num)
    public TextView mTvSikllAmount;
    @BindView(R.id.tv_skill_fee)
    public TextView mTvFee;
    @BindView(R.id.tv_room)
    public TextView mTvRoom;
    @BindView(R.id.tv_service_name)
    public TextView mTvServiceName;
    @BindView(R.id.tv_place_name)
    public TextView mTvPlaceName;
    @BindView(R.id.tv_dispatch_name)
    public TextView mTvDispatchName;
    @BindView(R.id.tv_dispatch_time)
    public TextView mTvDisTime;

    private String orderId;

    /**
     * Binding must happen before getOrderDetail, because the response listener writes straight
     * into the bound text view fields.
     */
    public DispatchDetailDialog(Context context,String orderId) {
        super(context);
        this.orderId=orderId;
        this.mContext=context;
        ButterKnife.bind(this,mView);
        getOrderDetail(orderId);
    }

    private void getOrderDetail(String orderId){
        RequestHelper.request(mContext, ApiClient.createService(DispatchApi.class)
                .getOrderDetails(orderId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<DispatchOrderEntity>>() {
                    @Override
                    public void onNext(ResultEntity<DispatchOrderEntity> entity) {
                        // Only a result flagged successful touches the views, and it fills all
                        // eight of them from the same data object.
                        if (entity.isSuccess()){
                            mTvSkillName.setText(entity.getData().getSkillName());
                            mTvSikllAmount.setText(entity.getData().getOrderNum());
                            mTvFee.setText(ResourceUtils.getString(R.string.dispa_coin_name_format,entity.getData().getOrderPrice()));
                            mTvRoom.setText(ResourceUtils.getString(R.string.room_id_format,entity.getData().getRoomNo()));
                            // The same place_name_format string is used for three roles: service
                            // user, boss user and operator user. Each is filled with that user's
                            // name and user number.
                            mTvServiceName.setText(ResourceUtils.getString(R.string.place_name_format,entity.getData().getServiceUser().getUserName(),entity.getData().getServiceUser().getUserNo()));
                            mTvPlaceName.setText(ResourceUtils.getString(R.string.place_name_format,entity.getData().getBossUser().getUserName(),entity.getData().getBossUser().getUserNo()));
                            mTvDispatchName.setText(ResourceUtils.getString(R.string.place_name_format,entity.getData().getOperatorUser().getUserName(),entity.getData().getOperatorUser().getUserNo()));
                            // The finish time arrives as milliseconds and is shown as
                            // year-month-day hour:minute:second.
                            mTvDisTime.setText(XDateUtils.formatMillisToDate(entity.getData().getFinishOrderTime(),"yyyy-MM-dd HH:mm:ss"));
                        }else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    // A failed request shows nothing here, so the views keep whatever the layout
                    // gave them.
                    @Override
                    public void error(Throwable ex) {

                    }
                }, false));
    }

    /**
     * The close icon is the only id routed here, and tapping it dismisses the dialog.
     */
    @OnClick({R.id.iv_close})
    public void onViewClickListener(View view){
        switch (view.getId()){
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
    @Override
    public boolean isTransparent() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_dispatch_detail;
    }
}
