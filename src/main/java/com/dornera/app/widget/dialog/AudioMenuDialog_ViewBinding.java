/*
 * Links AudioMenuDialog's annotated fields and its click handler to views found under a source
 * view, and later undoes that link. The constructor looks up each required view, casts the views
 * that back fields to TextView or RecyclerView, and gives seven clickable views a debouncing
 * listener that forwards to target.onViewClicked, where the view id chooses the action. Each
 * clickable view is also kept in a field so that unbind can detach its listener, and unbind can
 * succeed only once.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

public class AudioMenuDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null value marks the binding as already released.
     */
    private AudioMenuDialog target;
    private View mEarpieceView;
    private View mMountView;
    private View mShareView;
    private View mMountAnimView;
    private View mUserView;
    private View mAnimView;
    private View mMessageView;

    @UiThread
    public AudioMenuDialog_ViewBinding(AudioMenuDialog target) {
        // Uses the decor view of the dialog's window as the lookup root, so every bound id must
        // sit inside that window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AudioMenuDialog_ViewBinding(final AudioMenuDialog target, View source) {
        this.target = target;

        // Required lookups throw an exception naming the field when the id is absent under source,
        // so a layout without one of these ids fails during construction instead of leaving a null
        // field.
        target.mOptionRecycler = Utils.findRequiredViewAsType(source, R.id.dialog_menu_recycler, "field 'mOptionRecycler'", RecyclerView.class);
        // This view is both a field and a click target, so it is found once and then cast, and one
        // reference serves both uses.
        View view = Utils.findRequiredView(source, R.id.dialog_menu_earpiece, "field 'mSpeakerphone' and method 'onViewClicked'");
        target.mSpeakerphone = Utils.castView(view, R.id.dialog_menu_earpiece, "field 'mSpeakerphone'", TextView.class);
        mEarpieceView = view;
        // The debouncing listener ignores repeat clicks until it re-enables itself on a later
        // main-thread pass, then hands the clicked view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_state_gift, "field 'mGiftState' and method 'onViewClicked'");
        target.mGiftState = Utils.castView(view, R.id.dialog_state_gift, "field 'mGiftState'", TextView.class);
        // The gift state view is kept in mMountView, and unbind clears its listener through that
        // field.
        mMountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two labels are bound as fields only and get no click listener.
        target.mountState = Utils.findRequiredViewAsType(source, R.id.dialog_state_mount, "field 'mountState'", TextView.class);
        target.mTvMessageState = Utils.findRequiredViewAsType(source, R.id.dialog_state_message, "field 'mTvMessageState'", TextView.class);
        // Click-only views are stored here and not on the target, only so that unbind can reach
        // them.
        view = Utils.findRequiredView(source, R.id.dialog_menu_share, "method 'onViewClicked'");
        mShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_menu_mount, "method 'onViewClicked'");
        mMountAnimView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_menu_user, "method 'onViewClicked'");
        mUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_menu_anim, "method 'onViewClicked'");
        mAnimView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_menu_message, "method 'onViewClicked'");
        mMessageView = view;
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
        AudioMenuDialog target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are nulled, the dialog's setters must not run again, because they use
        // these views.
        target.mOptionRecycler = null;
        target.mSpeakerphone = null;
        target.mGiftState = null;
        target.mountState = null;
        target.mTvMessageState = null;

        // Detaching each listener drops the reference to target that the anonymous listener holds.
        mEarpieceView.setOnClickListener(null);
        mEarpieceView = null;
        mMountAnimView.setOnClickListener(null);
        mMountAnimView = null;
        mShareView.setOnClickListener(null);
        mShareView = null;
        mMountView.setOnClickListener(null);
        mMountView = null;
        mUserView.setOnClickListener(null);
        mUserView = null;
        mAnimView.setOnClickListener(null);
        mAnimView = null;
        mMessageView.setOnClickListener(null);
        mMessageView = null;
    }
}
