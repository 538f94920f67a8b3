/*
 * Assigns RoomHostFragment's title, list, refresh layout, search bar and other views to its
 * fields. Taps from eight views all go to the fragment's single onViewClicked, which tells them
 * apart by view. Each clickable view is also kept in its own field so that unbind can detach its
 * listener. The cancel label and the search delete icon are both assigned fields and click
 * targets. unbind nulls the fields, removes all eight listeners and throws if called again.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RoomHostFragment_ViewBinding implements Unbinder {
    private RoomHostFragment target;

    private View viewDialogWheatCancel;
    private View viewSearchIvDelete;
    private View viewDialogWheatQuickWheat;
    private View viewDialogWheatCancelAll;
    private View viewWheatDialogRl;
    private View viewDialogWheatClose;
    private View viewDialogWheatAdd;
    private View viewSearchCancel;

    @UiThread
    public RoomHostFragment_ViewBinding(final RoomHostFragment target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.dialog_wheat_title, "field 'mTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_wheat_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.dialog_wheat_refresh, "field 'mRefreshView'", RefreshLayout.class);
        // The view is looked up once. It is kept untyped for the listener and cast to TextView for
        // the field.
        view = Utils.findRequiredView(source, R.id.dialog_wheat_cancel, "field 'dialogWheatCancel' and method 'onViewClicked'");
        target.dialogWheatCancel = Utils.castView(view, R.id.dialog_wheat_cancel, "field 'dialogWheatCancel'", TextView.class);
        viewDialogWheatCancel = view;
        // The debouncing listener drops a tap that arrives before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.dialogWheatManagerRl = Utils.findRequiredViewAsType(source, R.id.dialog_wheat_manager_rl, "field 'dialogWheatManagerRl'", RelativeLayout.class);
        // The search toolbar is assigned as a plain View, with no type check.
        target.mViewSearchToolBar = Utils.findRequiredView(source, R.id.search_toolbar, "field 'mViewSearchToolBar'");
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mEditText'", EditText.class);
        // The delete icon uses the same pattern: one lookup, then a cast to ImageView for the
        // field, with the untyped view kept for unbinding.
        view = Utils.findRequiredView(source, R.id.search_iv_delete, "field 'mIvDelete' and method 'onViewClicked'");
        target.mIvDelete = Utils.castView(view, R.id.search_iv_delete, "field 'mIvDelete'", ImageView.class);
        viewSearchIvDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // From here on, each view only routes clicks and is not assigned to a fragment field.
        view = Utils.findRequiredView(source, R.id.dialog_wheat_quick_wheat, "method 'onViewClicked'");
        viewDialogWheatQuickWheat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_wheat_cancel_all, "method 'onViewClicked'");
        viewDialogWheatCancelAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.wheat_dialog_rl, "method 'onViewClicked'");
        viewWheatDialogRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_wheat_close, "method 'onViewClicked'");
        viewDialogWheatClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_wheat_add, "method 'onViewClicked'");
        viewDialogWheatAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_cancel, "method 'onViewClicked'");
        viewSearchCancel = view;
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
        // A local copy keeps the fragment reachable, so its fields can still be cleared after
        // this.target is nulled.
        RoomHostFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mRecyclerView = null;
        target.mRefreshView = null;
        target.dialogWheatCancel = null;
        target.dialogWheatManagerRl = null;
        target.mViewSearchToolBar = null;
        target.mEditText = null;
        target.mIvDelete = null;

        // Each of the eight stored views has its listener removed and its reference dropped, so no
        // view keeps calling onViewClicked after unbind.
        viewDialogWheatCancel.setOnClickListener(null);
        viewDialogWheatCancel = null;
        viewSearchIvDelete.setOnClickListener(null);
        viewSearchIvDelete = null;
        viewDialogWheatQuickWheat.setOnClickListener(null);
        viewDialogWheatQuickWheat = null;
        viewDialogWheatCancelAll.setOnClickListener(null);
        viewDialogWheatCancelAll = null;
        viewWheatDialogRl.setOnClickListener(null);
        viewWheatDialogRl = null;
        viewDialogWheatClose.setOnClickListener(null);
        viewDialogWheatClose = null;
        viewDialogWheatAdd.setOnClickListener(null);
        viewDialogWheatAdd = null;
        viewSearchCancel.setOnClickListener(null);
        viewSearchCancel = null;
    }
}
