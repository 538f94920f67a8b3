/*
 * Connects a SkillOrderFragment to the views of its layout. The constructor looks up each view by
 * id under the given root, stores it in the fragment's fields, and routes taps on six views to the
 * fragment's single onViewClicked handler. unbind reverses this by nulling the fragment's view
 * fields and detaching every click listener, and it may be called only once per instance. Both
 * steps share the private view fields, which let unbind reach views that have no field on the
 * fragment.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SkillOrderFragment_ViewBinding implements Unbinder {
    private SkillOrderFragment target;
    /**
     * Kept so unbind can detach listeners. The view, close, add and commit views have no fragment
     * field, so these references are the only handle on them.
     */
    private View viewSkillOrderSub;
    private View viewSkillOrderClose;
    private View viewSkillOrderAdd;
    private View viewSkillOrderCommit;
    private View viewSkillOrderTime;
    private View viewSkillOrderView;

    /**
     * Must run on the UI thread. Each required lookup throws if the id is missing under source. A
     * typed lookup also throws if the view is not of the requested class, and the quoted text
     * names the field or method in that error.
     */
    @UiThread
    public SkillOrderFragment_ViewBinding(final SkillOrderFragment target, View source) {
        this.target = target;
        View view;
        target.mSkillIcon = Utils.findRequiredViewAsType(source, R.id.skill_order_icon, "field 'mSkillIcon'", ImageView.class);
        target.mSkillName = Utils.findRequiredViewAsType(source, R.id.skill_order_name, "field 'mSkillName'", TextView.class);
        target.mSkillPrice = Utils.findRequiredViewAsType(source, R.id.skill_order_price, "field 'mSkillPrice'", TextView.class);
        // Looked up once and used twice: cast into the fragment's ImageView field and kept for its
        // click listener.
        view = Utils.findRequiredView(source, R.id.skill_order_sub, "field 'mOrderSub' and method 'onViewClicked'");
        target.mOrderSub = Utils.castView(view, R.id.skill_order_sub, "field 'mOrderSub'", ImageView.class);
        viewSkillOrderSub = view;
        // DebouncingOnClickListener drops taps that arrive too soon after an earlier one, so rapid
        // repeat taps reach onViewClicked once. The handler must tell the six views apart by the
        // id of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.skill_order_number, "field 'mOrderNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.skill_order_time, "field 'mOrderTime' and method 'onViewClicked'");
        target.mOrderTime = Utils.castView(view, R.id.skill_order_time, "field 'mOrderTime'", TextView.class);
        viewSkillOrderTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mOrderRemark = Utils.findRequiredViewAsType(source, R.id.skill_order_remark, "field 'mOrderRemark'", EditText.class);
        target.mOrderTotal = Utils.findRequiredViewAsType(source, R.id.skill_order_total, "field 'mOrderTotal'", TextView.class);
        // Bound as a plain View with no cast, so any view type in the layout is accepted.
        target.mOrderLayout = Utils.findRequiredView(source, R.id.skill_order_layout, "field 'mOrderLayout'");
        target.mOrderView = Utils.findRequiredView(source, R.id.skill_order_content, "field 'mOrderView'");
        // Click-only bindings: these four views must exist in the layout but are not stored on the
        // fragment.
        view = Utils.findRequiredView(source, R.id.skill_order_view, "method 'onViewClicked'");
        viewSkillOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.skill_order_close, "method 'onViewClicked'");
        viewSkillOrderClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.skill_order_add, "method 'onViewClicked'");
        viewSkillOrderAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.skill_order_commit, "method 'onViewClicked'");
        viewSkillOrderCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Subclasses that override this must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        SkillOrderFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of returning
        // quietly.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else so the guard above trips on any later call.
        this.target = null;
        target.mSkillIcon = null;
        target.mSkillName = null;
        target.mSkillPrice = null;
        target.mOrderSub = null;
        target.mOrderNumber = null;
        target.mOrderTime = null;
        target.mOrderRemark = null;
        target.mOrderTotal = null;
        target.mOrderLayout = null;
        target.mOrderView = null;
        // Removing the listeners drops the anonymous classes' references to the fragment, so these
        // views no longer keep it reachable.
        viewSkillOrderSub.setOnClickListener(null);
        viewSkillOrderSub = null;
        viewSkillOrderTime.setOnClickListener(null);
        viewSkillOrderTime = null;
        viewSkillOrderView.setOnClickListener(null);
        viewSkillOrderView = null;
        viewSkillOrderClose.setOnClickListener(null);
        viewSkillOrderClose = null;
        viewSkillOrderAdd.setOnClickListener(null);
        viewSkillOrderAdd = null;
        viewSkillOrderCommit.setOnClickListener(null);
        viewSkillOrderCommit = null;
    }
}
