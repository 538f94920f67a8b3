/*
 * Binds the appeal screen's layout to the activity. The constructor looks up each required view in
 * the source hierarchy and assigns it to the matching field on the target activity. For eight
 * clickable views it also installs a debouncing listener that forwards every click to the
 * activity's single onViewClicked handler. Those eight views are kept in this object's own fields
 * so that unbind can later detach their listeners. unbind may run only once after construction,
 * and it clears both the activity's view fields and the stored clickable views.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.dornera.app.widget.SoftInputConstraintLayout;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import x.lib.view.image.round.RoundedImageView;

public class AudioAppealActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which also marks this binding as
   * spent.
   */
  public AudioAppealActivity target;

  /**
   * Clickable views are held here, apart from the activity's typed fields, because back and
   * confirm-submit have no field on the activity and unbind still needs every one of them to
   * remove its listener.
   */
  public View viewAudioCopyright;

  public View viewImageCopyright;

  public View viewSelectContactDetails;

  public View viewWeixinContactDetails;

  public View viewQqContactDetails;

  public View viewPhoneNumberContactDetails;

  public View viewBack;

  public View viewConfirmSubmit;

  @UiThread
  public AudioAppealActivity_ViewBinding(AudioAppealActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if the id is absent from the layout
    // or the view has another type. A layout change that drops or retypes one of these views
    // therefore shows up as soon as the binding is built, not as a later null access.
    target.mClContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'mClContent'", SoftInputConstraintLayout.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", RoundedImageView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", AppCompatTextView.class);
    // This id is resolved through another package's R class rather than the app's own, but the
    // lookup still searches only this source hierarchy.
    target.mTvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'mTvPlayCount'", AppCompatTextView.class);
    target.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mTvLikeCount'", AppCompatTextView.class);
    target.mTvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'mTvAuthorName'", AppCompatTextView.class);
    // The untyped lookup result is kept in view before the cast. The same object is then both
    // assigned to the activity field and stored here for later listener removal.
    view = Utils.findRequiredView(source, R.id.tv_audio_copyright, "field 'mTvAudioCopyright' and method 'onViewClicked'");
    target.mTvAudioCopyright = Utils.castView(view, R.id.tv_audio_copyright, "field 'mTvAudioCopyright'", AppCompatTextView.class);
    this.viewAudioCopyright = view;
    // Every listener calls the same handler with the clicked view, so the handler has to tell the
    // views apart by id. The debouncing base class suppresses rapid repeated clicks before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_image_copyright, "field 'mTvImageCopyright' and method 'onViewClicked'");
    target.mTvImageCopyright = Utils.castView(view, R.id.tv_image_copyright, "field 'mTvImageCopyright'", AppCompatTextView.class);
    this.viewImageCopyright = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtInfringingPlatform = Utils.findRequiredViewAsType(source, R.id.et_infringing_platform, "field 'mEtInfringingPlatform'", AppCompatEditText.class);
    target.mEtInfringingWorkName = Utils.findRequiredViewAsType(source, R.id.et_infringing_work_name, "field 'mEtInfringingWorkName'", AppCompatEditText.class);
    target.mEtInfringingWorkLink = Utils.findRequiredViewAsType(source, R.id.et_infringing_work_link, "field 'mEtInfringingWorkLink'", AppCompatEditText.class);
    target.mEtContactDetails = Utils.findRequiredViewAsType(source, R.id.et_contact_details, "field 'mEtContactDetails'", AppCompatEditText.class);
    target.mEtReportIntro = Utils.findRequiredViewAsType(source, R.id.et_report_intro, "field 'mEtReportIntro'", AppCompatEditText.class);
    // The container is bound as a field only and gets no listener; its child options below are the
    // clickable ones.
    target.mLlSelectContactDetails = Utils.findRequiredViewAsType(source, R.id.ll_select_contact_details, "field 'mLlSelectContactDetails'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_contact_details, "field 'mTvSelectContactDetails' and method 'onViewClicked'");
    target.mTvSelectContactDetails = Utils.castView(view, R.id.tv_select_contact_details, "field 'mTvSelectContactDetails'", AppCompatTextView.class);
    this.viewSelectContactDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weixin_contact_details, "field 'mTvWeixinContactDetails' and method 'onViewClicked'");
    target.mTvWeixinContactDetails = Utils.castView(view, R.id.tv_weixin_contact_details, "field 'mTvWeixinContactDetails'", AppCompatTextView.class);
    this.viewWeixinContactDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq_contact_details, "field 'mTvQqContactDetails' and method 'onViewClicked'");
    target.mTvQqContactDetails = Utils.castView(view, R.id.tv_qq_contact_details, "field 'mTvQqContactDetails'", AppCompatTextView.class);
    this.viewQqContactDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_number_contact_details, "field 'mTvPhoneNumberContactDetails' and method 'onViewClicked'");
    target.mTvPhoneNumberContactDetails = Utils.castView(view, R.id.tv_phone_number_contact_details, "field 'mTvPhoneNumberContactDetails'", AppCompatTextView.class);
    this.viewPhoneNumberContactDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back and submit are bound only for their click handler. The activity keeps no field for
    // them, so this binding is the sole holder of these references.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    this.viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_submit, "method 'onViewClicked'");
    this.viewConfirmSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioAppealActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the rest of the teardown, so the guard above trips on any later
    // call.
    this.target = null;

    // Nulling the activity's fields lets the view hierarchy be released even while the activity
    // object itself is still referenced.
    target.mClContent = null;
    target.mIvImg = null;
    target.mTvDuration = null;
    target.mTvTitle = null;
    target.mTvPlayCount = null;
    target.mTvLikeCount = null;
    target.mTvAuthorName = null;
    target.mTvAudioCopyright = null;
    target.mTvImageCopyright = null;
    target.mEtInfringingPlatform = null;
    target.mEtInfringingWorkName = null;
    target.mEtInfringingWorkLink = null;
    target.mEtContactDetails = null;
    target.mEtReportIntro = null;
    target.mLlSelectContactDetails = null;
    target.mTvSelectContactDetails = null;
    target.mTvWeixinContactDetails = null;
    target.mTvQqContactDetails = null;
    target.mTvPhoneNumberContactDetails = null;

    // Each listener captures the activity, so clearing it breaks the view-to-activity link before
    // the stored view is dropped.
    this.viewAudioCopyright.setOnClickListener(null);
    this.viewAudioCopyright = null;
    this.viewImageCopyright.setOnClickListener(null);
    this.viewImageCopyright = null;
    this.viewSelectContactDetails.setOnClickListener(null);
    this.viewSelectContactDetails = null;
    this.viewWeixinContactDetails.setOnClickListener(null);
    this.viewWeixinContactDetails = null;
    this.viewQqContactDetails.setOnClickListener(null);
    this.viewQqContactDetails = null;
    this.viewPhoneNumberContactDetails.setOnClickListener(null);
    this.viewPhoneNumberContactDetails = null;
    this.viewBack.setOnClickListener(null);
    this.viewBack = null;
    this.viewConfirmSubmit.setOnClickListener(null);
    this.viewConfirmSubmit = null;
  }
}
