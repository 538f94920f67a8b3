/*
 * Lets the user pick one reward gift from a horizontal list and send it to the feed item whose id
 * is given at construction. The constructor binds the views, then initViews sets up the list and
 * requests the gifts at once; the first gift returned is preselected. The selection is held in
 * mGiftEntity, and the recycler's tag holds the index of the checked row so a later tap can
 * uncheck it. A send posts one unit of the selected gift. On success the stored user's coins are
 * updated, the callback gets the total price and the dialog closes. A negative balance shows a
 * recharge prompt instead.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.user.DataCallback;

import com.dornera.app.activity.RechargeActivity;
import com.dornera.app.adapter.LineGiveAdapter;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.RewardGiftEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.wangcheng.olive.R;

import app.common.MainDialogUtils;

import app.http.FeedApi;
import app.http.RequestHelper;

import com.dornera.app.api.ApiClient;

import app.util2.ResourceUtils;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.recycler.CustomLinearLayoutManager;

public class LineGiveDialog extends MainDialog {

    @BindView(R.id.dialog_line_give_recycler)
    public RecyclerView mRecyclerView;
    private Context mContext;
    private String mFeedId;
    /**
     * Optional receiver of the total price after a successful send; set through setCallback.
     */
    private DataCallback<String> mCallback;
    private LineGiveAdapter mLineGiveAdapter;
    /**
     * Gift currently selected; stays null until the list loads with items or a row is tapped, and
     * while null the send click does nothing.
     */
    private GiftEntity mGiftEntity;

    public LineGiveDialog(@NonNull Context context, String id) {
        super(context);

        // The layout must be set before ButterKnife.bind, or the bound views would not exist yet.
        setContentView(R.layout.dialog_line_give);

        ButterKnife.bind(this);

        this.mContext = context;

        this.mFeedId = id;

        // Runs last because it reads mContext and mRecyclerView, which are assigned above.
        initViews();
    }


    /**
     * 获取奖励礼物
     */
    private void getRewardGifts() {
        // The response arrives in onNext; the ProgressSubscriber wraps the listener for this
        // request.
        RequestHelper.request(mContext, ApiClient.createService(FeedApi.class).getRewardGifts()).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<GiftEntity>>>() {
            @Override
            public void onNext(ResultEntity<ListEntity<GiftEntity>> responseData) {
                if (responseData.isSuccess()) {
                    // For a non-empty list the first gift becomes selected and checked, and the
                    // tag is set to 0 so the click handler knows which row to uncheck later; a
                    // null or empty list leaves nothing selected.
                    if (responseData.getData().getList() != null && !responseData.getData().getList().isEmpty()) {
                        mGiftEntity = responseData.getData().getList().get(0);
                        mGiftEntity.set_checked(true);

                        mRecyclerView.setTag(0);
                    }
                    // The adapter's data is replaced even when the list is null or empty.
                    mLineGiveAdapter.setNewInstance(responseData.getData().getList());
                }
            }

            // Failures are ignored, so the dialog stays open with an empty list and nothing
            // selected.
            @Override
            public void error(Throwable e) {

            }
        }, false));
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new CustomLinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mLineGiveAdapter = new LineGiveAdapter();
        mRecyclerView.setAdapter(mLineGiveAdapter);
        // Checks the tapped gift and unchecks the row recorded in the tag when that row differs.
        // Example: tag 0, tap on position 2, so item 0 is unchecked and redrawn, the tag becomes
        // 2, and item 2 is redrawn. Tapping the row already recorded only redraws it.
        mLineGiveAdapter.setOnItemClickListener((adapter, view, position) -> {
            mGiftEntity = (GiftEntity) adapter.getItem(position);
            mGiftEntity.set_checked(true);

            if (mRecyclerView.getTag() != null && (int) mRecyclerView.getTag() != position) {
                GiftEntity giftEntity = (GiftEntity) adapter.getItem((int) mRecyclerView.getTag());
                giftEntity.set_checked(false);
                adapter.notifyItemChanged((int) mRecyclerView.getTag());
                mRecyclerView.setTag(position);
            }
            adapter.notifyItemChanged(position);
        });

        // Placeholder listener; a Dialog keeps one dismiss listener, so setDismissListener later
        // replaces it.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

        // Called after the adapter exists, so the response always has an adapter to fill.
        getRewardGifts();
    }

    /**
     * Both buttons route here; any view other than send dismisses the dialog.
     */
    @OnClick({R.id.dialog_line_give_cancel, R.id.dialog_line_give_send})
    public void onViewClicks(View view) {
        if (view.getId() == R.id.dialog_line_give_send) {
            // No gift has been selected yet, so a send tap is ignored.
            if (mGiftEntity == null) {
                return;
            }
            // The quantity is fixed at one per send.
            sendRewardGift(mFeedId, mGiftEntity.getGiftId(), 1);
        } else {
            dismiss();
        }
    }

    /**
     * 赠送打赏礼物
     *
     * @param id       动态id
     * @param giftId   礼物id
     * @param quantity 赠送数量
     */
    private void sendRewardGift(String id, String giftId, int quantity) {
        RequestHelper.request(mContext, ApiClient.createService(FeedApi.class).sendRewardGift(id, giftId, quantity)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<RewardGiftEntity>>() {
            @Override
            public void onNext(ResultEntity<RewardGiftEntity> responseData) {
                if (responseData.isSuccess()) {
                    // A successful response with a negative balance counts as too little money. It
                    // shows a styled dialog whose confirm button opens RechargeActivity and whose
                    // cancel button just closes it. This dialog stays open and nothing is stored.
                    if (responseData.getData().getBalance() < 0) {
                        MainDialogUtils.buildStyledDialog(mContext,
                                ResourceUtils.getString(R.string.little_money_little),
                                "",
                                ResourceUtils.getString(R.string.recharge_now),
                                ResourceUtils.getColor(x.lib.R.color.md_white_1000),
                                R.drawable.btn_login,
                                dialog -> {
                                    dialog.dismiss();
                                    mContext.startActivity(new Intent(mContext, RechargeActivity.class));
                                },
                                ResourceUtils.getString(R.string.cancel),
                                ResourceUtils.getColor(x.lib.R.color.txt_303),
                                R.drawable.shape_f7f7fa_c20,
                                null
                        ).show();
                        return;
                    }

                    // With a non-negative balance, the new balance is written into the locally
                    // stored user record.
                    User user = GreenDaoManager.getInstance().getUserDao();
                    user.setCoin(responseData.getData().getBalance());
                    GreenDaoManager.getInstance().updateUser(user);

                    if (mCallback != null) {
                        // The callback is optional; the dialog closes whether or not one was set.
                        mCallback.data(responseData.getData().getTotalPrice());
                    }
                    dismiss();
                } else {
                    // On a failed result the server's message is toasted and the dialog stays open
                    // for another try.
                    XToast.showToast(responseData.getMsg());
                }
            }

            // Transport errors are ignored, leaving the dialog open with its selection intact.
            @Override
            public void error(Throwable e) {
            }
        }));
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public LineGiveDialog setCallback(DataCallback<String> callback) {
        this.mCallback = callback;
        return this;
    }

    /**
     * Goes through setOnDismissListener, so it replaces the empty listener installed in initViews.
     */
    public LineGiveDialog setDismissListener(OnDismissListener listener) {
        setOnDismissListener(listener);
        return this;
    }
}
