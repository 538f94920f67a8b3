/*
 * Hosts a private chat with one user inside a bottom-anchored dialog, along with a voice-chat
 * panel, a skill banner and a preload of bag gifts. newInstance stores the target id.
 * onViewCreated then reads it, builds the ChatPresenter, wires the views and starts the loads, in
 * that order. The presenter reports back through onUserInfo, onFocusChanged and
 * onBlacklistChanged, which update the toolbar and the blacklisted flag. The toolbar menu later
 * reads that flag. The embedded chat fragment's action lazily creates the voice panel and shows it
 * in chat_frame through showFragment. hideGiftPanel hides it again, with currentFragment and
 * voiceChatDialog as the shared state.
 */
package com.dornera.app.fragment.chat;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dornera.app.activity.BaseActivity;
import com.dornera.app.activity.ReportActivity;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.activity.UserPeiActivity;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.BagItem;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.SkillAuthEntity;
import com.dornera.app.entity.UserEntity;
import com.dornera.app.fragment.RongChatFragment;
import com.dornera.app.mvvm.base.BaseDialogFragment;
import com.dornera.app.widget.SkillHolderView;
import com.dornera.app.widget.dialog.TakeOptionDialog;
import com.dornera.app.widget.dialog.TextMsgInputDialog;
import com.dornera.app.widget.dialog.VoiceChatDialogFragment;
import com.dornera.app.widget.include.ChatToolbar;

import app.util2.ScreenUtil;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.http.BagApi;
import app.http.FamilyApi;
import app.http.RequestHelper;

import app.common.GiftCache;

import presenter.ChatPresenter;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import x.lib.R;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XKeyboardUtil;
import x.lib.utils.XStringUtils;

public class RoomChatDialog extends BaseDialogFragment implements ChatPresenter.ChatView {

    /**
     * Only loadSkillAuths sets its visibility: hidden on a successful empty or null list, shown
     * otherwise, and left as inflated when the request fails.
     */
    public ConvenientBanner skillBanner;
    public ChatToolbar toolbar;
    public View chatFrame;
    public String targetId;
    /**
     * Created in onViewCreated before initView and initData, because the toolbar callbacks and the
     * user-info load both call it.
     */
    public ChatPresenter presenter;
    /**
     * Mirrors the last value from onBlacklistChanged; the toolbar menu reads it both for its
     * second label and to pick add or remove.
     */
    public boolean blacklisted = false;
    /**
     * Last fragment passed to showFragment; it stays null until the first voice action, so that
     * first call takes the plain add path.
     */
    public Fragment currentFragment;
    /**
     * Built on the first chat action and reused afterwards, so its callback is set only once.
     */
    public VoiceChatDialogFragment voiceChatDialog;
    public TextMsgInputDialog inputDialog;//文本输入框

