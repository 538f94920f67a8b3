/*
 * Connects OnlineDisOrderDialog's annotated fields and click handler to the views found under a
 * root view. Each view is looked up by id and assigned to the dialog's field. Clicks on the close
 * icon, the three gender options and the submit button are all routed through a
 * DebouncingOnClickListener to onViewClickListener. Every clickable view is also kept in a field
 * of its own, so unbind can detach its listener after clearing the dialog's fields.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OnlineDisOrderDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private OnlineDisOrderDialog target;

    /**
     * Views that carry click listeners, kept only so unbind can remove those listeners.
     */
    private View view7f090c98;
    private View view7f090d34;
    private View view7f090cfe;
    private View view7f090dbc;
    private View view7f090626;

    @UiThread
    public OnlineDisOrderDialog_ViewBinding(OnlineDisOrderDialog target) {
        // Uses the dialog window's decor view as the root to search for views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnlineDisOrderDialog_ViewBinding(final OnlineDisOrderDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // description string is used in that error message.
        target.mRvSkill = Utils.findRequiredViewAsType(source, R.id.recycler_view_skill, "field 'mRvSkill'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onViewClickListener'");
        target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
        view7f090c98 = view;
        // The debouncing listener ignores a click arriving right after another one, so a quick
        // double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_male, "field 'mTvMale' and method 'onViewClickListener'");
        target.mTvMale = Utils.castView(view, R.id.tv_male, "field 'mTvMale'", TextView.class);
        view7f090d34 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_female, "field 'mTvFemale' and method 'onViewClickListener'");
        target.mTvFemale = Utils.castView(view, R.id.tv_female, "field 'mTvFemale'", TextView.class);
        view7f090cfe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickListener(v);
            }
        });
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'mTvOrderName'", TextView.class);
        target.mEdtFee = Utils.findRequiredViewAsType(source, R.id.edt_fee, "field 'mEdtFee'", AppCompatEditText.class);
        target.mEdtDesc = Utils.findRequiredViewAsType(source, R.id.edt_desc, "field 'mEdtDesc'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_submit_order, "field 'mTvSubmitOrder' and method 'onViewClickListener'");
        target.mTvSubmitOrder = Utils.castView(view, R.id.tv_submit_order, "field 'mTvSubmitOrder'", TextView.class);
        view7f090dbc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickListener(v);
            }
        });
        target.mTvInputNum = Utils.findRequiredViewAsType(source, R.id.tv_input_num, "field 'mTvInputNum'", TextView.class);
        // The close icon has no field in the dialog; only its click listener is bound.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClickListener'");
        view7f090626 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickListener(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OnlineDisOrderDialog target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the dialog from holding on to its views.
        target.mRvSkill = null;
        target.mTvAll = null;
        target.mTvMale = null;
        target.mTvFemale = null;
        target.mIvAvatar = null;
        target.mTvOrderName = null;
        target.mEdtFee = null;
        target.mEdtDesc = null;
        target.mTvSubmitOrder = null;
        target.mTvInputNum = null;

        // Detaching the listeners drops the references their anonymous classes keep to the dialog.
        view7f090c98.setOnClickListener(null);
        view7f090c98 = null;
        view7f090d34.setOnClickListener(null);
        view7f090d34 = null;
        view7f090cfe.setOnClickListener(null);
        view7f090cfe = null;
        view7f090dbc.setOnClickListener(null);
        view7f090dbc = null;
        view7f090626.setOnClickListener(null);
        view7f090626 = null;
    }
}
