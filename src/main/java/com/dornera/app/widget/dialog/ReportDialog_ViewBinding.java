/*
 * Forwards taps on ReportDialog's report and cancel views to its one onViewClicked method through
 * debouncing listeners. The dialog has no bound fields, so only the two listeners are set here and
 * later removed.
 */
package com.dornera.app.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReportDialog_ViewBinding implements Unbinder {
    private ReportDialog target;

    private View viewTakeOptionReport;
    private View viewDialogOptionsCancel;

    @UiThread
    public ReportDialog_ViewBinding(ReportDialog target) {
        // Looks both views up in the dialog window's decor view. If either id is missing from the
        // layout, the lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportDialog_ViewBinding(final ReportDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.take_option_report, "method 'onViewClicked'");
        viewTakeOptionReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The same handler serves the cancel view, and onViewClicked tells the two apart by view
        // id.
        view = Utils.findRequiredView(source, R.id.dialog_options_cancel, "method 'onViewClicked'");
        viewDialogOptionsCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The first call nulls target, so a second call to unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Both listeners are detached so the views stop calling back into the dialog.
        viewTakeOptionReport.setOnClickListener(null);
        viewTakeOptionReport = null;
        viewDialogOptionsCancel.setOnClickListener(null);
        viewDialogOptionsCancel = null;
    }
}
