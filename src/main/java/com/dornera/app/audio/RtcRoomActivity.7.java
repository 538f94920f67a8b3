package com.dornera.app.audio;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import analytics.Analytics;
import app.user.DataCallback;
import presenter.RoomPresenter;
import presenter.RtcRoomView;

import butterknife.BindView;
import com.dornera.app.activity.BaseActivity;
import com.dornera.app.activity.RoomDetailFragment;
import com.dornera.app.adapter.chat.ChatAdapter;
import com.dornera.app.entity.EmojiEntity;
import com.dornera.app.entity.RoomInfo;
import com.dornera.app.entity.SeatInfo;
import com.dornera.app.util.HeadlineNoticeLayout;
import com.dornera.app.widget.PagView;
import com.dornera.app.widget.RoomBottomLayout;
import com.dornera.app.widget.RoomControlButton;
import com.dornera.app.widget.RoomNoticeLayout;
import com.dornera.app.widget.RoomTopLayout;
import com.dornera.app.widget.dialog.AudioMoreMenuDialog;
import com.dornera.app.widget.dialog.PigWebDialog;
import com.dornera.app.widget.dialog.RoomEmojiDialog;
import com.dornera.app.widget.dialog.RoomRuleDialog;
import com.dornera.app.widget.gift.GiftPagLayout;
import com.dornera.app.widget.reward.GiftIdentify;
import com.wangcheng.olive.R;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.libpag.PAGFile;
import org.libpag.PAGScaleMode;
import org.libpag.PAGView;
import x.lib.eventbus.XEvent;
import x.lib.toast.XToast;
import x.lib.utils.XAppUtils;
import x.lib.utils.XDpUtil;

/**
 * Shared setup for room screens. It binds the top and bottom bars, the gift-combo background
 * effect and the marquee animations. Concrete rooms extend this abstract class.
 */
