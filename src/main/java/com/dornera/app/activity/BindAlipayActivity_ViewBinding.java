/*
 * Binds the Alipay-binding screen's views from the inflated layout into BindAlipayActivity's
 * fields and sends clicks on the description, commit and unbind views to the activity's
 * onViewClicked. Each click goes through a debouncing listener. unbind() reverses this, nulling
 * the fields and detaching the three listeners. It may run only once per binding.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BindAlipayActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by unbind(); null means the bindings were already cleared.
     */
    public BindAlipayActivity target;

    @UiThread
    public BindAlipayActivity_ViewBinding(BindAlipayActivity target, View source) {
        this.target = target;

        target.mBindView = Utils.findRequiredView(source, R.id.bind_view, "field 'mBindView'");
        target.mResultView = Utils.findRequiredView(source, R.id.bind_result, "field 'mResultView'");
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.bind_edit, "field 'mEditText'", EditText.class);
        View view;
        // bind_desc is both a field and a click source, so it is found once as a plain View. It is
        // cast only for the field, and the listener goes on that same view.
        view = Utils.findRequiredView(source, R.id.bind_desc, "field 'mCheckedDesc' and method 'onViewClicked'");
        target.mCheckedDesc = Utils.castView(view, R.id.bind_desc, "field 'mCheckedDesc'", CheckedTextView.class);
        // Kept so unbind() can remove this view's listener.
        descView = view;
        // The listener is an anonymous class that captures target, so the view refers to the
        // activity until the listener is removed in unbind().
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onViewClicked(v);
        }
        });
        target.mBindAccount = Utils.findRequiredViewAsType(source, R.id.bind_result_account, "field 'mBindAccount'", TextView.class);
        // bind_commit only triggers onViewClicked and fills no activity field, so this holder is
        // its only reference.
        view = Utils.findRequiredView(source, R.id.bind_commit, "method 'onViewClicked'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onViewClicked(v);
        }
        });
        view = Utils.findRequiredView(source, R.id.bind_result_unbind, "method 'onViewClicked'");
        unbindView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onViewClicked(v);
        }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BindAlipayActivity target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBindView = null;
        target.mResultView = null;
        target.mEditText = null;
        target.mCheckedDesc = null;
        target.mBindAccount = null;

        // Removing each listener drops the view's captured reference to the activity.
        descView.setOnClickListener(null);
        descView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        unbindView.setOnClickListener(null);
        unbindView = null;
    }

    public View descView;
    public View commitView;
    public View unbindView;
}
