/*
 * Connects IncludeVacant's fields to the views in a source view for ButterKnife, and clears them
 * again on unbind. The constructor looks up each of the fourteen views by id and stores it in its
 * field. unbind clears the same fields and its own link to the target. A binding can be unbound
 * only once.
 */
package com.dornera.app.widget.include;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.google.android.material.imageview.ShapeableImageView;
import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class IncludeVacant_ViewBinding implements Unbinder {
  /**
   * Reference to the bound object; unbind sets it to null so that a second unbind can be detected.
   */
  private IncludeVacant target;

  /**
   * Runs on the UI thread. findRequiredViewAsType throws when an id is missing from source or has
   * the wrong view type, and the quoted field name goes into that error message.
   */
  @UiThread
  public IncludeVacant_ViewBinding(IncludeVacant target, View source) {
    this.target = target;

    target.cover1 = Utils.findRequiredViewAsType(source, R.id.audio_vacant_iv_one_cover, "field 'cover1'", ImageView.class);
    target.cover2 = Utils.findRequiredViewAsType(source, R.id.audio_vacant_iv_two_cover, "field 'cover2'", ImageView.class);
    target.cover3 = Utils.findRequiredViewAsType(source, R.id.audio_vacant_iv_three_cover, "field 'cover3'", ImageView.class);
    target.audioVacantIvOne = Utils.findRequiredViewAsType(source, R.id.audio_vacant_iv_one, "field 'audioVacantIvOne'", ShapeableImageView.class);
    target.audioVacantIvTwo = Utils.findRequiredViewAsType(source, R.id.audio_vacant_iv_two, "field 'audioVacantIvTwo'", ShapeableImageView.class);
    target.audioVacantIvThree = Utils.findRequiredViewAsType(source, R.id.audio_vacant_iv_three, "field 'audioVacantIvThree'", ShapeableImageView.class);
    target.mVacantFremeOne = Utils.findRequiredViewAsType(source, R.id.audio_vacant_fl_one, "field 'mVacantFremeOne'", FrameLayout.class);
    target.mVacantFremeTwo = Utils.findRequiredViewAsType(source, R.id.audio_vacant_fl_two, "field 'mVacantFremeTwo'", FrameLayout.class);
    target.mVacantFremeThree = Utils.findRequiredViewAsType(source, R.id.audio_vacant_fl_three, "field 'mVacantFremeThree'", FrameLayout.class);
    target.mTvAudioVacantOne = Utils.findRequiredViewAsType(source, R.id.tv_audio_vacant_one, "field 'mTvAudioVacantOne'", AppCompatTextView.class);
    target.mTvAudioVacantTwo = Utils.findRequiredViewAsType(source, R.id.tv_audio_vacant_two, "field 'mTvAudioVacantTwo'", AppCompatTextView.class);
    target.mTvAudioVacantThree = Utils.findRequiredViewAsType(source, R.id.tv_audio_vacant_three, "field 'mTvAudioVacantThree'", AppCompatTextView.class);
    target.mSpaceAudioVacantTwo = Utils.findRequiredViewAsType(source, R.id.space_audio_vacant_two, "field 'mSpaceAudioVacantTwo'", Space.class);
    target.mSpaceAudioVacantThree = Utils.findRequiredViewAsType(source, R.id.space_audio_vacant_three, "field 'mSpaceAudioVacantThree'", Space.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncludeVacant target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the target from holding on to the views. Calling a setter on
    // IncludeVacant after this would hit null fields.
    target.cover1 = null;
    target.cover2 = null;
    target.cover3 = null;
    target.audioVacantIvOne = null;
    target.audioVacantIvTwo = null;
    target.audioVacantIvThree = null;
    target.mVacantFremeOne = null;
    target.mVacantFremeTwo = null;
    target.mVacantFremeThree = null;
    target.mTvAudioVacantOne = null;
    target.mTvAudioVacantTwo = null;
    target.mTvAudioVacantThree = null;
    target.mSpaceAudioVacantTwo = null;
    target.mSpaceAudioVacantThree = null;
  }
}
