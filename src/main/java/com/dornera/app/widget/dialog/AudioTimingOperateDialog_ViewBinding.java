/*
 * Connects the eight buttons of AudioTimingOperateDialog's layout to the fragment's onViewClicked.
 * These are cancel, four fixed spans, the pending-quit option, custom and stop. Each required view
 * is found in the passed root by id and stored in its own field so it can be released later. Each
 * also gets a DebouncingOnClickListener that forwards the tapped view, and the handler then picks
 * the action by view id. unbind clears all eight listeners and references, and it throws if called
 * again.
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
 * 类名：com.dornera.app.widget.dialog.AudioTimingOperateDialog_ViewBinding
 * 描述：音频定时操作窗口
 *****************************************************
 */
public class AudioTimingOperateDialog_ViewBinding implements Unbinder {

    private AudioTimingOperateDialog target;

    private View cancelView;
    private View tenMinutesView;
    private View fifteenMinutesView;
    private View halfOfHourView;
    private View halfOneHourView;
    private View audioPendingQuitView;
    private View customView;
    private View stopTimerView;

    /**
     * There is no decor-view convenience constructor here, so callers must pass the fragment's
     * root view, as ButterKnife.bind(this, mView) does.
     */
    @UiThread
    public AudioTimingOperateDialog_ViewBinding(AudioTimingOperateDialog target, View view) {
        this.target = target;
        // findRequiredView throws an IllegalStateException with the text "method 'onViewClicked'"
        // if the id is missing. All eight ids must therefore be present in the layout, or the bind
        // in onViewCreated fails.
        View cView = Utils.findRequiredView(view, R.id.tv_cancel, "method 'onViewClicked'");
        cancelView = cView;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread runs its re-enable post. Two buttons tapped together therefore trigger only one
        // action.
        cView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View tView = Utils.findRequiredView(view, R.id.tv_ten_minutes, "method 'onViewClicked'");
        tenMinutesView = tView;
        tView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View fView = Utils.findRequiredView(view, R.id.tv_fifteen_minutes, "method 'onViewClicked'");
        fifteenMinutesView = fView;
        fView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View hView = Utils.findRequiredView(view, R.id.tv_half_of_hour, "method 'onViewClicked'");
        halfOfHourView = hView;
        hView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View hhView = Utils.findRequiredView(view, R.id.tv_half_one_hour, "method 'onViewClicked'");
        halfOneHourView = hhView;
        hhView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View aView = Utils.findRequiredView(view, R.id.tv_audio_pending_quit, "method 'onViewClicked'");
        audioPendingQuitView = aView;
        aView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View cuView = Utils.findRequiredView(view, R.id.tv_custom, "method 'onViewClicked'");
        customView = cuView;
        cuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // This is the last binding. The order of lookups does not matter, but every field must be
        // set here so that unbind can clear it.
        View sView = Utils.findRequiredView(view, R.id.tv_stop_timer, "method 'onViewClicked'");
        stopTimerView = sView;
        sView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before any view is touched, so a repeated unbind always fails at the
        // check above.
        target = null;

        // Removing the listeners releases the anonymous classes that capture the fragment, so the
        // kept views stop referring to it. The fragment's own fields are left untouched, because
        // this binding assigns none.
        cancelView.setOnClickListener(null);
        cancelView = null;
        tenMinutesView.setOnClickListener(null);
        tenMinutesView = null;
        fifteenMinutesView.setOnClickListener(null);
        fifteenMinutesView = null;
        halfOfHourView.setOnClickListener(null);
        halfOfHourView = null;
        halfOneHourView.setOnClickListener(null);
        halfOneHourView = null;
        audioPendingQuitView.setOnClickListener(null);
        audioPendingQuitView = null;
        customView.setOnClickListener(null);
        customView = null;
        stopTimerView.setOnClickListener(null);
        stopTimerView = null;
    }
}
