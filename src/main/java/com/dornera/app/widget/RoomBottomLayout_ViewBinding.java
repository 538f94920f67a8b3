/*
 * Fills RoomBottomLayout's nine public view fields from its inflated layout and clears them again
 * on unbind. The icons get their listeners from the layout's own setOnClickListener, so only field
 * references are handled here.
 */
package com.dornera.app.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class RoomBottomLayout_ViewBinding implements Unbinder {
    private RoomBottomLayout target;

    @UiThread
    public RoomBottomLayout_ViewBinding(RoomBottomLayout target) {
        // With one argument, the target is also the root searched for its child views.
        this(target, target);
    }

    @UiThread
    public RoomBottomLayout_ViewBinding(RoomBottomLayout target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing from source or the
        // view has another type. A layout change that drops an icon therefore breaks here, at
        // construction.
        target.mChatView = Utils.findRequiredViewAsType(source, R.id.bottom_chat, "field 'mChatView'", ImageView.class);
        target.mSoundView = Utils.findRequiredViewAsType(source, R.id.bottom_sound, "field 'mSoundView'", ImageView.class);
        target.mMacView = Utils.findRequiredViewAsType(source, R.id.bottom_mac, "field 'mMacView'", ImageView.class);
        target.mEmojiView = Utils.findRequiredViewAsType(source, R.id.bottom_emoji, "field 'mEmojiView'", ImageView.class);
        target.mMenuView = Utils.findRequiredViewAsType(source, R.id.bottom_menu, "field 'mMenuView'", ImageView.class);
        target.mActivityRecycler = Utils.findRequiredViewAsType(source, R.id.bottom_activity, "field 'mActivityRecycler'", RecyclerView.class);
        target.mCustomView = Utils.findRequiredViewAsType(source, R.id.bottom_custom, "field 'mCustomView'", ImageView.class);
        target.mGameView = Utils.findRequiredViewAsType(source, R.id.bottom_game, "field 'mGameView'", ImageView.class);
        target.mGiftView = Utils.findRequiredViewAsType(source, R.id.bottom_gift, "field 'mGiftView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomBottomLayout target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any layout method that touches these fields, such as setMacSelected, fails
        // on a null reference.
        target.mChatView = null;
        target.mSoundView = null;
        target.mMacView = null;
        target.mEmojiView = null;
        target.mMenuView = null;
        target.mActivityRecycler = null;
        target.mCustomView = null;
        target.mGameView = null;
        target.mGiftView = null;
    }
}
