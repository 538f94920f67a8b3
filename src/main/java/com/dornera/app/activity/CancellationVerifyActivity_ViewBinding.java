/*
 * Connects CancellationVerifyActivity to its layout through ButterKnife. The constructor fills the
 * verify field, phone text, confirm button and countdown text from the view, and routes clicks on
 * the confirm button and the get-code text to onViewClicked through debouncing listeners. unbind
 * clears those fields and listeners and throws if it is called a second time.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.github.cirno_poi.verifyedittextlibrary.VerifyEditText;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CancellationVerifyActivity_ViewBinding implements Unbinder {
    public CancellationVerifyActivity target;

    /**
     * These references exist only so unbind can detach the listeners it attached.
     */
    public View viewBtnSure;
    public View viewTvGet;

    @UiThread
    public CancellationVerifyActivity_ViewBinding(final CancellationVerifyActivity target, View source) {
        this.target = target;

        View view;
        target.verifyEdit = Utils.findRequiredViewAsType(source, R.id.verify_edit, "field 'verifyEdit'", VerifyEditText.class);
        target.verifyTvPhone = Utils.findRequiredViewAsType(source, R.id.verify_tv_phone, "field 'verifyTvPhone'", TextView.class);
        // The confirm button is looked up once and used twice: it is cast into the btnSure field,
        // and the same view gets the click listener.
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
        viewBtnSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The get-code text works the same way: it becomes mTvSecond, which the countdown updates,
        // and it also receives clicks.
        view = Utils.findRequiredView(source, R.id.verify_tv_get, "field 'mTvSecond' and method 'onViewClicked'");
        target.mTvSecond = Utils.castView(view, R.id.verify_tv_get, "field 'mTvSecond'", TextView.class);
        viewTvGet = view;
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
        CancellationVerifyActivity target = this.target;
        // A null target shows the bindings were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.verifyEdit = null;
        target.verifyTvPhone = null;
        target.btnSure = null;
        target.mTvSecond = null;

        // Detaching the listeners keeps taps from reaching an activity whose bound fields were
        // just set to null.
        viewBtnSure.setOnClickListener(null);
        viewBtnSure = null;
        viewTvGet.setOnClickListener(null);
        viewTvGet = null;
    }
}
