/*
 * Connects the five buttons of an AudioShareDialog's layout to its onViewClicked handler. Each
 * required view is looked up by id and kept in a field. Each also gets a DebouncingOnClickListener
 * that forwards the tapped view, so the handler tells the buttons apart by id. unbind removes all
 * five listeners and drops the references, and a second call throws.
 */
package com.dornera.app.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 *****************************************************
 * 类名：com.dornera.app.widget.dialog.AudioShareDialog_ViewBinding
 * 描述：音频项目分享
 *****************************************************
 */
public class AudioShareDialog_ViewBinding implements Unbinder {

    private AudioShareDialog target;

    private View cancelView;
    private View shareVxView;
    private View shareVxFriendView;
    private View shareReportView;
    private View shareCopyrightComplaintView;

    @UiThread
    public AudioShareDialog_ViewBinding(AudioShareDialog target) {
        // Convenience constructor that binds against the dialog window's decor view, the root that
        // contains the dialog's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AudioShareDialog_ViewBinding(AudioShareDialog target, View view) {
        this.target = target;
        // findRequiredView throws an IllegalStateException naming the description string if the id
        // is absent. Each of these five ids must therefore exist in the dialog's layout, or
        // construction fails.
        View cView = Utils.findRequiredView(view, R.id.iv_cancel, "method 'onViewClicked'");
        cancelView = cView;
        cView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View vView = Utils.findRequiredView(view, R.id.iv_share_vx, "method 'onViewClicked'");
        shareVxView = vView;
        vView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View vfView = Utils.findRequiredView(view, R.id.iv_share_vx_friend, "method 'onViewClicked'");
        shareVxFriendView = vfView;
        vfView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View rView = Utils.findRequiredView(view, R.id.iv_share_report, "method 'onViewClicked'");
        shareReportView = rView;
        rView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View ccView = Utils.findRequiredView(view, R.id.iv_share_copyright_complaint, "method 'onViewClicked'");
        shareCopyrightComplaintView = ccView;
        ccView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Guards against a double unbind: target is nulled on the next line, so the check trips on
        // any later call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        // Clearing each listener releases the anonymous classes that capture target. Unlike the
        // reward binding, nothing on the dialog itself is nulled, because this binding sets no
        // dialog fields.
        cancelView.setOnClickListener(null);
        cancelView = null;
        shareVxView.setOnClickListener(null);
        shareVxView = null;
        shareVxFriendView.setOnClickListener(null);
        shareVxFriendView = null;
        shareReportView.setOnClickListener(null);
        shareReportView = null;
        shareCopyrightComplaintView.setOnClickListener(null);
        shareCopyrightComplaintView = null;
    }
}
