/*
 * Declares the view fields and model slot for the room chat dialog's data binding, which
 * DialogRoomChatBindingImpl fills from the layout and updates from a RoomChatModel.
 */
package com.dornera.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dornera.app.fragment.chat.model.RoomChatModel;
import com.dornera.app.widget.animation.AnimationView;

import x.lib.view.image.round.RoundedImageView;

public abstract class DialogRoomChatBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final ImageView dismissButton;

  @NonNull
  public final TextView followButton;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView intimacyText;

  @Bindable
  public RoomChatModel mRoomChatModel;

  public DialogRoomChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnimationView chatAnimation, FrameLayout chatContainer, FrameLayout chatFrame,
      ConvenientBanner chatSkillBanner, RoundedImageView avatar, ImageView dismissButton,
      TextView followButton, ImageView toolbarMore, View backgroundView, TextView nameText,
      TextView intimacyText) {
    // The local field count tells the base class how many observable sources the subclass may
    // register; the subclass passes 4.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.dismissButton = dismissButton;
    this.followButton = followButton;
    this.backgroundView = backgroundView;
    this.nameText = nameText;
    this.intimacyText = intimacyText;
  }
}
