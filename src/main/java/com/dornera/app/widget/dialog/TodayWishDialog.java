/*
 * Bottom dialog that shows a user's opened wishes in a three-column grid and routes taps depending
 * on whether the list is the viewer's own. The constructor stores the user id and self flag, binds
 * views, builds the adapter and then requests the list. The response callback pads the viewer's
 * own list and hands it to the adapter. On the viewer's own list, a tap closes this dialog and
 * opens WishCenterDialog; on another user's list, a tap closes it and passes the wish to the send
 * listener.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.adapter.TodayWishAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.WishEntity;

import java.util.List;

import app.http.RequestHelper;
import app.http.RoomApi;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import x.lib.R;
import x.lib.base.dialog.BaseBottomDialog;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;

public class TodayWishDialog extends BaseBottomDialog {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(com.wangcheng.olive.R.id.tv_top_tips)
    public TextView mTvTopTips;
    @BindView(com.wangcheng.olive.R.id.tv_bottom_tips)
    public TextView mTvBottomTips;

    private TodayWishAdapter mTodayWishAdapter;
    /**
     * Only used for another user's list; while null, taps on that list leave the dialog open and
     * do nothing.
     */
    private onSendClickListener mOnSendClickListener;
    private boolean mIsSelf;
    private String mUserId;

    /**
     * The fields must be set before initView and initData, because the adapter reads mIsSelf and
     * the request reads mUserId. Binding must also come first, since both methods use the bound
     * views.
     */
    public TodayWishDialog(Context context,String userId,boolean isSelf) {
        super(context);
        mUserId=userId;
        mIsSelf=isSelf;
        ButterKnife.bind(this, mView);
        initView();
        initData();
    }
    private void getWishOpenedList() {
        RequestHelper
                .request(mContext, ApiClient.createService(RoomApi.class).getWishOpenedList(mUserId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<WishEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<WishEntity>> data) {
                        // When the result fails or has no list, the grid is left as it was.
                        if (data.isSuccess() && data.getData().getList()!=null){
                            // This is the same list object handed to the adapter below, so the
                            // added nulls become empty grid cells. Example: two returned wishes
                            // plus one null fill exactly one row of three columns.
                            List<WishEntity> list = data.getData().getList();
                            // pad the own list with empty slots up to three entries
                            if(list.size() < 3 && mIsSelf) {
                                if(list.size() == 0) {
                                    list.add(null);
                                    list.add(null);
                                    list.add(null);
                                }else if(list.size() == 1) {
                                    list.add(null);
                                    list.add(null);
                                }else if(list.size() == 2) {
                                    list.add(null);
                                }
                            }
                            mTodayWishAdapter.setNewInstance(data.getData().getList());
                        }
                    }

                    @Override
                    public void error(Throwable ex) {
                    }
                },false));
    }

    private void initData() {
        // Another user's list keeps the layout's default top text and bottom tip visibility.
        if(mIsSelf) {
            mTvTopTips.setText(getContext().getString(com.wangcheng.olive.R.string.today_tops_tips));
            mTvBottomTips.setVisibility(View.VISIBLE);
        }
        getWishOpenedList();
    }
    private void initView() {
        mTodayWishAdapter = new TodayWishAdapter(mIsSelf);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.setAdapter(mTodayWishAdapter);
        mTodayWishAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Null items are the padding slots, so they appear only in the viewer's own list.
                WishEntity item = (WishEntity) adapter.getData().get(position);
                // Taps on items with status 2 are ignored in both modes.
                if(item != null && item.getStatus() == 2) {
                    return;
                }

                // At this point the item is either null or not status 2, so on the viewer's own
                // list any tap that gets here opens WishCenterDialog.
                if((item == null && mIsSelf) || (item != null && item.getStatus() != 2 && mIsSelf)) {
                    dismiss();
                    WishCenterDialog wishCenterDialog = new WishCenterDialog(mContext);
                    wishCenterDialog.show();
                }else {
                    // Another user's items reach the listener only when one has been set.
                    if(mOnSendClickListener != null && !mIsSelf) {
                        dismiss();
                        mOnSendClickListener.onSendClickListener(item);
                    }
                }
            }
        });
    }

    public void setOnSendClickListener(onSendClickListener onSendClickListener) {
        this.mOnSendClickListener = onSendClickListener;
    }

    @Override
    public int getLayoutId() {
        return com.wangcheng.olive.R.layout.dialog_today_wish;
    }

    @Override
    public boolean isTransparent() {
        return true;
    }

    public interface onSendClickListener {
        void onSendClickListener(WishEntity item);
    }
}