public abstract class RtcRoomActivity extends BaseActivity
        implements RtcRoomView {

    @BindView(R.id.room_more_gf)
    public FrameLayout mRoomGfFrame;
    @BindView(R.id.room_top)
    public RoomTopLayout mRoomTopLayout;
    @BindView(R.id.room_bottom)
    public RoomBottomLayout mRoomBottomLayout;
    @BindView(R.id.room_gift_combo)
    public GiftPagLayout mGiftComboLayout;
    @BindView(R.id.room_notice)
    public RoomNoticeLayout mNoticeLayout;

    @BindView(R.id.view_flipper_wish)
    public ViewFlipper mWishFillpper;
    @BindView(R.id.room_col_seat)
    public RoomControlButton mLeaveSeatButton;
    @BindView(R.id.room_col_stage)
    public RoomControlButton mLoveStageButton;

    @BindView(R.id.room_marquee_pag)
    public PagView mLoverNoticeLayout;
    @BindView(R.id.room_marquee_headline_notice)
    public HeadlineNoticeLayout mHeadlineNoticeLayout;
    @BindView(R.id.room_lover_enter)
    public PagView mLoverEnterView;

    public RoomInfo roomInfo;
    public List<SeatInfo> seatList;
    public RoomDetailFragment roomDetailFragment;

    public RoomPresenter roomPresenter;
    public ChatAdapter chatAdapter;
    public String roomId, ownerId, currentUserId;
    public boolean roomActive, inQueue;

    @Override
    public void initViews() {
        EventBus.getDefault().l(new XEvent("SMALL_ROOM_DISMISS", null));

        mLeaveSeatButton.setVisibility(View.GONE);
        mLoveStageButton.setVisibility(View.GONE);
        mWishFillpper.setInAnimation(this, R.anim.animation_down_up_in_animation);
        mWishFillpper.setOutAnimation(this, R.anim.animation_down_up_out_animation);
        // Each flip waits 3000 ms, and the in and out animations above run on every change.
        mWishFillpper.setFlipInterval(3000);

        // Every handler below reads roomInfo, so it must be set before the bars accept clicks.
        mRoomTopLayout.setOnClickListener(new RoomTopLayout.OnClickListener() {
            @Override
            public void onRoomDetail() {
                forwardRoomDetail(RtcRoomActivity.this);
            }

            @Override
            public void onUser() {
                // Room types 301 and 302 log their own event. The voiceroom event below is logged
                // for every type, so those rooms record two events per click. The other handlers
                // follow the same pattern.
                if (roomInfo.getRoomType() == 301) {
                    Analytics.onEvent("auctionroom_userlist_click");
                } else if (roomInfo.getRoomType() == 302) {
                    Analytics.onEvent("personalliveroom_userlist_click");
                }
                Analytics.onEvent("voiceroom_userlist_click");
                forwardSeatUpdate(RtcRoomActivity.this, 1);
            }

            @Override
            public void onRank() {
                if (roomInfo.getRoomType() == 301) {
                    Analytics.onEvent("auctionroom_rankinglist_click");
                } else if (roomInfo.getRoomType() == 302) {
                    Analytics.onEvent("personalliveroom_rankinglist_click");
                }
                Analytics.onEvent("voiceroom_rankinglist_click");
                showRankDialog();
            }

            @Override
            public void onRule() {
                if (roomInfo.getRoomType() == 301) {
                    Analytics.onEvent("auctionroom_introduce_click");
                } else if (roomInfo.getRoomType() == 302) {
                    Analytics.onEvent("personalliveroom_introduce_click");
                }
                Analytics.onEvent("voiceroom_introduce_click");
                new RoomRuleDialog(mContext)
                        .setContentText(roomInfo.getRoomRule()).show();
            }

            @Override
            public void onCollect(boolean isCollect) {
                toggleCollect(isCollect);
            }

            @Override
            public void onMore() {
                if (roomInfo.getRoomType() == 301) {
                    Analytics.onEvent("auctionroom_topmore_click");
                } else if (roomInfo.getRoomType() == 302) {
                    Analytics.onEvent("personalliveroom_topmore_click");
                }
                Analytics.onEvent("voiceroom_topmore_click");
                showMoreMenu();
            }
        });

        mRoomBottomLayout.setOnClickListener(new RoomBottomLayout.OnClickListener() {
            @Override
            public void onChat() {
                if (roomInfo.getRoomType() == 301) {
                    Analytics.onEvent("auctionroom_chat_click");
                } else if (roomInfo.getRoomType() == 302) {
                    Analytics.onEvent("personalliveroom_chat_click");
                }
                Analytics.onEvent("voiceroom_chat_click");
                // Analytics fire before the login check, so clicks by logged-out users are still
                // counted.
                if (!((BaseActivity) mContext).checkLogin()) return;
                // Only a value of exactly 1 opens text input. Any other value shows the
                // chat-closed toast.
                if (roomInfo.getRoomChatEnabled() == 1) {
                    showTextInputDialog(null, null, null, false, false);
                } else {
                    XToast.showToast(getString(R.string.close_chat));
                }
            }

            @Override
            public void onEmoji() {
                if (roomInfo.getRoomType() == 301) {
                    Analytics.onEvent("auctionroom_expression_click");
                } else if (roomInfo.getRoomType() == 302) {
                    Analytics.onEvent("personalliveroom_expression_click");
                }
                Analytics.onEvent("voiceroom_expression_click");
                roomPresenter.loadEmojis(roomId, new DataCallback<List<EmojiEntity>>() {
                    @Override
                    public void data(List<EmojiEntity> data) {
                        RoomEmojiDialog.newInstance(data)
                                .setCallback(new DataCallback<EmojiEntity>() {
                                    @Override
                                    public void data(EmojiEntity data) {
                                        // Login is checked when an emoji is picked, not when the
                                        // list is loaded.
                                        if (!((BaseActivity) mContext).checkLogin()) return;
                                        roomPresenter.muteUser(roomId, data.getExpId());
                                    }
                                })
                                .show(getSupportFragmentManager(), "emoji");
                    }
                });
            }

            @Override
            public void onGift() {
                if (roomInfo.getRoomType() == 301) {
                    Analytics.onEvent("auctionroom_gift_click");
                } else if (roomInfo.getRoomType() == 302) {
                    Analytics.onEvent("personalliveroom_gift_click");
                }
                Analytics.onEvent("voiceroom_gift_click");
                if (!((BaseActivity) mContext).checkLogin()) return;
                // The gift dialog opens only in type-302 rooms with a non-empty owner who is not
                // the current user. Every other case dismisses any gift dialog that is open.
                if (roomInfo.getRoomType() == 302
                        && !TextUtils.isEmpty(ownerId) &&
                        !ownerId.equals(currentUserId)) {
                    showGiftDialog(ownerId, null, null, 0, null, false);
                } else {
                    dismissGiftDialog();
                }

            }

            @Override
            public void onGame() {
                // Only the generic event is logged here, whatever the room type.
                Analytics.onEvent("voiceroom_game_click");
                forwardGameClick(RtcRoomActivity.this);
            }

            @Override
            public void onSound() {
                if (roomInfo.getRoomType() == 301) {
                    Analytics.onEvent("auctionroom_volume_click");
                } else if (roomInfo.getRoomType() == 302) {
                    Analytics.onEvent("personalliveroom_volume_click");
                }
                Analytics.onEvent("voiceroom_volume_click");
                // Flip first, then read, so the speaker setting follows the new selection.
                mRoomBottomLayout.setSoundSelectChanged();
                roomPresenter.setSpeakerEnabled(mRoomBottomLayout.getSoundSelected());
            }

            @Override
            public void onMac() {
                // A null seat index means the user holds no seat, so the disabled-mic check is
                // skipped. Otherwise the index must be valid for seatList. A mic-disabled value of
                // 1 stops the toggle before any state changes.
                if (null != roomPresenter.getSeatIndex() && (seatList.get(roomPresenter.getSeatIndex()).getMicDisabled() == 1)) {
                    XToast.showToast(R.string.seat_is_forbidden);
                    return;
                }
                // The selection flips first, so both presenter calls below get the new state.
                // toggleMic sends 1 for on and 0 for off.
                mRoomBottomLayout.setMacSelectChanged();
                onRoomResumed();
                roomPresenter.setRtcPublishing(mRoomBottomLayout.getMacSelected());
                roomPresenter.toggleMic(roomId, mRoomBottomLayout.getMacSelected() ? 1 : 0);
            }

            @Override
            public void onMenu() {
                if (roomInfo.getRoomType() == 301) {
                    Analytics.onEvent("auctionroom_more_click");
                } else if (roomInfo.getRoomType() == 302) {
                    Analytics.onEvent("personalliveroom_more_click");
                }
                Analytics.onEvent("voiceroom_more_click");
                forwardOpenMenu(RtcRoomActivity.this);
            }

            @Override
            public void onCustom(int itemId, String url) {
                // Id 0 loads the first-recharge config and 101 opens the given url in a web
                // dialog. Any other id does nothing.
                switch (itemId) {
                    case 0:
                        roomPresenter.loadFirstRechargeConfig();
                        break;
                    case 101:
                        if (roomInfo.getRoomType() == 301) {
                            Analytics.onEvent("auctionroom_dailyrecharge_click");
                        } else if (roomInfo.getRoomType() == 302) {
                            Analytics.onEvent("personalliveroom_dailyrecharge_click");
                        }
                        Analytics.onEvent("voiceroom_dailyrecharge_click");
                        PigWebDialog.getInstance(url)
                                .show(getSupportFragmentManager(), "firstCharge");
                        break;

                }
            }
        });

        // The top bar is pushed down by the status-bar height so it starts below the status bar.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mRoomTopLayout.getLayoutParams();
        params.topMargin = XAppUtils.getStatusBarHeight(mContext);
        mRoomTopLayout.setLayoutParams(params);

        // A freshly built LayoutParams carries no constraints from the layout file. It has only
        // wrap-content size and the status-bar top margin.
        ConstraintLayout.LayoutParams params2 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params2.topMargin = XAppUtils.getStatusBarHeight(mContext);
        mNoticeLayout.setLayoutParams(params2);

        ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) mHeadlineNoticeLayout.getLayoutParams();
        // The headline sits 60 dp below the status bar. For example, a 72 px status bar at density
        // 3.0 gives 72 + 180 = 252 px.
        params1.topMargin = XAppUtils.getStatusBarHeight(mContext) + XDpUtil.dp2px(60.0F);

        mGiftComboLayout.setAnimatorListener(new GiftPagLayout.AnimatorListener() {
            @Override
            public void onAnimatorStart(GiftIdentify giftIdentify) {
                // Only combo level 4 gets the extra background. It is built fresh, plays once, and
                // is added to mRoomGfFrame, which stays visible until the end callback removes it.
                if (giftIdentify.getComboAnimationLevel() == 4) {
                    PAGView mGfView = new PAGView(mContext);
                    mGfView.setScaleMode(PAGScaleMode.Zoom);
                    PAGFile gf = PAGFile.Load(getAssets(), "pag/gift_combo_lv4_background.pag");
                    mGfView.setComposition(gf);
                    mGfView.setRepeatCount(1);
                    mGfView.addListener(new PAGView.PAGViewListener() {
                        @Override
                        public void onAnimationStart(PAGView mGfView) {}

                        @Override
                        public void onAnimationEnd(PAGView mGfView) {
                            // Remove the first background animation view once it has played
                            do {
                                // The do-while(false) body runs exactly once.
                                if (mRoomGfFrame.getChildCount() > 0) {
                                    for (int i = 0; i < mRoomGfFrame.getChildCount(); i++) {
                                        if (mRoomGfFrame.getChildAt(i) instanceof PAGView) {
                                            // The loop breaks right after the removal, so the
                                            // index shift caused by removeViewAt never skips or
                                            // misreads a child. Only the earliest-added PAGView is
                                            // removed, even when several level-4 backgrounds
                                            // overlap.
                                            mRoomGfFrame.removeViewAt(i);
                                            mRoomGfFrame.setVisibility(View.GONE);
                                            break;
                                        }
                                    }
                                }
                            } while (false);
                        }

                        @Override
                        public void onAnimationCancel(PAGView pagView) {}

                        @Override
                        public void onAnimationRepeat(PAGView pagView) {}

                        @Override
                        public void onAnimationUpdate(PAGView pagView) {}
                    });
                    mGfView.play();
                    mRoomGfFrame.addView(mGfView);
                    mRoomGfFrame.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimatorEnd(GiftIdentify giftIdentify) {

            }
        });

        mLoverEnterView.addListener(new PAGView.PAGViewListener() {
            @Override
            public void onAnimationStart(PAGView pagView) {

            }

            @Override
            public void onAnimationEnd(PAGView pagView) {
                // The enter animation view is released as soon as it finishes. The null check
                // covers the bound field being cleared before the callback arrives.
                if (null != mLoverEnterView) {
                    mLoverEnterView.onDestory();
                }
            }

            @Override
            public void onAnimationCancel(PAGView pagView) {

            }

            @Override
            public void onAnimationRepeat(PAGView pagView) {

            }

            @Override
            public void onAnimationUpdate(PAGView pagView) {

            }
        });


        mLoverNoticeLayout.addListener(new PAGView.PAGViewListener() {
            @Override
            public void onAnimationStart(PAGView pagView) {

            }

            @Override
            public void onAnimationEnd(PAGView pagView) {
                // Same release-on-end rule as the enter animation.
                if (null != mLoverNoticeLayout) {
                    mLoverNoticeLayout.onDestory();
                }
            }

            @Override
            public void onAnimationCancel(PAGView pagView) {

            }

            @Override
            public void onAnimationRepeat(PAGView pagView) {

            }

            @Override
            public void onAnimationUpdate(PAGView pagView) {

            }
        });

        // The chat adapter is set up last, after all bar and animation listeners are attached.
        initChatAdapter();
    }

    @Override
    public void hideDialog() {
        inQueue = true;
    }

    public void dismissMoreMenuDialog() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("AudioMoreMenuDialog");
        // The instanceof test also covers the case where no fragment has that tag, since the
        // lookup then returns null.
        if (fragment instanceof AudioMoreMenuDialog) {
            ((AudioMoreMenuDialog) fragment).dismiss();
        }
    }

}
