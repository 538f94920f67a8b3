/*
 * Shows the details of either a skill order or a voice-chat order and lets the viewer act on it.
 * The intent extras read in init decide which one: init shows one of two header layouts and calls
 * loadSkillOrder or loadChatDetail. Their success callbacks pass the entity to bindOrderDetail or
 * bindChatDetail, which store it in skillOrder or chatDetail and set the isOrderSelf or isChatSelf
 * flag; the click handlers read these to pick the other party. The order action methods call the
 * server and, on success, post ORDER_REFRESH; when that event reaches onXEventMainThread the same
 * order is reloaded, so the screen redraws from server state. A Handler-driven countdownTask
 * rewrites the hint once a second while an order awaits payment or is in service; it is started
 * from bindOrderDetail and refreshPayCountdown and removed in onDestroy.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.SkillOrderEntity;
import com.dornera.app.entity.SkillUnit;
import com.dornera.app.entity.VoiceChatDetailEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.include.IncludeStep;
import com.wangcheng.olive.R;

import app.common.MainDialogUtils;
import app.http.FamilyApi;
import app.http.FollowApi;
import app.http.HeadlineApi;
import app.http.RequestHelper;
import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XDateUtils;
import x.lib.utils.XSystemUtil;
import x.lib.view.toolbar.XToolBar;
import x.lib.viewtext.XClickableSpan;
import x.lib.viewtext.XTextViewSetSpan;

/**
 * mContext and the init, initViews and onXEventMainThread hooks come from BaseActivity. onCreate
 * calls initViews before init because init reads stepView, which initViews creates.
 */
public class OrderDetailActivity extends BaseActivity {

    /**
     * Skill-order header avatar. It shows the customer (userId side) when the viewer is the
     * receiver, and the receiver otherwise.
     */
    @BindView(R.id.order_detail_avatar)
    public ImageView mAvatar;
    @BindView(R.id.order_detail_name)
    public TextView  mName;
    /**
     * Follow toggle shared by both layouts. Its text (focused/focus) and colour (txt_909/txt_303)
     * mirror the other party's follow state and are rewritten by both bind methods and by the
     * follow and unfollow callbacks.
     */
    @BindView(R.id.order_detail_focus)
    public TextView  mFocus;
    /**
     * Multi-line order summary whose copy label is made clickable through XTextViewSetSpan.
     */
    @BindView(R.id.order_detail_info)
    public TextView  mInfo;
    @BindView(R.id.order_detail_total)
    public TextView  mTotal;
    /**
     * Three lines: creation, start and end time.
     */
    @BindView(R.id.order_detail_time)
    public TextView  mTime;

    // 聊天 视图
    @BindView(R.id.order_detail_avatar_l)
    public ImageView mAvatarL;
    /**
     * The left pair shows the chat's userId side and the right pair its target, whichever of them
     * is the viewer.
     */
    @BindView(R.id.order_detail_name_l)
    public TextView  mNameL;
    @BindView(R.id.order_detail_avatar_r)
    public ImageView mAvatarR;
    @BindView(R.id.order_detail_name_r)
    public TextView  mNameR;

    @BindView(R.id.order_detail_status)
    public TextView mStatus;
    @BindView(R.id.order_detail_desc)
    public TextView mDesc;
    /**
     * Secondary button. It reads cancel in the pay-pending state and reject in WAIT_RECEIVE, and
     * is hidden from WAIT_SERVICE and IN_SERVICE onwards.
     */
    @BindView(R.id.order_detail_reject)
    public TextView mReject;
    @BindView(R.id.order_detail_contact)
    public TextView mContact;
    /**
     * Primary button. onViewClicked maps it to pay, receive, start or complete using the same
     * status checks as bindOrderDetail.
     */
    @BindView(R.id.order_detail_receive)
    public TextView mReceive;
    /**
     * Container for both buttons. init hides it for chats, and bindOrderDetail shows or hides it
     * depending on status and side.
     */
    @BindView(R.id.order_detail_buttons)
    public View     mButtonView;

    /**
     * Exactly one of these two headers is visible, chosen by isChat in init.
     */
    @BindView(R.id.order_detail_user)
    public View mUserView;
    @BindView(R.id.order_detail_user_chat)
    public View mUserChatView;

