/*
 * Runs a one-to-one chat screen for the user id passed in the "targetId" intent extra. onCreate
 * binds views, builds a ChatPresenter for that id, installs the chat fragment and toolbar, then
 * starts three loads: presenter data, bag gifts into GiftCache, and the target's skill banner.
 * Through its ChatView methods the activity takes the blacklist flag, follow state, user header
 * and room entry. A voice panel fragment is shown in mFrameView through switchFragment, which
 * tracks currentFragment, and the back key or hideVoiceChatDialog hides it again; numbers typed in
 * the text input dialog are passed to that panel.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.BagItem;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.RoomInfoEntity;
import com.dornera.app.entity.SkillAuthEntity;
import com.dornera.app.entity.UserEntity;
import com.dornera.app.fragment.RongChatFragment;
import com.dornera.app.widget.SkillHolderView;
import com.dornera.app.widget.animation.AnimationView;
import com.dornera.app.widget.dialog.InputRoomPwdDialog;
import com.dornera.app.widget.dialog.TakeOptionDialog;
import com.dornera.app.widget.dialog.TextMsgInputDialog;
import com.dornera.app.widget.dialog.VoiceChatDialogFragment;
import com.dornera.app.widget.include.ChatToolbar;
import com.wangcheng.olive.R;

import java.util.ArrayList;
import java.util.List;

import presenter.ChatPresenter;

import app.http.BagApi;
import app.http.FamilyApi;
import app.http.RequestHelper;
import app.http.RoomApi;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import app.common.GiftCache;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XKeyboardUtil;
import x.lib.utils.XStringUtils;

import analytics.Analytics;

/**
 * 融云聊天页面
 */
public class RongChatActivity extends BaseActivity implements ChatPresenter.ChatView {
    /**
     * Container that switchFragment adds fragments into; onKeyDown reads its visibility to decide
     * whether back closes the voice panel or the activity.
     */
    @BindView(R.id.chat_frame)
    public View mFrameView;
    @BindView(R.id.chat_skill_banner)
    public ConvenientBanner mConvenientBanner;
    @BindView(R.id.chat_animation)
    public AnimationView mAnimationView;
    /**
     * Holds the last value given to setBlacklisted; it picks the label of the second menu option
     * and whether that option adds to or removes from the blacklist.
     */
    public boolean blacklisted;
    /**
     * Null until initView runs, which is why setFocusStat checks it while showUserInfo does not.
     */
    public ChatToolbar chatToolbar;
    public String targetUserId;
    public ChatPresenter chatPresenter;
    public TextMsgInputDialog textMsgInputDialog;
    /**
     * Created on the first showVoiceChat and then reused; while it is null, numbers typed in the
     * text input dialog are dropped.
     */
    public VoiceChatDialogFragment voiceChatDialog;
    /**
     * Last fragment passed as "to" to switchFragment; it stays null until the first switch, so
     * that first call adds without hiding anything.
     */
    public Fragment currentFragment;

