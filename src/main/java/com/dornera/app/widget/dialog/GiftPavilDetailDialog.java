/*
 * Shows a bottom-sheet detail for one gift sent to a target user: the gift name, diamond value,
 * star level, lighting progress and a ranking of senders fetched from the server. The constructor
 * binds the views to the inflated layout and fills the static parts from the GiftEntity in
 * initView. It then starts getUserRankList, whose callback fills the current user's row, the rank
 * list and the empty view. The isLight flag (1 means lit) picks the title, the button text,
 * whether the progress bar shows and the distance wording. The send button hands the target user,
 * gift id and remark to RtcRoomActivity's gift dialog and closes this one.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.adapter.GiftRankAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.audio.RtcRoomActivity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.GiftRankEntity;
import com.dornera.app.entity.WishEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import app.http.RequestHelper;
import app.http.UserApi;

import analytics.Analytics;

import x.lib.base.dialog.BaseBottomDialog;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XDpUtil;

//礼物详情
public class GiftPavilDetailDialog extends BaseBottomDialog {

    @BindView(R.id.tv_send_gift)
    public TextView mTvSendGift;
    @BindView(R.id.tv_mine_rank)
    public TextView mTvMineRank;
    @BindView(R.id.iv_bottom_avatar)
    public ImageView mIvBottomAvatar;
    @BindView(R.id.tv_bottom_name)
    public TextView mTvBottomName;
    @BindView(R.id.tv_distance)
    public TextView mTvDistance;
    @BindView(R.id.tv_end_num)
    public TextView mTvEndNum;
    @BindView(R.id.tv_gift_name)
    public TextView mTvGiftName;
    @BindView(R.id.tv_top_title)
    public TextView mTvTopTitle;
    @BindView(R.id.progress)
    public ProgressBar mProgressBar;
    @BindView(R.id.tv_dia_num)
    public TextView mTvDiaNum;
    @BindView(R.id.ll_star)
    public LinearLayout mLlStar;
    @BindView(R.id.ll_empty_view)
    public View mViewEmpty;
    @BindView(x.lib.R.id.recycler_view)
    public RecyclerView mRv;
    /**
     * Created in initView and refilled by each successful rank response.
     */
    private GiftRankAdapter mGiftRankAdapter;
    /**
     * Optional; it is only notified when send is tapped inside RtcRoomActivity, and always with a
     * null WishEntity.
     */
    private onSendClickListener mOnSendClickListener;
    /**
     * These target fields and mGiftId are kept only to be handed to RtcRoomActivity.showGiftDialog
     * when send is tapped.
     */
    private String mTargetUserId;
    private String mGiftId;
    private String mTargetUserName;
    /**
     * Not displayed here; it is copied to Constants.mGiftRemark on send.
     */
    private String mRemark;
    private String mTargetUserAvatar;

    public GiftPavilDetailDialog(Context context, int isLight, GiftEntity giftEntity, String targetUserId, String targetUserAvatar, String targetUserName, String remark) {
        super(context);
        mContext = context;
        // Binding must come before any field use below, because every @BindView field stays null
        // until ButterKnife fills it from mView, and setText or initView would throw.
        ButterKnife.bind(this, mView);
        mTargetUserName = targetUserName;
        mRemark = remark;
        mTargetUserAvatar = targetUserAvatar;
        mTargetUserId = targetUserId;
        mGiftId = giftEntity.getGiftId();
        mTvGiftName.setText(giftEntity.getGiftName());
        initView(isLight, giftEntity);
        // The rank request is started last, so the adapter it fills already exists.
        getUserRankList(isLight, targetUserId, giftEntity.getGiftId());
    }

    private void initView(int isLight, GiftEntity giftEntity) {
        mGiftRankAdapter = new GiftRankAdapter();
        mRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRv.setAdapter(mGiftRankAdapter);
        // Lit gifts show a fixed title and hide the bar. Otherwise the title is the step count:
        // nowStep 3 and limitNum 10 give "3/10" and a bar filled to 3 of 10.
        mTvTopTitle.setText(isLight == 1 ? getContext().getString(R.string.has_light_title) : giftEntity.getNowStep() + "/" + giftEntity.getLimitNum());
        mProgressBar.setVisibility(isLight == 1 ? View.GONE : View.VISIBLE);
        mTvSendGift.setText(getContext().getString(isLight == 1 ? R.string.gift_num_second_tips : R.string.gift_num_tips));
        // Max is set before progress because ProgressBar clamps progress to the current max; with
        // limit 200 and step 150, setting progress first would clamp it to the default 100.
        if (isLight != 1) {
            mProgressBar.setMax(giftEntity.getLimitNum());
            mProgressBar.setProgress(giftEntity.getNowStep());
        }
        // The value is joined to an empty string so it becomes the text argument of the format.
        mTvDiaNum.setText(getContext().getString(R.string.daimond_num_foramt, "" + giftEntity.getGiftValue()));
        //星级
        for (int i = 0; i < giftEntity.getGiftLevel(); i++) {
            // Adds one 8dp star per gift level, with a 2dp gap before each star after the first;
            // level 3 gives three stars, and level 0 or less adds none.
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mLlStar.addView(imageView);
            imageView.setImageResource(R.drawable.icon_item_star);
            // The view is added to mLlStar first so that LinearLayout gives it
            // LinearLayout.LayoutParams; before addView getLayoutParams returns null and this cast
            // would fail.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            linearParams.width = XDpUtil.dp2px(8.0F);
            linearParams.height = XDpUtil.dp2px(8.0F);
            if (i != 0) {
                linearParams.leftMargin = XDpUtil.dp2px(2.0F);
            }
            // Setting the params again makes the view request layout with the 8dp size.
            imageView.setLayoutParams(linearParams);
        }
    }

    /**
     * Fetches the ranking of senders of giftId to targetUserId and fills the bottom "my rank" row
     * and the list; isLight only chooses the wording of the distance line.
     */
    public void getUserRankList(int isLight, String targetUserId, String giftId) {
        ProgressSubscriber<ResultEntity<GiftRankEntity>> userCenterSubscriber = new ProgressSubscriber<>(mContext,
                new HttpOnNextListener<ResultEntity<GiftRankEntity>>() {
            @Override
            public void onNext(ResultEntity<GiftRankEntity> baseResponse) {
                // A response that is not successful shows its message as a toast and leaves every
                // view as it was.
                if (baseResponse.isSuccess()) {
                    // On success the data object is used without a null check; only getMyRankInfo
                    // and the rank list are checked.
                    GiftRankEntity giftRankEntity = baseResponse.getData();
                    // Without my-rank info the bottom row keeps its layout defaults. Rank 0 shows
                    // the not_on_the_rank text, and any other rank shows as its number, so rank 5
                    // shows "5".
                    if (null != giftRankEntity.getMyRankInfo()) {
                        //我的排名
                        mTvMineRank.setText(giftRankEntity.getMyRankInfo().getRank() == 0 ? getContext().getString(R.string.not_on_the_rank) :
                                "" + giftRankEntity.getMyRankInfo().getRank());
                        ImageLoader.loadAutoDefault(giftRankEntity.getMyRankInfo().getUserAvatar(), mIvBottomAvatar);
                        mTvBottomName.setText(giftRankEntity.getMyRankInfo().getUserName());
                        // Both branches show the same getDiff value; only the format string
                        // differs with isLight.
                        if (isLight == 1) {
                            mTvDistance.setText(getContext().getString(R.string.gift_distance_format, "" + giftRankEntity.getMyRankInfo().getDiff()));
                        } else {
                            mTvDistance.setText(getContext().getString(R.string.gift_distance_light_format, "" + giftRankEntity.getMyRankInfo().getDiff()));
                        }
                        mTvEndNum.setText(getContext().getString(R.string.gift_unit_foramt, "" + giftRankEntity.getMyRankInfo().getSendNum()));
                    }
                    // The adapter gets the list as returned, and the empty view is then shown for
                    // a null or zero-size list and hidden for a list of 3.
                    mGiftRankAdapter.setNewInstance(baseResponse.getData().getRankList());
                    if (baseResponse.getData().getRankList() == null || baseResponse.getData().getRankList().size() == 0) {
                        mViewEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mViewEmpty.setVisibility(View.GONE);
                    }
                } else {
                    XToast.showToast(baseResponse.getMsg());
                }
            }

            // Failures are not shown to the user, and the views keep what they held.
            @Override
            public void error(Throwable e) {

            }
        }, false);
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class)
                        .getGiftRankList(targetUserId, giftId))
                .subscribe(userCenterSubscriber);
    }


    /**
     * The dismiss view closes the dialog. Send does its work only when the dialog was built with
     * an RtcRoomActivity context; with any other context a tap does nothing, and the dialog stays
     * open.
     */
    @OnClick({R.id.iv_dismiss, R.id.tv_send_gift})
    public void onViewClickListner(View view) {
        switch (view.getId()) {
            case R.id.iv_dismiss:
                dismiss();
                break;
            case R.id.tv_send_gift: //送TA
                if (mContext instanceof RtcRoomActivity) {
                    if (null != mOnSendClickListener) {
                        // The listener gets null, since this dialog holds no WishEntity.
                        mOnSendClickListener.onSendClickListener(null);
                    }
                    // This dialog closes before the gift dialog opens, so the two are not shown
                    // together.
                    dismiss();
                    // The remark goes through the static Constants.mGiftRemark rather than a
                    // parameter, and it is assigned before showGiftDialog is called.
                    Constants.mGiftRemark = mRemark;
                    ((RtcRoomActivity) mContext).showGiftDialog(mTargetUserId, mTargetUserName, mTargetUserAvatar, null, mGiftId, false);
                    Analytics.onEvent("databox_giftPavilion_item_giftList_details_assist_click");
                }
                break;
        }
    }

    public void setOnSendClickListener(onSendClickListener onSendClickListener) {
        mOnSendClickListener = onSendClickListener;
    }

    /**
     * Callback for send taps; its WishEntity argument is always null from this class.
     */
    public interface onSendClickListener {
        void onSendClickListener(WishEntity wishEntity);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id bound above, including the recycler_view id from
        // x.lib's resources.
        return R.layout.dialog_gift_pav_detail;
    }

    @Override
    public boolean isTransparent() {
        return true;
    }

}
