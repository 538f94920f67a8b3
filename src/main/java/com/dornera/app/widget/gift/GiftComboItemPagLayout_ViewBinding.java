/*
 * Binds the PAG view and the scale container of a GiftComboItemPagLayout, using the row itself as
 * the search root by default. Both fields are nulled on unbind.
 */
package com.dornera.app.widget.gift;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

import org.libpag.PAGView;

public class GiftComboItemPagLayout_ViewBinding implements Unbinder {
    private GiftComboItemPagLayout target;

    @UiThread
    public GiftComboItemPagLayout_ViewBinding(GiftComboItemPagLayout target) {
        this(target, target);
    }

    @UiThread
    public GiftComboItemPagLayout_ViewBinding(GiftComboItemPagLayout target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type.
        target.mPagView = Utils.findRequiredViewAsType(source, R.id.gift_combo_pag, "field 'mPagView'", PAGView.class);
        target.mScaleLinear = Utils.findRequiredViewAsType(source, R.id.gift_combo_scale, "field 'mScaleLinear'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftComboItemPagLayout target = this.target;
        // Unbinding twice throws rather than being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPagView = null;
        target.mScaleLinear = null;
    }
}