    /**
     * Left empty; the view setup runs in initView, called from onCreate.
     */
    @Override
    public void initViews() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rong_chat);
        ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(true, 0.2f).transparentStatusBar().init();
        // Binding must come before initView and initData, because both use the bound fields.
        ButterKnife.bind(this);
        String targetId = getIntent().getStringExtra("targetId");
        // Stored before the presenter, toolbar and requests are created, since all of them read
        // targetUserId.
        targetUserId = targetId;
        chatPresenter = new ChatPresenter(this, targetId, this);
        initView();
        initData();
    }

    @Override
    public void setBlacklisted(boolean blacklisted) {
        this.blacklisted = blacklisted;
    }

    @Override
    public void setFocusStat(boolean focus) {
        if (chatToolbar != null) chatToolbar.setFocusStat(focus);
    }

    @Override
    public void showUserInfo(UserEntity entity) {
        if (entity == null) return;
        String userName = entity.getUserName();
        String userAvatar = entity.getUserAvatar();
        chatToolbar.setTitle(userName);
        chatToolbar.setAvatar(userAvatar);
        // The online and follow flags count as true only when equal to 1; any other value shows
        // offline or not followed.
        chatToolbar.setOnlineStat(entity.getIsOnline() == 1);
        chatToolbar.setFocusStat(entity.getIsFollower() == 1);
        // The intimacy number is turned into a string by concatenation and then placed into the
        // intimacy_value_format resource.
        chatToolbar.setIntimacy(getString(R.string.intimacy_value_format, entity.getIntimacyValue() + ""));
    }

    public void hideVoiceChatDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The panel is hidden, not removed, so a later switchFragment finds it already added. The
        // frame is set to GONE in either case, so the next back press is no longer caught by
        // onKeyDown.
        if (voiceChatDialog != null && voiceChatDialog.isVisible()) {
            fragmentTransaction.hide(voiceChatDialog)
                    .commitAllowingStateLoss();
        }
        mFrameView.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first event of a press counts, so a held key's repeats fall through.
            // Returning true consumes the press, so closing the panel does not also finish the
            // activity.
            if (event.getRepeatCount() == 0 && mFrameView.getVisibility() == View.VISIBLE) {
                hideVoiceChatDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void initData() {
        chatPresenter.loadData();
        loadBagGifts();
        loadSkillBanner();
    }

    public final void loadSkillBanner() {
        // Asks FamilyApi for the target user's skills. Errors are ignored, and a result that is
        // not a success leaves the banner's visibility unchanged.
        RequestHelper.request(mContext, ApiClient.createService(FamilyApi.class).getSkillsAuthIgnoreVoiceMatch(targetUserId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<SkillAuthEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<SkillAuthEntity>> result) {
                        if (result.isSuccess()) {
                            // A null or empty list hides the banner, so showSkillBanner only ever
                            // gets at least one skill.
                            if (result.getData().getList() == null || result.getData().getList().isEmpty()) {
                                mConvenientBanner.setVisibility(View.GONE);
                            } else {
                                mConvenientBanner.setVisibility(View.VISIBLE);
                                showSkillBanner(result.getData().getList());
                            }
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    public final void initView() {
        showChatFragment();
        (chatToolbar = new ChatToolbar(this, R.id.chat_toolbar) {
            @Override
            public void onFocus(boolean yes) {
                if (yes) {
                    chatPresenter.follow();
                } else {
                    chatPresenter.unfollow();
                }
            }

            @Override
            public void onMore() {
                TakeOptionDialog optionDialog = new TakeOptionDialog(RongChatActivity.this.mContext) {
                    @Override
                    public void optionOne() {
                        // When checkLogin returns false, the report option does nothing more.
                        if (!((BaseActivity) mContext).checkLogin()) return;
                        Intent intent = new Intent(mContext, ReportActivity.class);
                        intent.putExtra("USER_ID", targetUserId);
                        RongChatActivity.this.startActivity(intent);
                    }

                    @Override
                    public void optionTwo() {
                        if (!((BaseActivity) mContext).checkLogin()) return;
                        // The choice is made from blacklisted at tap time, so it matches the label
                        // shown when the menu opened unless setBlacklisted ran in between.
                        if (blacklisted) {
                            chatPresenter.removeFromBlacklist();
                        } else {
                            chatPresenter.addToBlacklist();
                        }
                    }
                };
                optionDialog.setOptions(new String[]{RongChatActivity.this.getString(R.string.report),
                        RongChatActivity.this.getString(blacklisted ? R.string.blacklist_remove : R.string.blacklist)});
                optionDialog.show();
            }

            @Override
            public void onBack() {
                RongChatActivity.this.finish();
            }

            @Override
            public void onUser() {
                // Opening the profile is skipped only when the target equals
                // Constants.nobilityCustomerId; an empty id skips the check and still opens
                // UserActivity.
                if (!XStringUtils.isEmpty(targetUserId) && targetUserId.equals(Constants.nobilityCustomerId)) return;
                Intent intent = new Intent(RongChatActivity.this.mContext, UserActivity.class);
                intent.putExtra("USER_ID", targetUserId);
                RongChatActivity.this.startActivity(intent);
            }
        }).setUserId(targetUserId);
    }

    public final void showChatFragment() {
        RongChatFragment fragment = new RongChatFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace puts the chat fragment in chat_container, apart from chat_frame, which holds the
        // voice panel.
        fragmentTransaction.replace(R.id.chat_container, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Turns each bag item into its GiftEntity with the bag quantity copied on, then replaces the
     * GiftCache list. For example, bag items with quantities 3 and 1 become two gifts with
     * quantity 3 and 1.
     */
    public void loadBagGifts() {
        RequestHelper.request(mContext, ApiClient.createService(BagApi.class).getGiftList())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<BagItem<GiftEntity>>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<BagItem<GiftEntity>>> result) {
                        if (result.isSuccess()) {
                            List<GiftEntity> gifts = new ArrayList<>();
                            // A null list is treated as empty, so a successful reply with no items
                            // leaves GiftCache with an empty list.
                            for (BagItem<GiftEntity> bagItem : result.getData().getList() == null ? new ArrayList<BagItem<GiftEntity>>() : result.getData().getList()) {
                                GiftEntity giftEntity = bagItem.getItem();
                                giftEntity.setQuantity(bagItem.getQuantity());
                                gifts.add(giftEntity);
                            }
                            GiftCache.getInstance().setGiftList(gifts);
                        } else {
                            // On failure the server message is shown and GiftCache is left
                            // unchanged.
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    public final void showSkillBanner(final List<SkillAuthEntity> skills) {
        // Looping and the dot indicator are turned on only when there is more than one skill; a
        // single skill shows as a fixed page.
        if (skills.size() > 1) {
            mConvenientBanner.setCanLoop(true);
            mConvenientBanner.setPageIndicator(new int[]{R.drawable.dot_skill, R.drawable.dot_skill_red});
        } else {
            mConvenientBanner.setCanLoop(false);
        }
        mConvenientBanner.setPageTransformer(new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // Alpha falls linearly from 1 at the center to 0.5 one page away and stays 0.5
                // beyond that. For example, position -0.4 gives 0.5 + 0.6 × 0.5 = 0.8, and
                // position 1 gives 0.5.
                float scaleFactor = .5f;
                if (position < -1 || position > 1) {
                    page.setAlpha(scaleFactor);
                } else {
                    // [-1,0)
                    if (position < 0) {
                        float factor = scaleFactor + (1 + position) * (1 - scaleFactor);
                        page.setAlpha(factor);
                    }
                    // [0,1]
                    else {
                        float factor = scaleFactor + (1 - position) * (1 - scaleFactor);
                        page.setAlpha(factor);
                    }
                }
            }
        });
        mConvenientBanner.setPages(new CBViewHolderCreator<SkillHolderView>() {
                    @Override
                    public SkillHolderView createHolder() {
                        return new SkillHolderView();
                    }
                }, skills)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The banner position indexes into the same skills list passed to
                        // setPages, so the click opens UserPeiActivity for that skill of the
                        // target user.
                        SkillAuthEntity entity = skills.get(position);
                        Intent intent = new Intent(mContext, UserPeiActivity.class);
                        intent.putExtra("USER_ID", targetUserId);
                        intent.putExtra("SKILL_ID", entity.getSkillId());
                        startActivity(intent);
                    }
                });
    }

    /**
     * 打开语音通话
     */
    public void showVoiceChat() {
        // Created once with an empty first argument and the target id, then kept, so the panel
        // keeps its state between openings.
        if (voiceChatDialog == null)
            voiceChatDialog = VoiceChatDialogFragment.getInstance("", targetUserId);
        mFrameView.setVisibility(View.VISIBLE);
        // isMore false selects the translate animations.
        switchFragment(currentFragment, voiceChatDialog, false);
    }

    /**
     * 打开输入框，把输入的数字交给语音通话面板
     */
    public void showTextInput() {
        // A new dialog is built on every call, replacing the earlier reference.
        textMsgInputDialog = new TextMsgInputDialog(mContext) {
            @Override
            public void onClickSendMessage(String messageText, String remindUser) {
                // The input is cleared and the keyboard hidden before dismiss. The text is then
                // read as a whole int and passed on only if it parses and the voice panel was ever
                // opened.
                mEditText.setText("");
                XKeyboardUtil.hideKeyboard(mEditText);
                dismiss();
                if (voiceChatDialog != null) {
                    try {
                        voiceChatDialog.setNumber(Integer.valueOf(messageText));
                    } catch (NumberFormatException e) {
                        // Text that is not a whole int is ignored.
                    }
                }
            }
        };
        // The soft keyboard is asked to show as soon as the dialog opens.
        textMsgInputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        textMsgInputDialog.setInputType(true);
        textMsgInputDialog.setEditText(null);
        textMsgInputDialog.show();
    }

    /**
     * Sets currentFragment to "to" before the transaction is committed. A null "from" just adds
     * "to". Otherwise "from" is hidden, and "to" is shown if it is already added or added if it is
     * not. Fragments are never removed here.
     */
    public final void switchFragment(Fragment from, Fragment to, boolean isMore) {
        currentFragment = to;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The animation pair is set before add, hide or show, so it applies to those changes.
        if (isMore)
            fragmentTransaction.setCustomAnimations(x.lib.R.anim.more_dialog_in, x.lib.R.anim.more_dialog_out);
        else
            fragmentTransaction.setCustomAnimations(x.lib.R.anim.translate_dialog_in, x.lib.R.anim.translate_dialog_out);

        if (from == null) {
            // commitAllowingStateLoss lets the switch run even after the activity's state is
            // saved, but then the change may be lost if the activity is recreated.
            fragmentTransaction.add(R.id.chat_frame, to).commitAllowingStateLoss();
        } else {
            if (to.isAdded()) {
                fragmentTransaction.hide(from).show(to).commitAllowingStateLoss();
            } else {
                fragmentTransaction.hide(from).add(R.id.chat_frame, to).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void getRoomInfo(final String roomId, String password, boolean isInputPassword) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getRoomInfo(roomId, password))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<RoomInfoEntity>>() {
                    @Override
                    public void onNext(ResultEntity<RoomInfoEntity> result) {
                        if (result.isSuccess()) {
                            // On the second call a successful reply goes straight to
                            // startAudioRoom; whether the typed password was accepted depends only
                            // on the server's success flag.
                            if (result.getData().isNeedPass()) {
                                if (!isInputPassword) {
                                    new InputRoomPwdDialog(mContext)
                                            .setCancelClickListener(dialog -> {
                                            })
                                            .setConfirmClickListener((dialog, text) -> {
                                                getRoomInfo(roomId, text, true);
                                            }).show();
                                } else {
                                    Analytics.onEvent("goto_voiceroom", getString(R.string.from_chat));
                                    startAudioRoom(result.getData());
                                }
                            } else {
                                Analytics.onEvent("goto_voiceroom", getString(R.string.from_chat));
                                startAudioRoom(result.getData());
                            }
                        } else {
                            // Failure shows the server message; no room is opened.
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }
}
