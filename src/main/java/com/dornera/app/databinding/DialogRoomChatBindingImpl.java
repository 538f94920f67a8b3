/*
 * Keeps the room chat dialog's views in step with a RoomChatModel. The model's command object
 * supplies the dismiss and follow click listeners. Its live data holds four observed values:
 * intimacy text, user name, user data whose avatar URL feeds the avatar, and an online value used
 * as a background resource. Setting the model, or a change in any observed value, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock, and re-reads and applies only the values whose bits are set.
 */
package com.dornera.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornera.app.fragment.chat.model.RoomChatModel;
import com.wangcheng.olive.R;

public class DialogRoomChatBindingImpl extends DialogRoomChatBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final FrameLayout mboundView0;

  // Dirty flags: 0x1 intimacy, 0x2 userName, 0x4 userData, 0x8 online, 0x10 roomChatModel, 0x20 all
  public long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_more, 7);
    sViewsWithIds.put(R.id.chat_skill_banner, 8);
    sViewsWithIds.put(R.id.chat_container, 9);
    sViewsWithIds.put(R.id.chat_animation, 10);
    sViewsWithIds.put(R.id.chat_frame, 11);
  }

  public DialogRoomChatBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Twelve slots, indexes 0 to 11, cover every index the other constructor reads from the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  public DialogRoomChatBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 4 local fields, one for each LiveData slot used in onFieldChange; by index, avatar is
    // 2, dismissButton 1, followButton 6, backgroundView 3, nameText 4 and intimacyText 5.
    super(bindingComponent, root, 4, (com.dornera.app.widget.animation.AnimationView) bindings[10],
        (android.widget.FrameLayout) bindings[9], (android.widget.FrameLayout) bindings[11], (com.bigkoo.convenientbanner.ConvenientBanner) bindings[8], (x.lib.view.image.round.RoundedImageView) bindings[2], (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[6], (android.widget.ImageView) bindings[7], (android.view.View) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5]);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the layout tags that mapBindings used to locate these views.
    this.mboundView0.setTag(null);
    this.avatar.setTag(null);
    this.dismissButton.setTag(null);
    this.followButton.setTag(null);
    this.backgroundView.setTag(null);
    this.nameText.setTag(null);
    this.intimacyText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x20 alone is enough, because every mask tested in executeBindings includes it.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a change has arrived since the last executeBindings cleared the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 1 is the only variable this binding accepts, the same id passed to notifyPropertyChanged;
    // any other id is ignored and reported with false.
    if (1 == variableId) {
      setRoomChatModel((com.dornera.app.fragment.chat.model.RoomChatModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Null is allowed: every read then skips, the views receive null listeners and null text, and
   * the background gets 0.
   */
  public void setRoomChatModel(@Nullable RoomChatModel RoomChatModel) {
    this.mRoomChatModel = RoomChatModel;
    synchronized(this) {
      // Every view mask includes 0x10, so a new model refreshes all six views and re-registers all
      // four LiveData observers.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 is intimacy, 1 userName, 2
    // userData and 3 online; returning true makes the base class request a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeIntimacy((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeUserName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeUserData((androidx.lifecycle.MutableLiveData<com.dornera.app.entity.UserEntity>) object, fieldId);
      case 3 :
        return onChangeOnline((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeIntimacy(androidx.lifecycle.MutableLiveData<java.lang.String> object, int fieldId) {
    // Only field id 0, the whole-value change a LiveData reports, marks the view dirty; any other
    // id returns false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeUserName(androidx.lifecycle.MutableLiveData<java.lang.String> object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeUserData(androidx.lifecycle.MutableLiveData<com.dornera.app.entity.UserEntity> object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeOnline(androidx.lifecycle.MutableLiveData<java.lang.Integer> object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the flags under the lock means a change that arrives during this pass
    // sets fresh bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String userAvatar = null;
    android.view.View.OnClickListener dismissCil = null;
    com.dornera.app.fragment.chat.model.RoomChatModel.Commond commond = null;
    java.lang.String userNameValue = null;
    com.dornera.app.fragment.chat.model.RoomChatModel roomChatModel = mRoomChatModel;
    com.dornera.app.entity.UserEntity userDataValue = null;
    android.view.View.OnClickListener followCil = null;
    androidx.lifecycle.MutableLiveData<com.dornera.app.entity.UserEntity> userData = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> intimacy = null;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> online = null;
    int onlineBackground = 0;
    androidx.lifecycle.MutableLiveData<java.lang.String> userName = null;
    java.lang.String intimacyValue = null;
    com.dornera.app.fragment.chat.model.RoomChatModel.LiveData liveData = null;
    java.lang.Integer onlineValue = null;

    // If no bit within 0x3f is set, nothing is read and no view is touched.
    if ((dirtyFlags & 0x3fL) != 0) {
        // Click listeners are re-read only for 0x10 or 0x20, because the command object is not
        // observed; a LiveData change alone keeps the current listeners.
        if ((dirtyFlags & 0x30L) != 0) {
                if (roomChatModel != null) {
                    // read roomChatModel.commond
                    commond = roomChatModel.getCommond();
                }

                if (commond != null) {
                    // read roomChatModel.commond.dismissCil
                    dismissCil = commond.getDismissCil();
                    // read roomChatModel.commond.followCil
                    followCil = commond.getFollowCil();
                }
        }

            if (roomChatModel != null) {
                // read roomChatModel.liveData
                liveData = roomChatModel.getLiveData();
            }
        // Example: flags of 0x1 after an intimacy change match only 0x31, so just the intimacy
        // value is re-read and just intimacyText is set.
        if ((dirtyFlags & 0x31L) != 0) {
                if (liveData != null) {
                    // read roomChatModel.liveData.intimacy
                    intimacy = liveData.getIntimacy();
                }

            // Observes the current intimacy LiveData in slot 0 and drops whatever was observed
            // there before; a null argument only removes the old observer.
            updateLiveDataRegistration(0, intimacy);

                if (intimacy != null) {
                    // read roomChatModel.liveData.intimacy.getValue()
                    intimacyValue = intimacy.getValue();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {
                if (liveData != null) {
                    // read roomChatModel.liveData.userName
                    userName = liveData.getUserName();
                }

            updateLiveDataRegistration(1, userName);

                if (userName != null) {
                    // read roomChatModel.liveData.userName.getValue()
                    userNameValue = userName.getValue();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {
                if (liveData != null) {
                    // read roomChatModel.liveData.userData
                    userData = liveData.getUserData();
                }

            updateLiveDataRegistration(2, userData);

                if (userData != null) {
                    // read roomChatModel.liveData.userData.getValue()
                    userDataValue = userData.getValue();
                }

                // A null user data value leaves userAvatar null, and that null is then passed to
                // the avatar adapter.
                if (userDataValue != null) {
                    // read roomChatModel.liveData.userData.getValue().userAvatar
                    userAvatar = userDataValue.getUserAvatar();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {
                if (liveData != null) {
                    // read roomChatModel.liveData.online
                    online = liveData.isOnline();
                }

            updateLiveDataRegistration(3, online);

                if (online != null) {
                    // read roomChatModel.liveData.online.getValue()
                    onlineValue = online.getValue();
                }

            // safeUnbox turns a missing online value into 0, so the background adapter receives
            // the online value itself, or 0, as a resource id.
            onlineBackground = androidx.databinding.ViewDataBinding.safeUnbox(onlineValue);
        }
    }
    // Each view update uses the same mask as the read that produced its value, so a view is set
    // only when its source was re-read.
    if ((dirtyFlags & 0x34L) != 0) {
        com.live.base.binding.ViewBindingAdapter.ivUrl(this.avatar, userAvatar);
    }
    if ((dirtyFlags & 0x30L) != 0) {
        com.live.base.binding.ViewBindingAdapter.setViewOnClick(this.dismissButton, dismissCil);
        com.live.base.binding.ViewBindingAdapter.setViewOnClick(this.followButton, followCil);
    }
    if ((dirtyFlags & 0x38L) != 0) {
        com.live.base.binding.ViewBindingAdapter.backgroundResource(this.backgroundView, onlineBackground);
    }
    if ((dirtyFlags & 0x32L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userNameValue);
    }
    if ((dirtyFlags & 0x31L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.intimacyText, intimacyValue);
    }
  }
}
