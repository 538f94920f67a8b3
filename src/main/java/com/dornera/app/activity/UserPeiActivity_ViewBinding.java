/*
 * Binds UserPeiActivity's fields to views and its clicks to onViewClicked. The constructor finds
 * each view by id in the source view, checks its type, assigns it to the activity's public field,
 * and gives five clickable views a debouncing listener that forwards to onViewClicked. It keeps
 * those five views so unbind can remove their listeners, and unbind also sets every bound field to
 * null. A second unbind throws.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserPeiActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; its being null marks the bindings as already cleared.
     */
    public UserPeiActivity target;

    /**
     * These references exist only so unbind can detach the click listeners.
     */
    public View focusView;
    public View roomView;
    public View voiceView;
    public View orderView;
    public View contactView;

    @UiThread
    public UserPeiActivity_ViewBinding(final UserPeiActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.mCover = Utils.findRequiredViewAsType(source, R.id.user_pei_cover, "field 'mCover'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.user_pei_name, "field 'mName'", TextView.class);
        target.mIntro = Utils.findRequiredViewAsType(source, R.id.user_pei_intro, "field 'mIntro'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.user_pei_price, "field 'mPrice'", TextView.class);
        target.mScore = Utils.findRequiredViewAsType(source, R.id.user_pei_score, "field 'mScore'", TextView.class);
        target.mSkillName = Utils.findRequiredViewAsType(source, R.id.user_pei_skill_name, "field 'mSkillName'", TextView.class);
        target.mSkillTag = Utils.findRequiredViewAsType(source, R.id.user_pei_skill_tag, "field 'mSkillTag'", TextView.class);
        target.mSkillTime = Utils.findRequiredViewAsType(source, R.id.user_pei_skill_time, "field 'mSkillTime'", TextView.class);
        target.mSkillAuthIcon = Utils.findRequiredViewAsType(source, R.id.user_pei_skill_auth_icon, "field 'mSkillAuthIcon'", ImageView.class);
        // Finding the view and casting it are separate steps because the same view serves as the
        // mFocus field and as a click target.
        view = Utils.findRequiredView(source, R.id.user_pei_focus, "field 'mFocus' and method 'onViewClicked'");
        target.mFocus = Utils.castView(view, R.id.user_pei_focus, "field 'mFocus'", Button.class);
        focusView = view;
        // DebouncingOnClickListener drops rapid repeated taps, so at most one onViewClicked runs
        // for a burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Stored as a plain View because the field is declared as View and needs no cast.
        view = Utils.findRequiredView(source, R.id.user_pei_room, "field 'mRoomView' and method 'onViewClicked'");
        target.mRoomView = view;
        roomView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mRoomCover = Utils.findRequiredViewAsType(source, R.id.user_pei_room_cover, "field 'mRoomCover'", ImageView.class);
        target.mRoomTitle = Utils.findRequiredViewAsType(source, R.id.user_pei_room_title, "field 'mRoomTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_pei_voice, "field 'mVoiceView' and method 'onViewClicked'");
        target.mVoiceView = view;
        voiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mVoicePlay = Utils.findRequiredViewAsType(source, R.id.user_pei_voice_play, "field 'mVoicePlay'", ImageView.class);
        target.mVoiceDuration = Utils.findRequiredViewAsType(source, R.id.user_pei_voice_duration, "field 'mVoiceDuration'", TextView.class);
        // Bound as a plain View with no listener, only for visibility changes.
        target.mBottomView = Utils.findRequiredView(source, R.id.user_pei_bottom, "field 'mBottomView'");
        view = Utils.findRequiredView(source, R.id.user_pei_order, "field 'mOrder' and method 'onViewClicked'");
        target.mOrder = Utils.castView(view, R.id.user_pei_order, "field 'mOrder'", Button.class);
        orderView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mFrameView = Utils.findRequiredViewAsType(source, R.id.user_pei_frame, "field 'mFrameView'", FrameLayout.class);
        // The contact view has no field and is looked up only to attach its click handler.
        view = Utils.findRequiredView(source, R.id.user_pei_contact, "method 'onViewClicked'");
        contactView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserPeiActivity target = this.target;
        // Copying target to a local and nulling the field first makes a second call fail with this
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null drops the activity's references to the view tree.
        target.mCover = null;
        target.mName = null;
        target.mIntro = null;
        target.mPrice = null;
        target.mScore = null;
        target.mSkillName = null;
        target.mSkillTag = null;
        target.mSkillTime = null;
        target.mSkillAuthIcon = null;
        target.mFocus = null;
        target.mRoomView = null;
        target.mRoomCover = null;
        target.mRoomTitle = null;
        target.mVoiceView = null;
        target.mVoicePlay = null;
        target.mVoiceDuration = null;
        target.mBottomView = null;
        target.mOrder = null;
        target.mFrameView = null;

        // Detaching each listener removes the anonymous listener's reference to the target before
        // the view reference is dropped.
        focusView.setOnClickListener(null);
        focusView = null;
        roomView.setOnClickListener(null);
        roomView = null;
        voiceView.setOnClickListener(null);
        voiceView = null;
        orderView.setOnClickListener(null);
        orderView = null;
        contactView.setOnClickListener(null);
        contactView = null;
    }
}
