/*
 * Shows the details of one dispatch order. onCreate inflates the layout, binds the eight text
 * views with Butter Knife, titles the toolbar, and then init reads the "orderId" extra and
 * requests that order from DispatchApi. When a successful response carries data, onNext formats
 * its fields into the bound views: plain text for skill and amount, string resources for fee, room
 * and the three user lines, and a date pattern for the finish time. Binding has to come before
 * init, because the response callback writes straight into the bound fields.
 */
package com.dornera.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.http.DispatchApi;
import app.http.RequestHelper;
import app.util2.ResourceUtils;

import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.DispatchOrderEntity;
import com.wangcheng.olive.R;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XDateUtils;
import x.lib.view.toolbar.XToolBar;

public class DispatchOrderDetailActivity extends BaseActivity {
    public XToolBar toolbar;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dis_order_detail);
        // Binding fills the view fields that the request callback later writes to, so it must run
        // before init() starts the request; otherwise those fields would still be null when the
        // response arrives.
        ButterKnife.bind(this);
        initViews();
        init();
    }

    @Override
    public void initViews(){
        toolbar = new XToolBar(this,R.id.manager_toolbar);
        toolbar.setTitle(getString(R.string.dis_order_detail));
    }

    @Override
    public void init() {
        super.init();
        // getStringExtra returns null when the launching intent has no "orderId" extra, and that
        // null is passed to the request unchanged.
        loadOrderDetail(getIntent().getStringExtra("orderId"));
    }
    // 获取订单详情
    public final void loadOrderDetail(String id){
        DispatchApi api = ApiClient.createService(DispatchApi.class);
        // RequestHelper wraps the API call and subscribes it. The ProgressSubscriber hands the
        // parsed ResultEntity to the listener below, so the views are filled only after the
        // response arrives.
        RequestHelper.request(mContext,api.getOrderDetails(id)).subscribe(
                new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<DispatchOrderEntity>>() {
                    @Override
                    public void onNext(ResultEntity<DispatchOrderEntity> entity) {
                        if (entity.isSuccess()){
                            // A successful response with no data returns early, so every view
                            // keeps the text from the layout.
                            if (entity.getData() == null){
                                return;
                            }
                            mTvSkillName.setText(entity.getData().getSkillName());
                            mTvSikllAmount.setText(entity.getData().getOrderNum());
                            mTvFee.setText(ResourceUtils.formatString(R.string
                                    .dispa_coin_name_format,entity.getData().getOrderPrice()));
                            mTvRoom.setText(ResourceUtils.formatString(R.string
                                    .room_id_format,entity.getData().getRoomNo()));

                            // The service user, boss and dispatcher lines all use
                            // place_name_format, each filled with that user's name followed by
                            // their number.
                            mTvServiceName.setText(ResourceUtils.formatString(R.string.place_name_format,
                                    entity.getData().getServiceUser().getUserName(),
                                    entity.getData().getServiceUser().getUserNo()));
                            // boss信息
                            mTvPlaceName.setText(ResourceUtils.formatString(R.string.place_name_format,
                                    entity.getData().getBossUser().getUserName(),
                                    entity.getData().getBossUser().getUserNo()));
                            // 调度员信息
                            mTvDispatchName.setText(ResourceUtils.formatString(R.string.place_name_format,
                                    entity.getData().getOperatorUser().getUserName(),
                                    entity.getData().getOperatorUser().getUserNo()));
                            // getFinishOrderTime is read as epoch milliseconds and rendered with
                            // the pattern "yyyy-MM-dd HH:mm:ss".
                            mTvDisTime.setText(XDateUtils.formatMillisToDate(
                                    entity.getData().getFinishOrderTime(),"yyyy-MM-dd HH:mm:ss"));
                        } else {
                            // On a response that is not successful, the server's message is shown
                            // as a toast and the views are left untouched.
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false)
        );
    }

}
