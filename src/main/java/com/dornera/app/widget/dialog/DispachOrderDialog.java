/*
 * Runs a bottom dialog that hands one order to a user chosen from a horizontal list.
 * setDispatchData stores the order and room ids, fills the header views and requests the candidate
 * list. When the list arrives, the first entry not marked disabled is preselected and its user id
 * becomes the pick. Tapping an item moves the selection. Submit sends the order id with the picked
 * user id; on success it shows a toast, calls the listener from setDispatchListener and dismisses.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.adapter.DispatchOrderAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.DisSkillEntity;
import com.dornera.app.entity.DispatchOrderEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.http.DispatchApi;
import app.http.RequestHelper;

import x.lib.base.dialog.BaseBottomDialog;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;

/**
 * 派单
 */
public class DispachOrderDialog extends BaseBottomDialog {

    @BindView(R.id.tv_skill_name)
    public TextView mTvSkillName;
    @BindView(R.id.tv_gender)
    public TextView mTvGender;
    @BindView(R.id.tv_fee)
    public TextView mTvFee;
    @BindView(R.id.tv_remark)
    public TextView mTvRemark;
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(x.lib.R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.iv_icon)
    public ImageView mIvIcon;
    @BindView(R.id.tv_has_leave)
    public TextView mTvHasLeave;


    /**
     * Created in initView; it owns the candidate list and each item's select flag.
     */
    private DispatchOrderAdapter mDispatchOrderAdapter;
    private String mOrderId;
    /**
     * The picked user's id, set by the preselection or by a tap and read by submit. It stays null
     * until one of them runs.
     */
    private String mSelectServiceUserId;
    private String mRoomId;

    public DispachOrderDialog(Context context) {
        super(context);
        mContext = context;
        // Views are bound against mView, through the binding's two-argument constructor, not
        // against the window.
        ButterKnife.bind(this, mView);
        // initView must run before initClick, because initClick uses the adapter that initView
        // creates.
        initView();
        initClick();
    }

    private void initClick() {
        mDispatchOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                // The tapped item is read back by position. Then every item's flag is rewritten so
                // that only the tapped one is selected, and the whole list is redrawn.
                DisSkillEntity entity = (DisSkillEntity) mDispatchOrderAdapter.getData().get(position);
                //获取选中的接受派单的用户
                mSelectServiceUserId = entity.getUser().getUserId();
                for (int i = 0; i < mDispatchOrderAdapter.getData().size(); i++) {
                    ((DisSkillEntity) mDispatchOrderAdapter.getData().get(i)).setSelect(position == i);
                }
                mDispatchOrderAdapter.notifyDataSetChanged();

            }
        });
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mDispatchOrderAdapter = new DispatchOrderAdapter();
        mRecyclerView.setAdapter(mDispatchOrderAdapter);
    }

    public void setDispatchData(DispatchOrderEntity data) {
        // Both ids are stored before getServiceUserList, which sends them.
        mOrderId = data.getOrderId();
        mRoomId = data.getRoomId();
        ImageLoader.loadAutoTransparent(data.getSkillIcon(), mIvIcon);
        mTvSkillName.setText(data.getSkillName());
        // If the data has no user, the name, gender, fee and remark views keep their earlier text,
        // but the list is still requested. The leave notice is hidden only when isInRoom is 1.
        if (data.getUser() != null) {
            mTvHasLeave.setVisibility(data.getUser().getIsInRoom() == 1 ? View.GONE : View.VISIBLE);
            mTvName.setText(data.getUser().getUserName());
            setGender(data.getServiceGender());
            mTvFee.setText(ResourceUtils.formatString(R.string.dispa_coin_name_format, data.getOrderPrice()));
            // An empty description hides the remark, but its formatted text is still set.
            mTvRemark.setVisibility(TextUtils.isEmpty(data.getOrderDesc()) ? View.GONE : View.VISIBLE);
            mTvRemark.setText(ResourceUtils.formatString(R.string.dispatch_remark, data.getOrderDesc()));
        }
        getServiceUserList();

    }

    private void setGender(int gender) {
        // 1 shows the man label, 2 shows the woman label, and any other value, such as 0, shows
        // the default label.
        switch (gender) {
            case 1:
                mTvGender.setText(ResourceUtils.formatString(R.string.gender_format, ResourceUtils.getString(R.string.man)));
                break;
            case 2:
                mTvGender.setText(ResourceUtils.formatString(R.string.gender_format, ResourceUtils.getString(R.string.woman)));
                break;
            default:
                mTvGender.setText(ResourceUtils.formatString(R.string.gender_format, ResourceUtils.getString(R.string.gender_default)));
                break;
        }
    }

    private void getServiceUserList() {
        RequestHelper.request(mContext, ApiClient.createService(DispatchApi.class).getServiceUserList(mRoomId, mOrderId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<List<DisSkillEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<List<DisSkillEntity>> entity) {
                        if (entity.isSuccess()) {
                            if (entity.getData() != null) {
                                for (DisSkillEntity item : entity.getData()) {
                                    // Only the first item with isDisabled 0 is marked. If every
                                    // item is disabled, nothing is marked and mSelectServiceUserId
                                    // keeps whatever value it had.
                                    if (item.getIsDisabled() == 0) {
                                        //默认选中第一个，并且是未禁用
                                        //获取默认选中的接受派单的用户
                                        item.setSelect(true);
                                        mSelectServiceUserId = item.getUser().getUserId();
                                        break;
                                    }
                                }
                            }
                            // The adapter takes the list as returned, with the preselection flag
                            // already set on it.
                            mDispatchOrderAdapter.setNewInstance(entity.getData());
                        } else {
                            // On a failed result the list is left unchanged and the server's
                            // message is shown.
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * The second argument is the picked user id, passed as supplyId.
     */
    private void submitOrder(String orderId, String supplyId) {
        RequestHelper.request(mContext, ApiClient.createService(DispatchApi.class).finishOrder(orderId, supplyId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            XToast.showToast(ResourceUtils.getString(R.string.submit_success));
                            // The listener is optional. The toast comes first, then the callback,
                            // then dismiss.
                            if (mDispatchOrderListener != null) {
                                mDispatchOrderListener.dispatchSuccess();
                            }
                            dismiss();
                        } else {
                            // A failed submit leaves the dialog open, with the current pick intact
                            // for another try.
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_dispatch_order;
    }

    @OnClick({R.id.tv_submit_order, R.id.iv_close})
    public void onViewClickListener(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_submit_order:
                // Submit does nothing until both an order id and a picked user id exist, for
                // example before the list has loaded.
                if (!TextUtils.isEmpty(mSelectServiceUserId) && !TextUtils.isEmpty(mOrderId)) {
                    submitOrder(mOrderId, mSelectServiceUserId);
                }
                break;
        }
    }

    public void setDispatchListener(dispatchOrderListener dispatchOrderListener) {
        mDispatchOrderListener = dispatchOrderListener;
    }

    @Override
    public boolean isTransparent() {
        return true;
    }

    /**
     * Null until setDispatchListener is called, which is why submitOrder checks it.
     */
    private dispatchOrderListener mDispatchOrderListener;

    public interface dispatchOrderListener {
        void dispatchSuccess();
    }

}
