/*
 * Shows a user's weekly gift wall in a 4-column grid with a count of lit gifts, where a gift
 * counts when its quantity is not 0. The constructor binds views, builds the adapter in initView,
 * wires the give button in initClick and then fetches the list. That order matters, because
 * initClick uses the adapter that initView creates. Tapping give on an item passes that gift's id
 * to the OnSendGiftListener if one is set. The question icon opens GiftWallLightDialog on top, and
 * the back view dismisses.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.adapter.GiftAllWallAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.ListEntity;

import app.util2.ResourceUtils;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.http.RequestHelper;
import app.http.UserApi;

import x.lib.R;
import x.lib.base.dialog.BaseBottomDialog;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.utils.XDpUtil;
import x.lib.view.recycler.CustomGridLayoutManager;

/**
 * 点亮弹窗
 */
public class GiftWallDialog extends BaseBottomDialog {

    @BindView(com.wangcheng.olive.R.id.tv_light_up)
    public TextView mTvLightUpNum;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    /**
     * Created in initView and filled with the server list on success.
     */
    private GiftAllWallAdapter mGiftAdapter;
    private String mUserId;
    /**
     * Entries with non-zero quantity; it starts at 0 and is only incremented, and
     * getWeekGiftWallList is called only from the constructor.
     */
    private int mLightGiftNum = 0;
    private OnSendGiftListener mOnSendGiftListener;

    public GiftWallDialog(Context context, String userId) {
        super(context);
        // Views must be bound before initView touches mRecyclerView.
        ButterKnife.bind(this, mView);
        mUserId = userId;
        initView();
        initClick();
        getWeekGiftWallList(mUserId);
    }

    private void getWeekGiftWallList(String userId) {
        ProgressSubscriber<ResultEntity<ListEntity<GiftEntity>>> userCenterSubscriber = new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<GiftEntity>>>() {
            @Override
            public void onNext(ResultEntity<ListEntity<GiftEntity>> baseResponse) {
                // An unsuccessful response changes nothing, and the counter text keeps its layout
                // value.
                if (baseResponse.isSuccess()) {
                    mGiftAdapter.setNewInstance(baseResponse.getData().getList());
                    List<GiftEntity> giftList = baseResponse.getData().getList();
                    // Quantities 0, 2, 0, 1, 3 give a count of 3; a null list leaves the count at
                    // 0, and the text is still set.
                    if (giftList != null) {
                        for (GiftEntity entity : giftList) {
                            if (entity.getQuantity() != 0) {
                                mLightGiftNum++;
                            }
                        }
                    }
                    mTvLightUpNum.setText(ResourceUtils.getString(com.wangcheng.olive.R.string.gift_light_foramt, String.valueOf(mLightGiftNum)));
                }
            }

            // Request failures are ignored, and the grid stays empty.
            @Override
            public void error(Throwable e) {
            }
        }, false);
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class)
                        .getWeekGiftWallList(userId))
                .subscribe(userCenterSubscriber);
    }

    private void initClick() {
        // Only ids registered through addChildClickViewIds in initView reach this listener, so
        // tv_give is the only case handled.
        mGiftAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull @NotNull BaseQuickAdapter adapter, @NonNull @NotNull View view, int position) {
                switch (view.getId()) {
                    case com.wangcheng.olive.R.id.tv_give:
                        if(mOnSendGiftListener != null) {
                            // The tapped item is cast to GiftEntity; without a listener the tap
                            // does nothing.
                            GiftEntity entity = (GiftEntity) adapter.getItem(position);
                            mOnSendGiftListener.onSendGiftListener(entity.getGiftId());
                        }
                        break;
                }
            }
        });
    }

    private void initView() {
        mGiftAdapter = new GiftAllWallAdapter();
        // Lays the gifts out four per row.
        mRecyclerView.setLayoutManager(new CustomGridLayoutManager(mContext, 4));
        mRecyclerView.setAdapter(mGiftAdapter);
        // Without this registration, taps on tv_give would never reach onItemChildClick.
        mGiftAdapter.addChildClickViewIds(com.wangcheng.olive.R.id.tv_give);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The dialog fills the width and is fixed at 402dp tall.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, XDpUtil.dp2px(402.0F));
    }

    @OnClick({com.wangcheng.olive.R.id.user_back, com.wangcheng.olive.R.id.iv_question})
    public void onClickListener(View v) {
        switch (v.getId()) {
            case com.wangcheng.olive.R.id.user_back:
                dismiss();
                break;
            case com.wangcheng.olive.R.id.iv_question: //了解规则
                // A new rules dialog is made on each tap, and the wall stays open beneath it.
                final GiftWallLightDialog dialog = new GiftWallLightDialog(mContext);
                dialog.show();
                break;
        }
    }

    public void setOnSendGiftListener(OnSendGiftListener onSendGiftListener) {
        mOnSendGiftListener = onSendGiftListener;
    }

    public interface OnSendGiftListener {
        void onSendGiftListener(String giftId);
    }

    @Override
    public int getLayoutId() {
        return com.wangcheng.olive.R.layout.dialog_gift_wall;
    }

    @Override
    public boolean isTransparent() {
        return true;
    }


}