    /**
     * Read from the ORDER_IS_CHAT extra, default false. It selects the loader, the binder and
     * which entity the click handlers read.
     */
    public boolean                 isChat;
    /**
     * Read from the ORDER_ID extra and passed to every request. It is also the text copied for
     * chat orders.
     */
    public String                  orderId;
    /**
     * Set by the bind methods after a successful load. The follow callbacks null-check both
     * because one screen loads one kind.
     */
    public VoiceChatDetailEntity   chatDetail;
    public SkillOrderEntity        skillOrder;
    public IncludeStep             stepView;
    /**
     * The two flags point in opposite directions. isOrderSelf is true when the viewer is the
     * order's receiver, and isChatSelf is true when the viewer is the chat's initiating userId.
     * Both are used to pick the other party.
     */
    public boolean                 isOrderSelf, isChatSelf;
    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * main looper and may touch views.
     */
    public Handler                 handler    = new Handler();
    /**
     * Assigned in the instance initializer at the end of the class. That block runs during
     * construction, so the field is set before onCreate.
     */
    public Runnable                countdownTask;
    /**
     * Limits refreshPayCountdown to one reload per expired pay window. onResume clears it.
     */
    private boolean                payExpiryReloaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Views must be bound before initViews and init run, because both read the bound fields.
        ButterKnife.bind(this);
        initViews();
        init();
    }

    @OnClick({R.id.order_detail_receive,R.id.order_detail_reject,R.id.order_detail_contact
            ,R.id.order_detail_user,R.id.order_detail_user_chat_l,R.id.order_detail_user_chat_r
            ,R.id.order_detail_focus})
    public void onViewClicked(View view) {
        // All branches read skillOrder or chatDetail, which are set only after the first
        // successful load.
        switch (view.getId()){
            case R.id.order_detail_receive:
                // Pay status 11 is checked before order status, in the same order as
                // bindOrderDetail, so the action matches the label. With pay status 11 the button
                // reads order_pay and calls payOrder. Statuses with no matching branch, such as
                // COMPLETE, do nothing.
                if(skillOrder.getPayStatus() == 11){
                    payOrder(orderId);
                }else if(skillOrder.getOrderStatus() == Constants.OrderStatus.WAIT_RECEIVE){
                    receiveOrder(orderId);
                }else if(skillOrder.getOrderStatus() == Constants.OrderStatus.WAIT_SERVICE){
                    startOrder(orderId);
                }else if(skillOrder.getOrderStatus() == Constants.OrderStatus.IN_SERVICE){
                    completeOrder(orderId);
                }
                break;
            case R.id.order_detail_reject:
                // In the pay-pending state this button cancels the payment through cancelPay. In
                // WAIT_RECEIVE it rejects the order.
                if(skillOrder.getPayStatus() == 11){
                    cancelOrder(orderId);
                }else if(skillOrder.getOrderStatus() == Constants.OrderStatus.WAIT_RECEIVE){
                    rejectOrder(orderId);
                }
                break;
            case R.id.order_detail_contact:
                // Opens a private RongIM conversation with the other party. For chats that is the
                // target when the viewer initiated, else the initiator. For orders it is the
                // customer when the viewer is the receiver, else the receiver.
                String targetId="", targetName="";
                if(isChat){
                    targetId = isChatSelf ?chatDetail.getTargetUserId() :chatDetail.getUserId();
                    targetName = isChatSelf ?chatDetail.getTargetUserName() :chatDetail.getUserName();
                }else{
                    targetId = isOrderSelf ?skillOrder.getUserId() :skillOrder.getReceiveUserId();
                    targetName = isOrderSelf ?skillOrder.getUserName() :skillOrder.getReceiveUserName();
                }
                RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.PRIVATE, targetId, targetName,0);
                break;
            case R.id.order_detail_user:
            case R.id.order_detail_user_chat_l:
            case R.id.order_detail_user_chat_r:
                // The order header opens the other party's profile. The two chat avatars open the
                // side they display, regardless of who is viewing.
                if(view.getId() == R.id.order_detail_user){
                    UserActivity.launchUserActivity(mContext, isOrderSelf ?skillOrder.getUserId() :skillOrder.getReceiveUserId());
                }else if(view.getId() == R.id.order_detail_user_chat_l){
                    UserActivity.launchUserActivity(mContext, chatDetail.getUserId());
                }else if(view.getId() == R.id.order_detail_user_chat_r){
                    UserActivity.launchUserActivity(mContext, chatDetail.getTargetUserId());
                }
                break;
            case R.id.order_detail_focus:
                // Folds the chat booleans and the order's integer flag into one 1/0 value. 1 leads
                // to unfollowUser, and any other value leads to followUser.
                int status=0;
                String userId = "";
                if(isChat){
                    status = isChatSelf ?(chatDetail.isTargetFollowStatus() ?1 :0) :(chatDetail.isFollowStatus() ?1 :0);
                    userId = isChatSelf ?chatDetail.getTargetUserId() :chatDetail.getUserId();
                }else{
                    status = isOrderSelf ?skillOrder.getUserFollowStatus() :skillOrder.getReceiveUserFollowStatus();
                    userId = isOrderSelf ?skillOrder.getUserId() :skillOrder.getReceiveUserId();
                }

                if(status == 1){
                    unfollowUser(userId);
                }else{
                    followUser(userId);
                }
                break;
        }
    }

    @Override
    public void init() {
        // A missing ORDER_IS_CHAT extra means a skill order.
        orderId = getIntent().getStringExtra("ORDER_ID");
        isChat = getIntent().getBooleanExtra("ORDER_IS_CHAT", false);
        // Visibility is set before the asynchronous load so the other layout never shows. Chats
        // also hide the buttons and the step view entirely.
        mUserView.setVisibility(isChat ?View.GONE :View.VISIBLE);
        mUserChatView.setVisibility(isChat ?View.VISIBLE :View.GONE);
        mButtonView.setVisibility(isChat ?View.GONE :View.VISIBLE);
        stepView.getView().setVisibility(isChat ?View.GONE :View.VISIBLE);
        if(isChat){
            loadChatDetail(orderId);
        }else {
            loadSkillOrder(orderId);
        }
    }

    @Override
    public void initViews() {
        new XToolBar(this, R.id.order_detail_toolbar).setTitle(R.string.title_order);
        // Default step labels at step 1. bindOrderDetail overwrites the labels and the step for
        // each status.
        stepView = new IncludeStep(this, R.id.order_detail_step).setStepTxt(getString(R.string.order_filter_6), getString(R.string.order_filter_7), getString(R.string.order_filter_9)).setStep(1);
    }

    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        // ORDER_REFRESH is posted by this class's action methods and by countdownTask. It reloads
        // whichever kind of order the screen shows.
        if(event.eventType.equals("ORDER_REFRESH")){
            if(isChat){
                loadChatDetail(orderId);
            }else{
                loadSkillOrder(orderId);
            }
        }
    }

    public final void followUser(final String userId) {
        // On success it flips the follow flag on whichever entity is loaded, updates mFocus,
        // broadcasts FOLLOW_USER with the user id and raises the locally stored follow count. A
        // failed result toasts the server message, and the error callback does nothing.
        RequestHelper.request(mContext, ApiClient.createService(FollowApi.class).follow(userId)).subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                if (entity.isSuccess()) {
                    // The flag chosen is the one the bind method reads for the displayed party, so
                    // the next click on mFocus takes the unfollow path.
                    if(skillOrder != null){
                        if(isOrderSelf){
                            skillOrder.setUserFollowStatus(1);
                        }else{
                            skillOrder.setReceiveUserFollowStatus(1);
                        }
                    }

                    if(chatDetail != null){
                        if(isChatSelf){
                            chatDetail.setTargetFollowStatus(true);
                        }else{
                            chatDetail.setFollowStatus(true);
                        }
                    }
                    EventBus.getDefault().post(new XEvent("FOLLOW_USER", userId));
                    mFocus.setText(getString(R.string.focused));
                    mFocus.setTextColor(ResourceUtils.getColor(x.lib.R.color.txt_909));
                    // The current user's record in GreenDao is read, incremented and written back
                    // so other screens see the new count.
                    User user = GreenDaoManager.getInstance().getUserDao();
                    user.setFollowCount(user.getFollowCount() + 1);
                    GreenDaoManager.getInstance().updateUser(user);
                } else {
                    XToast.showToast(entity.getMsg());
                }
            }

            @Override
            public void error(Throwable e) {

            }
        }));
    }

    public final void unfollowUser(final String userId) {
        // Mirror of followUser. It clears the flags, posts UN_FOLLOW_USER and lowers the stored
        // follow count.
        RequestHelper.request(mContext, ApiClient.createService(FollowApi.class).unfollow(userId)).subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                if (entity.isSuccess()) {
                    if(skillOrder != null){
                        if(isOrderSelf){
                            skillOrder.setUserFollowStatus(0);
                        }else{
                            skillOrder.setReceiveUserFollowStatus(0);
                        }
                    }

                    if(chatDetail != null){
                        if(isChatSelf){
                            chatDetail.setTargetFollowStatus(false);
                        }else{
                            chatDetail.setFollowStatus(false);
                        }
                    }
                    EventBus.getDefault().post(new XEvent("UN_FOLLOW_USER", userId));
                    mFocus.setText(getString(R.string.focus));
                    mFocus.setTextColor(ResourceUtils.getColor(x.lib.R.color.txt_303));
                    User user = GreenDaoManager.getInstance().getUserDao();
                    // Clamps at zero: a count of 1 or 0 becomes 0 and a count of 5 becomes 4, so
                    // the stored count never goes negative.
                    if (user.getFollowCount() <= 1)
                        user.setFollowCount(0);
                    else
                        user.setFollowCount(user.getFollowCount() - 1);
                    GreenDaoManager.getInstance().updateUser(user);
                } else {
                    XToast.showToast(entity.getMsg());
                }
            }

            @Override
            public void error(Throwable e) {

            }
        }));
    }

    public final void bindChatDetail(VoiceChatDetailEntity entity){
        chatDetail = entity;
        // The viewer is the initiator when the chat's userId equals the id of the user stored in
        // GreenDao.
        isChatSelf = entity.getUserId().equals(GreenDaoManager.getInstance().getUserDao().getUserId());
        ImageLoader.loadAuto(entity.getUserAvatar(), mAvatarL, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        mNameL.setText(entity.getUserName());
        ImageLoader.loadAuto(entity.getTargetUserAvatar(), mAvatarR, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        mNameR.setText(entity.getTargetUserName());
        // The toggle reflects the other party: the target's flag when the viewer initiated, the
        // initiator's flag otherwise.
        if(isChatSelf){
            mFocus.setText( getString(entity.isTargetFollowStatus() ? R.string.focused :  R.string.focus));
            mFocus.setTextColor(ResourceUtils.getColor(entity.isTargetFollowStatus()?x.lib.R.color.txt_909:x.lib.R.color.txt_303));
        }else{
            mFocus.setText( getString(entity.isFollowStatus() ? R.string.focused :  R.string.focus));
            mFocus.setTextColor(ResourceUtils.getColor(entity.isFollowStatus()?x.lib.R.color.txt_909:x.lib.R.color.txt_303));
        }

        // Four lines: the order id followed by two spaces and the copy label, the skill name, the
        // price with its type name over the unit from SkillUnit.toEnum(2), and the minutes. The
        // clickable range is found by indexOf. With orderId "A1" the label starts at index 4 and
        // ends at 4 plus its length.
        String CopyComment = getString(R.string.copy_comment);
        String info = orderId +"  "+ CopyComment +"\n"+ entity.getSkillName() +"\n"+ entity.getHisPrice() + entity.getHisPriceTypeName() +"/"+ SkillUnit.toEnum(2).getValue() +"\n"+ entity.getHisCoinMinutes();
        new XTextViewSetSpan(mInfo, info)
                .setTextClickSpan( info.indexOf(CopyComment), (info.indexOf(CopyComment) + CopyComment.length()), new XClickableSpan(mContext, R.color.txt_blue, v -> copyChatOrderId(v)))
                .show();

        // The ternary mixes a String and a number, so concatenation uses either "--" or the
        // amount. An amount of 0 gives "--" plus the type name, and 30 gives "30" plus the type
        // name.
        mTotal.setText((entity.getConsumeAmount() == 0 ?"--" :entity.getConsumeAmount())+ entity.getHisPriceTypeName());
        // Timestamps are milliseconds. A zero start or stop time prints "- -" instead of a 1970
        // date.
        String time = XDateUtils.formatMillisToDate(entity.getHisCreateTime(), "yyyy-MM-dd HH:mm:ss") +"\n"+ (entity.getHisStartTime() == 0 ?"- -" :XDateUtils.formatMillisToDate(entity.getHisStartTime(), "yyyy-MM-dd HH:mm:ss")) +"\n"+ (entity.getHisStopTime() == 0 ?"- -" :XDateUtils.formatMillisToDate(entity.getHisStopTime(), "yyyy-MM-dd HH:mm:ss"));
        mTime.setText(time);

        // 聊天订单状态 101响铃 201通话中 301结束 302取消 303拒绝
        if(entity.getHisStatus() == Constants.ChatStatus.Ringing){
            // A hisStatus outside these five leaves mStatus and mDesc as they were.
            mStatus.setText(getString(R.string.order_filter_1));
            mDesc.setText(getString(R.string.chat_status_ringing));
        }else if(entity.getHisStatus() == Constants.ChatStatus.Calling){
            mStatus.setText(getString(R.string.order_filter_2));
            mDesc.setText(getString(R.string.chat_status_calling));
        }else if(entity.getHisStatus() == Constants.ChatStatus.Closed){
            mStatus.setText(getString(R.string.order_filter_3));
            mDesc.setText(getString(R.string.chat_status_closed));
        }else if(entity.getHisStatus() == Constants.ChatStatus.Rejected){
            mStatus.setText(getString(R.string.order_filter_11));
            mDesc.setText(getString(R.string.chat_status_reject));
        }else if(entity.getHisStatus() == Constants.ChatStatus.Canceled){
            mStatus.setText(getString(R.string.order_filter_12));
            mDesc.setText(getString(R.string.chat_status_cancel));
        }
    }

    public final void bindOrderDetail(SkillOrderEntity entity){
        skillOrder = entity;
        // The viewer is the receiver when the order's receiveUserId equals the stored user's id.
        // The header, name and follow toggle then show the customer.
        isOrderSelf = entity.getReceiveUserId().equals(GreenDaoManager.getInstance().getUserDao().getUserId());
        ImageLoader.loadAuto(isOrderSelf ?entity.getUserAvatar() :entity.getReceiveUserAvatar(), mAvatar, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        mName.setText(isOrderSelf ?entity.getUserName() :entity.getReceiveUserName());
        mFocus.setText( getString((isOrderSelf ?entity.getUserFollowStatus() :entity.getReceiveUserFollowStatus()) == 1 ? R.string.focused :  R.string.focus));
        mFocus.setTextColor(ResourceUtils.getColor((isOrderSelf ?entity.getUserFollowStatus() :entity.getReceiveUserFollowStatus()) == 1?x.lib.R.color.txt_909:x.lib.R.color.txt_303));

        // Order amounts use Constants.COIN_NAME. The unit comes from the order's own unit, where
        // the chat view uses a fixed SkillUnit.toEnum(2).
        mTotal.setText(skillOrder.getPayAmount() + Constants.COIN_NAME);
        String CopyComment = getString(R.string.copy_comment);
        String info = skillOrder.getOrderId() +"  "+ CopyComment +"\n"+ skillOrder.getSkillName() +"\n"+ skillOrder.getOrderPrice() + Constants.COIN_NAME +"/"+ SkillUnit.toEnum(skillOrder.getUnit()).getValue() +"\n"+ skillOrder.getQuantity();
        new XTextViewSetSpan(mInfo, info)
                .setTextClickSpan( info.indexOf(CopyComment), (info.indexOf(CopyComment) + CopyComment.length()), new XClickableSpan(mContext, R.color.txt_blue, v -> copyOrderId(v)))
                .show();

        // Same three-line layout as the chat view, with zero start or end time shown as "- -".
        String time = XDateUtils.formatMillisToDate(skillOrder.getCreateTime(), "yyyy-MM-dd HH:mm:ss") +"\n"+ (skillOrder.getStartTime() == 0 ?"- -" :XDateUtils.formatMillisToDate(skillOrder.getStartTime(), "yyyy-MM-dd HH:mm:ss")) +"\n"+ (skillOrder.getEndTime() == 0 ?"- -" :XDateUtils.formatMillisToDate(skillOrder.getEndTime(), "yyyy-MM-dd HH:mm:ss"));
        mTime.setText(time);

        // Pay status is checked first, then the order-status chain. A status that matches no
        // branch keeps the texts and visibility from the previous bind or from initViews.
        if(skillOrder.getPayStatus() == 11){
            mStatus.setText(getString(R.string.order_status_wating_pay));
            // Starts the pay countdown only if the window has not already run out. Otherwise it
            // triggers a single reload.
            refreshPayCountdown();
            // While payment is pending, the reject and receive buttons become cancel and pay.
            stepView.setStepTxt(getString(R.string.order_filter_5), getString(R.string.order_filter_8), getString(R.string.order_filter_9)).setStep(1);
            mReject.setText(getString(R.string.order_cancel));
            mReceive.setText(getString(R.string.order_pay));
            // Pay and cancel are offered to the customer, so the buttons are hidden from the
            // receiver.
            mButtonView.setVisibility(isOrderSelf ?View.GONE :View.VISIBLE);
        }else if(skillOrder.getOrderStatus() == Constants.OrderStatus.WAIT_RECEIVE){
            mStatus.setText(getString(isOrderSelf ?R.string.order_status_wating_receive1 :R.string.order_status_wating_receive2));
            mDesc.setText(getString(isOrderSelf ?R.string.order_wating_receive_hint1 : R.string.order_wating_receive_hint2));
            stepView.setStepTxt(getString(R.string.order_filter_6), getString(R.string.order_filter_8), getString(R.string.order_filter_9)).setStep(1);
            mReject.setText(getString(R.string.order_reject));
            mReceive.setText(getString(R.string.order_receiving));
            // Receive and reject are offered to the receiver.
            mButtonView.setVisibility(isOrderSelf ?View.VISIBLE :View.GONE);
        }else if(skillOrder.getOrderStatus() == Constants.OrderStatus.WAIT_SERVICE){
            mStatus.setText(getString(isOrderSelf ?R.string.order_filter_7 :R.string.order_status_wating_service2));
            mDesc.setText(getString(isOrderSelf ?R.string.order_wating_service_hint1 : R.string.order_wating_service_hint2));
            stepView.setStepTxt(getString(R.string.order_filter_111), getString(R.string.order_filter_7), getString(R.string.order_filter_9)).setStep(2);
            // Only the primary button remains, and it calls startOrder for the receiver.
            mReject.setVisibility(View.GONE);
            mReceive.setText(getString(R.string.order_start));
            mButtonView.setVisibility(isOrderSelf ?View.VISIBLE :View.GONE);
        }else if(skillOrder.getOrderStatus() == Constants.OrderStatus.IN_SERVICE){
            mStatus.setText(getString(R.string.order_filter_8));
            // No expiry check here. countdownTask measures 30 minutes from startTime and reloads
            // when that runs out.
            handler.post(countdownTask);
            stepView.setStepTxt(getString(R.string.order_filter_111), getString(R.string.order_filter_8), getString(R.string.order_filter_9)).setStep(2);
            mReject.setVisibility(View.GONE);
            mReceive.setText(getString(R.string.order_complete));
            // Complete is offered to the customer, who calls completeOrder.
            mButtonView.setVisibility(isOrderSelf ?View.GONE :View.VISIBLE);
        }else if(skillOrder.getOrderStatus() == Constants.OrderStatus.COMPLETE || (skillOrder.getOrderStatus() == Constants.OrderStatus.EVALUATE)){
            mStatus.setText(getString(R.string.order_status_complete));
            mDesc.setText(getString(isOrderSelf ?R.string.order_complete_hint1 : R.string.order_complete_hint2));
            stepView.setStepTxt(getString(R.string.order_filter_111), getString(R.string.order_filter_222), getString(R.string.order_filter_9)).setStep(3);
            mReceive.setText(getString(R.string.order_waiting_comment));
            mButtonView.setVisibility(View.GONE);
        }else if(skillOrder.getOrderStatus() == Constants.OrderStatus.CANCEL){
            // Cancelled and rejected orders hide the step bar and the buttons.
            stepView.getView().setVisibility(View.GONE);
            mStatus.setText(getString(R.string.order_status_cancel));
            mDesc.setText(getString(isOrderSelf ?R.string.order_cancel_hint1 : R.string.order_cancel_hint2));
            mButtonView.setVisibility(View.GONE);
        }else if(skillOrder.getOrderStatus() == Constants.OrderStatus.REJECT){
            stepView.getView().setVisibility(View.GONE);
            mStatus.setText(getString(R.string.order_status_reject));
            mDesc.setText(getString(isOrderSelf ?R.string.order_reject_hint1 : R.string.order_reject_hint2));
            mButtonView.setVisibility(View.GONE);
        }
    }

    /**
     * 订单详情
     */
    public final void loadSkillOrder(String orderId){
        // Success binds the entity. A failed result toasts the server message, and the empty error
        // callback leaves the screen as it was.
        RequestHelper.request(mContext, ApiClient.createService(FamilyApi.class).getOrderDetail(orderId)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<SkillOrderEntity>>() {
            @Override
            public void onNext(ResultEntity<SkillOrderEntity> entity) {
                if (entity.isSuccess()) {
                    bindOrderDetail(entity.getData());
                } else {
                    XToast.showToast(entity.getMsg());
                }
            }

            @Override
            public void error(Throwable t) {
            }
        }));
    }

    /**
     * 聊天订单详情
     */
    public final void loadChatDetail(String orderId){
        // Chat counterpart of loadSkillOrder: it fetches from HeadlineApi and binds through
        // bindChatDetail.
        RequestHelper.request(mContext, ApiClient.createService(HeadlineApi.class).getVoiceChatDetail(orderId)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<VoiceChatDetailEntity>>() {
            @Override
            public void onNext(ResultEntity<VoiceChatDetailEntity> entity) {
                if (entity.isSuccess()) {
                    bindChatDetail(entity.getData());
                } else {
                    XToast.showToast(entity.getMsg());
                }
            }

            @Override
            public void error(Throwable t) {
            }
        }));
    }

    public final void startOrder(String orderId){
        // Changes no local state. The screen updates when the posted ORDER_REFRESH reloads the
        // order.
        RequestHelper.request(mContext, ApiClient.createService(FamilyApi.class).startService(orderId)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                if (entity.isSuccess()) {
                    EventBus.getDefault().post(new XEvent("ORDER_REFRESH", null));
                    XToast.showToastImage(getString(R.string.order_start), R.drawable.icon_toast_success);
                } else {
                    XToast.showToast(entity.getMsg());
                }
            }

            @Override
            public void error(Throwable t) {
            }
        }));
    }

    public final void completeOrder(String orderId){
        // Calls confirmService. Like the other actions, it relies on ORDER_REFRESH to redraw.
        RequestHelper.request(mContext, ApiClient.createService(FamilyApi.class).confirmService(orderId)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                if (entity.isSuccess()) {
                    EventBus.getDefault().post(new XEvent("ORDER_REFRESH", null));
                    XToast.showToastImage(getString(R.string.order_complete_success), R.drawable.icon_toast_success);
                } else {
                    XToast.showToast(entity.getMsg());
                }
            }

            @Override
            public void error(Throwable t) {
            }
        }));
    }

    public final void receiveOrder(String orderId){
        // Receiver's accept action in WAIT_RECEIVE.
        RequestHelper.request(mContext, ApiClient.createService(FamilyApi.class).receiveOrder(orderId)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                if (entity.isSuccess()) {
                    EventBus.getDefault().post(new XEvent("ORDER_REFRESH", null));
                    XToast.showToastImage(getString(R.string.order_receive_success), R.drawable.icon_toast_success);
                } else {
                    XToast.showToast(entity.getMsg());
                }
            }

            @Override
            public void error(Throwable t) {
            }
        }));
    }

    public final void rejectOrder(String orderId){
        // Receiver's reject action in WAIT_RECEIVE.
        RequestHelper.request(mContext, ApiClient.createService(FamilyApi.class).rejectOrder(orderId)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                if (entity.isSuccess()) {
                    EventBus.getDefault().post(new XEvent("ORDER_REFRESH", null));
                    XToast.showToastImage(getString(R.string.order_reject_success), R.drawable.icon_toast_success);
                } else {
                    XToast.showToast(entity.getMsg());
                }
            }

            @Override
            public void error(Throwable t) {
            }
        }));
    }

    public final void payOrder(String orderId){
        RequestHelper.request(mContext, ApiClient.createService(FamilyApi.class).payOrder(orderId)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                if (entity.isSuccess()) {
                    // REFRESH_WALLET goes out before ORDER_REFRESH so wallet listeners update
                    // alongside the order.
                    EventBus.getDefault().post(new XEvent("REFRESH_WALLET", null));
                    EventBus.getDefault().post(new XEvent("ORDER_REFRESH", null));
                    XToast.showToastImage(getString(R.string.pay_success), R.drawable.icon_toast_success);
                } else {
                    // The OPERATION_FAILED code opens a dialog whose first button leads to
                    // recharging and whose cancel button has no listener. Other failures toast the
                    // server message.
                    if(entity.getCode().equals("OPERATION_FAILED")){
                        MainDialogUtils.buildStyledDialog(mContext, getString(R.string.little_money_little), "", getString(R.string.recharge_now),
                                        ResourceUtils.getColor(x.lib.R.color.md_white_1000), R.drawable.btn_login, mainDialog -> gotoRecharge(mainDialog),
                                getString(R.string.cancel), ResourceUtils.getColor(x.lib.R.color.txt_303), R.drawable.shape_f7f7fa_c20,null)
                                .show();
                    }else{
                        XToast.showToast(entity.getMsg());
                    }
                }

            }

            private void gotoRecharge(MainDialog dialog) {
                // Dismisses before leaving. No refresh is posted, so on return onResume re-checks
                // the pay window of the order already loaded.
                dialog.dismiss();
                startActivity(new Intent(mContext, RechargeActivity.class));
            }

            @Override
            public void error(Throwable t) {
            }
        }));
    }

    public final void cancelOrder(String orderId){
        // Calls cancelPay. It is reached from the reject button while pay status is 11.
        RequestHelper.request(mContext, ApiClient.createService(FamilyApi.class).cancelPay(orderId)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                if (entity.isSuccess()) {
                    EventBus.getDefault().post(new XEvent("ORDER_REFRESH", null));
                    XToast.showToastImage(getString(R.string.order_status_cancel), R.drawable.icon_toast_success);
                } else {
                    XToast.showToast(entity.getMsg());
                }
            }

            @Override
            public void error(Throwable t) {
            }
        }));
    }

    private void copyChatOrderId(View v){
        // Copies the intent's orderId, which is the id shown at the start of the chat info text.
        XSystemUtil.copy(mContext, orderId);
        XToast.showToast(R.string.hint_copy);
    }

    private void copyOrderId(View v){
        // Copies the id from the loaded entity, matching the first line of the order info text.
        XSystemUtil.copy(mContext, skillOrder.getOrderId());
        XToast.showToast(R.string.hint_copy);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending countdown posts so the task stops rewriting views or reloading after the
        // activity ends.
        handler.removeCallbacks(countdownTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the guard lets each return to the screen trigger one reload if the pay window
        // lapsed in the meantime.
        payExpiryReloaded = false;
        refreshPayCountdown();
    }

    /**
     * Does nothing until an order is bound or when pay status is not 11.
     */
    public final void refreshPayCountdown() {
        if(skillOrder == null){
            return;
        }

        if(skillOrder.getPayStatus() == 11){
            // Payment must arrive within 600 seconds of creation. For example, an order created
            // 240 seconds ago leaves 600 - 240 = 360 seconds. At zero or below, the order is
            // reloaded once so the server's new state is shown, and the ticking task is not started.
            long seconds = 10*60 - (System.currentTimeMillis() - skillOrder.getCreateTime())/1000;
            if(seconds <= 0){
                if(!payExpiryReloaded){
                    payExpiryReloaded = true;
                    loadSkillOrder(orderId);
                }
                return;
            }

            // Starts the once-a-second loop in countdownTask.
            handler.post(countdownTask);
        }
    }

    {
        // Updates the countdown hint every second; reloads the order once time runs out
        countdownTask = new Runnable() {
            @Override
            public void run() {
                // The pay and in-service checks are independent. Each stops the loop and reloads
                // when its window has passed.
                if(skillOrder != null){
                    if(skillOrder.getPayStatus() == 11){
                        long validSeconds = 10 * 60;
                        // The code treats a result starting with "-" as an expired window.
                        String countdown = XDateUtils.formatSecondsCountDown(skillOrder.getCreateTime(), validSeconds);
                        if (countdown.startsWith("-")) {
                            // Removing pending posts and returning before the reschedule stops the
                            // loop. The posted ORDER_REFRESH also reaches onXEventMainThread,
                            // which issues one more load.
                            handler.removeCallbacks(countdownTask);
                            loadSkillOrder(orderId);
                            EventBus.getDefault().post(new XEvent("ORDER_REFRESH", null));
                            return;
                        }else{
                            mDesc.setText(String.format(getString(R.string.order_wating_pay_hint), countdown));
                        }
                    }

                    if(skillOrder.getOrderStatus() == Constants.OrderStatus.IN_SERVICE){
                        // The service window is 30 * 60 = 1800 seconds, counted from startTime.
                        long validSeconds = 30 * 60;
                        String countdown = XDateUtils.formatSecondsCountDown(skillOrder.getStartTime(), validSeconds);
                        if (countdown.startsWith("-")) {
                            handler.removeCallbacks(countdownTask);
                            loadSkillOrder(orderId);
                            EventBus.getDefault().post(new XEvent("ORDER_REFRESH", null));
                            return;
                        }else{
                            mDesc.setText(String.format(getString(R.string.order_servicing_hint1), countdown));
                        }
                    }
                }
                // Reached whenever no window expired, including a null order or other statuses, so
                // the task keeps rescheduling itself one second later.
                handler.postDelayed(countdownTask, 1000);
            }
        };
    }
}
