/*
 * Binds the order detail screen's views by id onto OrderDetailActivity fields and sends clicks
 * from seven views through debouncing listeners to the single onViewClicked(View). Each listener
 * passes the clicked view, so the activity can tell apart the user, focus, contact, reject,
 * receive and two chat views. The clickable views are also kept in fields of this binding so that
 * unbind can detach their listeners. After that, unbind nulls every activity field the constructor
 * set.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    public OrderDetailActivity target;

    /**
     * Each of these seven fields holds a view whose click listener unbind must remove; the two
     * chat views are kept only here and have no activity field.
     */
    public View receiveView;

    public View focusView;

    public View userView;

    public View contactView;

    public View rejectView;

    public View chatLeftView;

    public View chatRightView;

    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // Looked up as a plain View with no type cast, like mButtonView below; any required id
        // missing from source makes the lookup throw.
        target.mUserChatView = Utils.findRequiredView(source, R.id.order_detail_user_chat, "field 'mUserChatView'");
        target.mAvatarL = Utils.findRequiredViewAsType(source, R.id.order_detail_avatar_l, "field 'mAvatarL'", ImageView.class);
        target.mNameL = Utils.findRequiredViewAsType(source, R.id.order_detail_name_l, "field 'mNameL'", TextView.class);
        target.mAvatarR = Utils.findRequiredViewAsType(source, R.id.order_detail_avatar_r, "field 'mAvatarR'", ImageView.class);
        target.mNameR = Utils.findRequiredViewAsType(source, R.id.order_detail_name_r, "field 'mNameR'", TextView.class);
        // mUserView receives the raw view without castView, so on the activity it is a plain View
        // that is also a click source.
        view = Utils.findRequiredView(source, R.id.order_detail_user, "field 'mUserView' and method 'onViewClicked'");
        target.mUserView = view;
        userView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners call the same method with the clicked view p0, which is what
                // lets one handler serve every button.
                target.onViewClicked(p0);
            }
        });
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.order_detail_avatar, "field 'mAvatar'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.order_detail_name, "field 'mName'", TextView.class);
        // Views that are both fields and click sources are looked up once, cast for the activity
        // field, then given their listener.
        view = Utils.findRequiredView(source, R.id.order_detail_focus, "field 'mFocus' and method 'onViewClicked'");
        target.mFocus = Utils.castView(view, R.id.order_detail_focus, "field 'mFocus'", TextView.class);
        focusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_detail_contact, "field 'mContact' and method 'onViewClicked'");
        target.mContact = Utils.castView(view, R.id.order_detail_contact, "field 'mContact'", TextView.class);
        contactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mStatus = Utils.findRequiredViewAsType(source, R.id.order_detail_status, "field 'mStatus'", TextView.class);
        target.mDesc = Utils.findRequiredViewAsType(source, R.id.order_detail_desc, "field 'mDesc'", TextView.class);
        target.mButtonView = Utils.findRequiredView(source, R.id.order_detail_buttons, "field 'mButtonView'");
        view = Utils.findRequiredView(source, R.id.order_detail_reject, "field 'mReject' and method 'onViewClicked'");
        target.mReject = Utils.castView(view, R.id.order_detail_reject, "field 'mReject'", TextView.class);
        rejectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_detail_receive, "field 'mReceive' and method 'onViewClicked'");
        target.mReceive = Utils.castView(view, R.id.order_detail_receive, "field 'mReceive'", TextView.class);
        receiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mInfo = Utils.findRequiredViewAsType(source, R.id.order_detail_info, "field 'mInfo'", TextView.class);
        target.mTotal = Utils.findRequiredViewAsType(source, R.id.order_detail_total, "field 'mTotal'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.order_detail_time, "field 'mTime'", TextView.class);
        // The two chat views are click-only: they reach onViewClicked but are stored only in
        // chatLeftView and chatRightView, not on the activity.
        view = Utils.findRequiredView(source, R.id.order_detail_user_chat_l, "method 'onViewClicked'");
        chatLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_detail_user_chat_r, "method 'onViewClicked'");
        chatRightView = view;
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
        OrderDetailActivity target = this.target;
        // Clearing target before anything else makes a repeated unbind throw rather than null the
        // fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All eighteen view fields set in the constructor are nulled so the activity keeps no
        // references to the old views.
        target.mUserChatView = null;
        target.mAvatarL = null;
        target.mNameL = null;
        target.mAvatarR = null;
        target.mNameR = null;
        target.mUserView = null;
        target.mAvatar = null;
        target.mName = null;
        target.mFocus = null;
        target.mContact = null;
        target.mStatus = null;
        target.mDesc = null;
        target.mButtonView = null;
        target.mReject = null;
        target.mReceive = null;
        target.mInfo = null;
        target.mTotal = null;
        target.mTime = null;

        // Each of the seven stored click views has its listener removed, which releases that
        // listener's reference to the activity, and is then dropped.
        userView.setOnClickListener(null);
        userView = null;
        focusView.setOnClickListener(null);
        focusView = null;
        contactView.setOnClickListener(null);
        contactView = null;
        rejectView.setOnClickListener(null);
        rejectView = null;
        receiveView.setOnClickListener(null);
        receiveView = null;
        chatLeftView.setOnClickListener(null);
        chatLeftView = null;
        chatRightView.setOnClickListener(null);
        chatRightView = null;
    }
}
