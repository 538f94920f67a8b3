/*
 * Connects an AudioUserDialog to its inflated layout. The constructor looks up each required view
 * by id and stores it in the dialog's fields. It then attaches debounced click listeners to 21
 * views, all of which call the dialog's single onViewClicked with the tapped view. This class
 * keeps its own references to those 21 clickable views so that unbind can null the dialog's fields
 * and then detach every listener. unbind works once; a second call throws.
 */
package com.dornera.app.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.dornera.app.widget.HeadwearLayout;
import com.dornera.app.widget.PagView;

/**
 * Binds the views and clicks that AudioUserDialog declares with @BindView and @OnClick (what ButterKnife's
 * annotation processor writes for it).
 */
public class AudioUserDialog_ViewBinding implements Unbinder {
  /**
   * The bound dialog; unbind sets this to null, which is how a repeated unbind is detected.
   */
  private AudioUserDialog target;

  /**
   * Each view field below is held only so unbind can remove its click listener. Most of these
   * views are the same objects as fields of the dialog; for example, this one is also
   * target.mGift.
   */
  private View viewDialogAudioTagGift;

  private View viewDialogAudioUserAvatar;

  private View viewDialogAudioUserName;

  private View viewDialogAudioTagAt;

  private View viewDialogAudioTagChat;

  private View viewDialogAudioTagFocus;

  private View viewDialogAudioTagBanned;

  private View viewDialogAudioTagClear;

  private View viewDialogAudioTagMic;

  private View viewDialogAudioTagOffMic;

  private View viewDialogAudioTagOut;

  /**
   * Unlike most clickable views, this one, viewGuardView and viewVowView have no matching field in
   * the dialog; they exist only for their clicks.
   */
  private View viewGiftWallView;

  private View viewGuardView;

  private View viewDialogAudioUserManage;

  private View viewDialogAudioUserLoverBg;

  private View viewVowView;

  private View viewDialogAudioTagDispatch;

  private View viewLlFillperBg;

  private View viewDialogAudioUserReport;

  private View viewDialogAudioTagCountDown;

  private View viewDialogAudioAvatar;

