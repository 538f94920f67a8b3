/*
 * Fills an IncludeBarrage's three view fields from the source view and clears them again in
 * unbind.
 */
package com.dornera.app.widget.include;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class IncludeBarrage_ViewBinding implements Unbinder {
    private IncludeBarrage target;

    @UiThread
    public IncludeBarrage_ViewBinding(IncludeBarrage target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has a different type, so the item
        // layout must contain all three views.
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.item_barrage_name, "field 'mUserName'", TextView.class);
        target.mGiftName = Utils.findRequiredViewAsType(source, R.id.item_barrage_gift, "field 'mGiftName'", TextView.class);
        target.mGiftIcon = Utils.findRequiredViewAsType(source, R.id.item_barrage_gift_icon, "field 'mGiftIcon'", ImageView.class);
    }

    /**
     * target is nulled before the fields, so calling unbind a second time throws instead of
     * clearing twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        IncludeBarrage target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserName = null;
        target.mGiftName = null;
        target.mGiftIcon = null;
    }
}