    /**
     * onViewCreated reads the id back from the arguments under the same "targetId" key, so
     * instances need these arguments set.
     */
    public static RoomChatDialog newInstance(String targetId) {
        Bundle bundle = new Bundle();
        bundle.putString("targetId", targetId);
        RoomChatDialog dialog = new RoomChatDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onFocusChanged(boolean focused) {
        // Guards against a presenter callback that arrives before initView has built the toolbar.
        if (null != toolbar) {
            toolbar.setFocusStat(focused);
        }
    }

    @Override
    public void onBlacklistChanged(boolean blacklist) {
        blacklisted = blacklist;
    }

    /**
     * Records showFragment as current before committing. add picks the more_dialog animations,
     * otherwise the translate ones. commitAllowingStateLoss lets this run after state is saved, at
     * the cost of the change possibly not surviving a restore.
     */
    public final void showFragment(Fragment hideFragment, Fragment showFragment, boolean add) {
        currentFragment = showFragment;
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (add) {
            ft.setCustomAnimations(R.anim.more_dialog_in, R.anim.more_dialog_out);
        } else {
            ft.setCustomAnimations(R.anim.translate_dialog_in, R.anim.translate_dialog_out);
        }

        if (null == hideFragment) {// 初始化添加
            ft.add(com.wangcheng.olive.R.id.chat_frame, showFragment).commitAllowingStateLoss();
        } else {
            // Adding a fragment that is already added makes the FragmentManager throw, so a
            // fragment seen before is only shown again.
            if (!showFragment.isAdded()) { // 先判断是否被add过
                ft.hide(hideFragment).add(com.wangcheng.olive.R.id.chat_frame, showFragment).commitAllowingStateLoss();  // 隐藏当前的fragment，add下一个到chat_frame容器中
            } else {
                ft.hide(hideFragment).show(showFragment).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
            }
        }
    }

    @Override
    public void onUserInfo(UserEntity user) {
        // A null user leaves every toolbar field as it was.
        if (null == user) {
            return;
        }

        toolbar.setTitle(user.getUserName());
        toolbar.setAvatar(user.getUserAvatar());
        // Only the value 1 counts as true for the online and follow flags; any other number shows
        // false.
        toolbar.setOnlineStat(user.getIsOnline() == 1);
        toolbar.setFocusStat(user.getIsFollower() == 1);
        // The intimacy number is turned into a string by concatenation and then inserted into the
        // localized format.
        toolbar.setIntimacy(getString(com.wangcheng.olive.R.string.intimacy_value_format, "" + user.getIntimacyValue()));
    }

    /**
     * Puts a new chat fragment for targetId into chat_container, replacing anything there. It uses
     * plain commit, so it is meant to run from initView while state is not yet saved.
     */
    public final void initChatFragment() {
        RongChatFragment fragment = new RongChatFragment();
        fragment.setTargetId(targetId);
        fragment.setActionListener(new RongChatFragment.OnFragmentActionListener() {
            @Override
            public void onAction() {
                // The voice panel's callbacks route its gift-dismiss request to hideGiftPanel and
                // its text request to showTextInput.
                if (null == voiceChatDialog) {
                    voiceChatDialog = VoiceChatDialogFragment.getInstance("", targetId);
                    voiceChatDialog.setCallback(new VoiceChatDialogFragment.Callback() {
                        @Override
                        public void dismissGift() {
                            hideGiftPanel();
                        }

                        @Override
                        public void showInputMsgDialog() {
                            showTextInput();
                        }
                    });
                }
                // hideGiftPanel sets chatFrame to GONE, so it has to be made visible again before
                // the panel is shown inside it.
                chatFrame.setVisibility(View.VISIBLE);
                showFragment(currentFragment, voiceChatDialog, false);
            }
        });
        fragment.initConversation(targetId, Conversation.ConversationType.PRIVATE, null);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(com.wangcheng.olive.R.id.chat_container, fragment);
        ft.commit();
    }

    /**
     * The three requests run independently, and their responses may arrive in any order.
     */
    public final void initData() {
        presenter.loadUserInfo();
        loadGifts();
        loadSkillAuths();
    }

    public void initView(View view) {
        skillBanner = view.findViewById(com.wangcheng.olive.R.id.chat_skill_banner);
        chatFrame = view.findViewById(com.wangcheng.olive.R.id.chat_frame);
        // The chat fragment is set up before the toolbar; both read targetId, which onViewCreated
        // has already set.
        initChatFragment();
        toolbar = new ChatToolbar(view, com.wangcheng.olive.R.id.chat_toolbar) {

            @Override
            public void onBack() {
                RoomChatDialog.this.dismissAllowingStateLoss();
            }

            @Override
            public void onFocus(boolean focus) {
                if (focus) {
                    // Toggling follow only asks the presenter; the toolbar icon is updated later
                    // through onFocusChanged.
                    presenter.follow();
                } else {
                    presenter.unfollow();
                }
            }

            @Override
            public void onMore() {
                TakeOptionDialog dialog = new TakeOptionDialog(RoomChatDialog.this.getContext()) {
                    @Override
                    public void optionOne() {//举报
                        // Reporting requires a logged-in user; the cast assumes the dialog's
                        // context is a BaseActivity.
                        if (!((BaseActivity) mContext).checkLogin()) {
                            return;
                        }
                        Intent intent = new Intent(mContext, ReportActivity.class);
                        intent.putExtra("USER_ID", targetId);
                        RoomChatDialog.this.startActivity(intent);
                    }

                    @Override
                    public void optionTwo() {//拉黑
                        if (!((BaseActivity) mContext).checkLogin()) {
                            return;
                        }
                        // The choice is made at click time from the flag, so it follows the latest
                        // onBlacklistChanged even if the menu was opened earlier.
                        if (blacklisted) {
                            presenter.removeFromBlacklist();
                        } else {
                            presenter.addToBlacklist();
                        }
                    }
                };
                // The second label is chosen when the menu opens: the remove text if already
                // blacklisted, the add text otherwise.
                dialog.setOptions(new String[]{RoomChatDialog.this.getString(com.wangcheng.olive.R.string.report),
                        RoomChatDialog.this.getString(blacklisted ? com.wangcheng.olive.R.string.blacklist_remove : com.wangcheng.olive.R.string.blacklist)});
                dialog.show();
            }

            @Override
            public void onUser() {
                // The isEmpty check comes first, so a null id skips the equals call; the nobility
                // customer account gets no profile page.
                if (!XStringUtils.isEmpty(targetId) && targetId.equals(Constants.nobilityCustomerId)) {
                    return;
                }
                Intent intent = new Intent(RoomChatDialog.this.getContext(), UserActivity.class);
                intent.putExtra("USER_ID", targetId);
                RoomChatDialog.this.startActivity(intent);
            }

        };
        toolbar.setUserId(targetId);
    }

    @Override
    public void initWindow() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = dm.widthPixels;
        lp.height = dm.heightPixels;
        lp.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(lp);
        getDialog().getWindow().setDimAmount(0f);
        getDialog().setCanceledOnTouchOutside(true);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initWindow();
        // Asks for the keyboard to be visible and pans the window instead of resizing it when the
        // keyboard opens.
        getDialog().getWindow().getAttributes().softInputMode =
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
        getDialog().getWindow().setWindowAnimations(com.wangcheng.olive.R.style.ios_alert);
        return inflater.inflate(com.wangcheng.olive.R.layout.dialog_room_chat2, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Integer division runs first: for a screen height of 2340, 2340/7 = 334 and 334*4 =
            // 1336, so the dialog covers about four sevenths of the screen.
            getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight() / 7 * 4);
        }
    }


    @Override
    public void onViewCreated(@NotNull View view, @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be read before the presenter and views are built, since both capture targetId.
        targetId = getArguments().getString("targetId");
        presenter = new ChatPresenter(getContext(), targetId, this);
        initView(view);
        initData();
    }

    /**
     * Hides the voice panel only if it is currently visible, but always collapses chatFrame.
     * currentFragment still points at the panel, so the next showFragment call hides and then
     * shows that same fragment in one transaction.
     */
    public void hideGiftPanel() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if ((null != voiceChatDialog) && voiceChatDialog.isVisible()) {
            ft.hide(voiceChatDialog).commitAllowingStateLoss();
        }
        chatFrame.setVisibility(View.GONE);
    }

    /**
     * 加载语聊技能
     */
    public final void loadSkillAuths() {
        RequestHelper.request(getContext(), ApiClient.createService(FamilyApi.class).getSkillsAuthIgnoreVoiceMatch(targetId))
                .subscribe(new ProgressSubscriber<>(getContext(), new HttpOnNextListener<ResultEntity<ListEntity<SkillAuthEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<SkillAuthEntity>> result) {
                        if (result.isSuccess()) {
                            // A null or empty list hides the banner; an unsuccessful result
                            // changes nothing, and network errors are ignored silently.
                            if (result.getData().getList() == null || result.getData().getList().isEmpty()) {
                                skillBanner.setVisibility(View.GONE);
                            } else {
                                skillBanner.setVisibility(View.VISIBLE);
                                initSkillBanner(result.getData().getList());
                            }
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {

                    }
                }, false));
    }

    /**
     * 加载背包礼物
     */
    public void loadGifts() {
        RequestHelper.request(getContext(), ApiClient.createService(BagApi.class).getGiftList()).subscribe(new ProgressSubscriber<>(getContext(), new HttpOnNextListener<ResultEntity<ListEntity<BagItem<GiftEntity>>>>() {
            @Override
            public void onNext(ResultEntity<ListEntity<BagItem<GiftEntity>>> listEntityResultEntity) {
                // On success the cache list is replaced, even when empty; on failure the server
                // message is toasted and the cache is left as it was.
                if (listEntityResultEntity.isSuccess()) {
                    List<GiftEntity> giftEntityList = new ArrayList<>();
                    // A null list is treated as empty, so the cache then receives an empty list.
                    for (BagItem<GiftEntity> bagItem : listEntityResultEntity.getData().getList() == null ? new ArrayList<BagItem<GiftEntity>>() : listEntityResultEntity.getData().getList()) {
                        GiftEntity mIndicatoryBean = bagItem.getItem();
                        // Copies the bag entry's count onto the gift object taken from the
                        // response before caching it.
                        mIndicatoryBean.setQuantity(bagItem.getQuantity());
                        giftEntityList.add(mIndicatoryBean);
                    }
                    GiftCache.getInstance().setGiftList(giftEntityList);
                } else {
                    XToast.showToast(listEntityResultEntity.getMsg());
                }
            }

            @Override
            public void error(Throwable mThrowable) {

            }
        }, false));
    }


    public final void initSkillBanner(List<SkillAuthEntity> skills) {
        // Looping and page dots are turned on only for two or more skills; a single skill stays
        // static.
        if (skills.size() > 1) {
            skillBanner.setCanLoop(true);
            skillBanner.setPageIndicator(new int[]{com.wangcheng.olive.R.drawable.dot_skill, com.wangcheng.olive.R.drawable.dot_skill_red});
        } else {
            skillBanner.setCanLoop(false);
        }
        skillBanner.setPageTransformer(new ViewPager.PageTransformer() {
            /**
             * @param page     当前的Page View
             * @param position 当前page View 在显示区域中的偏移量
             */
            @Override
            public void transformPage(@NonNull View page, float position) {
                // Alpha falls linearly from 1 at the centre to 0.5 at one page away, and stays 0.5
                // beyond. For example, position -0.5 gives 0.5 + 0.5*0.5 = 0.75, and position 0.2
                // gives 0.5 + 0.8*0.5 = 0.9.
                if (position < -1 || position > 1) {
                    page.setAlpha(0.5F);
                } else if (position < 0) {
                    float scaleFactor = 0.5F + (position + 1) * (1 - 0.5F);
                    page.setAlpha(scaleFactor);
                } else {
                    float scaleFactor = 0.5F + (1 - position) * (1 - 0.5F);
                    page.setAlpha(scaleFactor);
                }
            }
        });
        skillBanner.setPages(new CBViewHolderCreator<SkillHolderView>() {
            @Override
            public SkillHolderView createHolder() {
                return new SkillHolderView();
            }
        }, skills).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The click position indexes the same list handed to setPages, so it opens the
                // skill page for that entry.
                SkillAuthEntity skill = skills.get(position);
                Intent intent = new Intent(getContext(), UserPeiActivity.class);
                intent.putExtra("USER_ID", RoomChatDialog.this.targetId);
                intent.putExtra("SKILL_ID", skill.getSkillId());
                startActivity(intent);
            }
        });
    }

    /**
     * 显示文本消息输入框
     */
    public void showTextInput() {
        // Builds a new input dialog on every call and replaces the previous reference.
        inputDialog = new TextMsgInputDialog(getContext()) {
            @Override
            public void onClickSendMessage(String text, String inputText) {
                // The field is cleared, the keyboard hidden and the dialog dismissed before the
                // text is parsed, so this happens whether or not the text is a number.
                mEditText.setText("");
                XKeyboardUtil.hideKeyboard(mEditText);
                dismiss();
                if (null != voiceChatDialog) {
                    // The sent text is passed on only if it is a decimal integer and the voice
                    // chat dialog exists; other text is ignored.
                    try {
                        // A leading sign is accepted, so "-3" passes -3, while text outside the
                        // int range fails to parse and is dropped.
                        voiceChatDialog.setNumber(Integer.valueOf(text));
                    } catch (NumberFormatException e) {
                    }
                }
            }
        };

        // Requests the keyboard as soon as the input dialog appears.
        inputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputDialog.setInputType(true);
        inputDialog.setEditText(null);
        inputDialog.show();
    }

}