  /**
   * Must run after the layout holding all these ids has been inflated into source.
   * findRequiredView throws when an id is missing, and findRequiredViewAsType also throws when the
   * view is not of the given class; the quoted string names the field in that message.
   */
  @UiThread
  public AudioUserDialog_ViewBinding(final AudioUserDialog target, View source) {
    this.target = target;

    // Reused for each of the 21 click targets in turn before its value is saved in the matching
    // field.
    View view;
    // Fields filled with findRequiredView (mFrameLayout, mLoverView, mViewDisatch, mGift,
    // mUserOption1, mUserOption2, mLine) are typed only as View; all others are checked against
    // the class given as the last argument.
    target.mFrameLayout = Utils.findRequiredView(source, R.id.dialog_audio_user_content, "field 'mFrameLayout'");
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.dialog_audio_avatar, "field 'mAvatarView'", FrameLayout.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.dialog_audio_user_avatar, "field 'mAvatar'", ImageView.class);
    target.mHeadwearLayout = Utils.findRequiredViewAsType(source, R.id.dialog_audio_user_avatar_svga, "field 'mHeadwearLayout'", HeadwearLayout.class);
    target.mPagViewNoble = Utils.findRequiredViewAsType(source, R.id.pag_noble_anim, "field 'mPagViewNoble'", PagView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.dialog_audio_user_name, "field 'mName'", TextView.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.dialog_audio_user_info, "field 'mInfo'", TextView.class);
    target.mIntro = Utils.findRequiredViewAsType(source, R.id.dialog_audio_user_intro, "field 'mIntro'", TextView.class);
    target.mLoverAvatar = Utils.findRequiredViewAsType(source, R.id.dialog_audio_user_lover_avatar, "field 'mLoverAvatar'", ImageView.class);
    target.mLoverView = Utils.findRequiredView(source, R.id.dialog_audio_user_lover_bg, "field 'mLoverView'");
    // mFocus, mMic and mOffWheat are CheckedTextViews. A CheckedTextView does not toggle itself
    // when clicked, so their checked state changes only where the dialog sets it.
    target.mFocus = Utils.findRequiredViewAsType(source, R.id.dialog_audio_tag_focus, "field 'mFocus'", CheckedTextView.class);
    target.mBanned = Utils.findRequiredViewAsType(source, R.id.dialog_audio_tag_banned, "field 'mBanned'", TextView.class);
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.dialog_audio_tag_count_down, "field 'mTvCountDown'", TextView.class);
    target.mTvTagAt = Utils.findRequiredViewAsType(source, R.id.dialog_audio_tag_chat, "field 'mTvTagAt'", TextView.class);
    target.mTvAudioTagOut = Utils.findRequiredViewAsType(source, R.id.dialog_audio_tag_out, "field 'mTvAudioTagOut'", TextView.class);
    target.mMic = Utils.findRequiredViewAsType(source, R.id.dialog_audio_tag_off_mic, "field 'mMic'", CheckedTextView.class);
    target.mClearValue = Utils.findRequiredViewAsType(source, R.id.dialog_audio_tag_clear, "field 'mClearValue'", TextView.class);
    target.mOffWheat = Utils.findRequiredViewAsType(source, R.id.dialog_audio_tag_mic, "field 'mOffWheat'", CheckedTextView.class);
    target.mViewDisatch = Utils.findRequiredView(source, R.id.dialog_audio_tag_dispatch, "field 'mViewDisatch'");
    target.mManage = Utils.findRequiredViewAsType(source, R.id.dialog_audio_user_manage, "field 'mManage'", TextView.class);
    // The same id is looked up again below for its click listener, so one view ends up in both
    // mGift and viewDialogAudioTagGift.
    target.mGift = Utils.findRequiredView(source, R.id.dialog_audio_tag_gift, "field 'mGift'");
    target.mAt = Utils.findRequiredViewAsType(source, R.id.dialog_audio_tag_at, "field 'mAt'", TextView.class);
    target.mReport = Utils.findRequiredViewAsType(source, R.id.dialog_audio_user_report, "field 'mReport'", TextView.class);
    target.mUserOption1 = Utils.findRequiredView(source, R.id.dialog_audio_user_1, "field 'mUserOption1'");
    target.mUserOption2 = Utils.findRequiredView(source, R.id.dialog_audio_user_2, "field 'mUserOption2'");
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mVowFipper = Utils.findRequiredViewAsType(source, R.id.vow_view_flipper, "field 'mVowFipper'", ViewFlipper.class);
    target.mVowTitle = Utils.findRequiredViewAsType(source, R.id.vow_title, "field 'mVowTitle'", TextView.class);
    target.mGiftWallTitle = Utils.findRequiredViewAsType(source, R.id.gift_wall_title, "field 'mGiftWallTitle'", TextView.class);
    target.mGiftWallIcon1 = Utils.findRequiredViewAsType(source, R.id.gift_wall_1, "field 'mGiftWallIcon1'", ImageView.class);
    target.mGiftWallIcon2 = Utils.findRequiredViewAsType(source, R.id.gift_wall_2, "field 'mGiftWallIcon2'", ImageView.class);
    target.mGiftWallIcon3 = Utils.findRequiredViewAsType(source, R.id.gift_wall_3, "field 'mGiftWallIcon3'", ImageView.class);
    target.mVFlipperGiftWall = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'mVFlipperGiftWall'", ViewFlipper.class);
    target.mLlFillperBg = Utils.findRequiredViewAsType(source, R.id.ll_fillper_bg, "field 'mLlFillperBg'", LinearLayout.class);
    target.mGuardTitle = Utils.findRequiredViewAsType(source, R.id.guard_title, "field 'mGuardTitle'", TextView.class);
    target.mGuardAvatar1 = Utils.findRequiredViewAsType(source, R.id.guard_avatar_1, "field 'mGuardAvatar1'", ImageView.class);
    target.mGuardAvatar2 = Utils.findRequiredViewAsType(source, R.id.guard_avatar_2, "field 'mGuardAvatar2'", ImageView.class);
    target.mGuardAvatar3 = Utils.findRequiredViewAsType(source, R.id.guard_avatar_3, "field 'mGuardAvatar3'", ImageView.class);
    target.mGuardBackground1 = Utils.findRequiredViewAsType(source, R.id.guard_1, "field 'mGuardBackground1'", ImageView.class);
    target.mGuardBackground2 = Utils.findRequiredViewAsType(source, R.id.guard_2, "field 'mGuardBackground2'", ImageView.class);
    target.mGuardBackground3 = Utils.findRequiredViewAsType(source, R.id.guard_3, "field 'mGuardBackground3'", ImageView.class);
    // The description names the method instead of a field, so a missing id reports which click
    // binding failed.
    view = Utils.findRequiredView(source, R.id.dialog_audio_tag_gift, "method 'onViewClicked'");
    viewDialogAudioTagGift = view;
    // ButterKnife's debouncing listener shares one enabled flag across all its instances and
    // re-enables it with a post to the main thread. Of several taps on any of these views within
    // one pass of the main loop, only the first reaches doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so the one onViewClicked receives whichever of the 21 views was
        // pressed.
        target.onViewClicked(p0);
      }
    });
    // The same ImageView as mAvatar; its taps and those on dialog_audio_avatar further down both
    // go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.dialog_audio_user_avatar, "method 'onViewClicked'");
    viewDialogAudioUserAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Also stored as mName, so the name text is both shown and tappable.
    view = Utils.findRequiredView(source, R.id.dialog_audio_user_name, "method 'onViewClicked'");
    viewDialogAudioUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id is the one stored in mAt, while dialog_audio_tag_chat, bound next, is the one stored
    // in mTvTagAt.
    view = Utils.findRequiredView(source, R.id.dialog_audio_tag_at, "method 'onViewClicked'");
    viewDialogAudioTagAt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_audio_tag_chat, "method 'onViewClicked'");
    viewDialogAudioTagChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_audio_tag_focus, "method 'onViewClicked'");
    viewDialogAudioTagFocus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_audio_tag_banned, "method 'onViewClicked'");
    viewDialogAudioTagBanned = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_audio_tag_clear, "method 'onViewClicked'");
    viewDialogAudioTagClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // dialog_audio_tag_mic is the view stored in mOffWheat, and dialog_audio_tag_off_mic, bound
    // next, is the one stored in mMic.
    view = Utils.findRequiredView(source, R.id.dialog_audio_tag_mic, "method 'onViewClicked'");
    viewDialogAudioTagMic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_audio_tag_off_mic, "method 'onViewClicked'");
    viewDialogAudioTagOffMic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_audio_tag_out, "method 'onViewClicked'");
    viewDialogAudioTagOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No dialog field holds this view; it is found here only for its click.
    view = Utils.findRequiredView(source, R.id.gift_wall_view, "method 'onViewClicked'");
    viewGiftWallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guard_view, "method 'onViewClicked'");
    viewGuardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_audio_user_manage, "method 'onViewClicked'");
    viewDialogAudioUserManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same view as mLoverView, which is typed as a plain View.
    view = Utils.findRequiredView(source, R.id.dialog_audio_user_lover_bg, "method 'onViewClicked'");
    viewDialogAudioUserLoverBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vow_view, "method 'onViewClicked'");
    viewVowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_audio_tag_dispatch, "method 'onViewClicked'");
    viewDialogAudioTagDispatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same LinearLayout as mLlFillperBg.
    view = Utils.findRequiredView(source, R.id.ll_fillper_bg, "method 'onViewClicked'");
    viewLlFillperBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_audio_user_report, "method 'onViewClicked'");
    viewDialogAudioUserReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same TextView as mTvCountDown, so the countdown text is also tappable.
    view = Utils.findRequiredView(source, R.id.dialog_audio_tag_count_down, "method 'onViewClicked'");
    viewDialogAudioTagCountDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The FrameLayout also stored in mAvatarView, which contains the separately bound avatar
    // ImageView.
    view = Utils.findRequiredView(source, R.id.dialog_audio_avatar, "method 'onViewClicked'");
    viewDialogAudioAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the dialog's fields can still be reached
    // below.
    AudioUserDialog target = this.target;
    // A second call finds target null and throws, so callers must keep track of whether they have
    // already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, so the dialog no longer refers to the layout's
    // views after unbinding.
    target.mFrameLayout = null;
    target.mAvatarView = null;
    target.mAvatar = null;
    target.mHeadwearLayout = null;
    target.mPagViewNoble = null;
    target.mName = null;
    target.mInfo = null;
    target.mIntro = null;
    target.mLoverAvatar = null;
    target.mLoverView = null;
    target.mFocus = null;
    target.mBanned = null;
    target.mTvCountDown = null;
    target.mTvTagAt = null;
    target.mTvAudioTagOut = null;
    target.mMic = null;
    target.mClearValue = null;
    target.mOffWheat = null;
    target.mViewDisatch = null;
    target.mManage = null;
    target.mGift = null;
    target.mAt = null;
    target.mReport = null;
    target.mUserOption1 = null;
    target.mUserOption2 = null;
    target.mLine = null;
    target.mVowFipper = null;
    target.mVowTitle = null;
    target.mGiftWallTitle = null;
    target.mGiftWallIcon1 = null;
    target.mGiftWallIcon2 = null;
    target.mGiftWallIcon3 = null;
    target.mVFlipperGiftWall = null;
    target.mLlFillperBg = null;
    target.mGuardTitle = null;
    target.mGuardAvatar1 = null;
    target.mGuardAvatar2 = null;
    target.mGuardAvatar3 = null;
    target.mGuardBackground1 = null;
    target.mGuardBackground2 = null;
    target.mGuardBackground3 = null;
    // Each anonymous listener holds the dialog, so removing it cuts the link from the view back to
    // the dialog; the local reference is then dropped as well.
    viewDialogAudioTagGift.setOnClickListener(null);
    viewDialogAudioTagGift = null;
    viewDialogAudioUserAvatar.setOnClickListener(null);
    viewDialogAudioUserAvatar = null;
    viewDialogAudioUserName.setOnClickListener(null);
    viewDialogAudioUserName = null;
    viewDialogAudioTagAt.setOnClickListener(null);
    viewDialogAudioTagAt = null;
    viewDialogAudioTagChat.setOnClickListener(null);
    viewDialogAudioTagChat = null;
    viewDialogAudioTagFocus.setOnClickListener(null);
    viewDialogAudioTagFocus = null;
    viewDialogAudioTagBanned.setOnClickListener(null);
    viewDialogAudioTagBanned = null;
    viewDialogAudioTagClear.setOnClickListener(null);
    viewDialogAudioTagClear = null;
    viewDialogAudioTagMic.setOnClickListener(null);
    viewDialogAudioTagMic = null;
    viewDialogAudioTagOffMic.setOnClickListener(null);
    viewDialogAudioTagOffMic = null;
    viewDialogAudioTagOut.setOnClickListener(null);
    viewDialogAudioTagOut = null;
    viewGiftWallView.setOnClickListener(null);
    viewGiftWallView = null;
    viewGuardView.setOnClickListener(null);
    viewGuardView = null;
    viewDialogAudioUserManage.setOnClickListener(null);
    viewDialogAudioUserManage = null;
    viewDialogAudioUserLoverBg.setOnClickListener(null);
    viewDialogAudioUserLoverBg = null;
    viewVowView.setOnClickListener(null);
    viewVowView = null;
    viewDialogAudioTagDispatch.setOnClickListener(null);
    viewDialogAudioTagDispatch = null;
    viewLlFillperBg.setOnClickListener(null);
    viewLlFillperBg = null;
    viewDialogAudioUserReport.setOnClickListener(null);
    viewDialogAudioUserReport = null;
    viewDialogAudioTagCountDown.setOnClickListener(null);
    viewDialogAudioTagCountDown = null;
    viewDialogAudioAvatar.setOnClickListener(null);
    viewDialogAudioAvatar = null;
  }
}
