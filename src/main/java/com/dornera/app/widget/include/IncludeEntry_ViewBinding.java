/*
 * Fills each view field of an IncludeEntry from its layout by id, fourteen in all: five icons, the
 * banner, and four title and subtitle pairs. No click listeners are attached here;
 * IncludeEntry.initViews adds them after binding. unbind sets every field to null and can run only
 * once.
 */
package com.dornera.app.widget.include;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class IncludeEntry_ViewBinding implements Unbinder {
    private IncludeEntry target;

    @UiThread
    public IncludeEntry_ViewBinding(IncludeEntry target, View source) {
        this.target = target;
        // Each lookup throws if source lacks the id or the view has another type, so the layout
        // must contain all fourteen views with the expected types.
        target.mEntryIcon0 = Utils.findRequiredViewAsType(source, R.id.entry_0, "field 'mEntryIcon0'", ImageView.class);
        target.mEntryIcon1 = Utils.findRequiredViewAsType(source, R.id.entry_1, "field 'mEntryIcon1'", ImageView.class);
        target.mEntryIcon2 = Utils.findRequiredViewAsType(source, R.id.entry_2, "field 'mEntryIcon2'", ImageView.class);
        target.mEntryIcon3 = Utils.findRequiredViewAsType(source, R.id.entry_3, "field 'mEntryIcon3'", ImageView.class);
        target.mEntryIcon4 = Utils.findRequiredViewAsType(source, R.id.entry_4, "field 'mEntryIcon4'", ImageView.class);
        target.mEntryBanner = Utils.findRequiredViewAsType(source, R.id.entry_0_banner, "field 'mEntryBanner'", ConvenientBanner.class);
        target.mEntryTitle1 = Utils.findRequiredViewAsType(source, R.id.entry_1_title, "field 'mEntryTitle1'", TextView.class);
        target.mEntryContent1 = Utils.findRequiredViewAsType(source, R.id.entry_1_content, "field 'mEntryContent1'", TextView.class);
        target.mEntryTitle2 = Utils.findRequiredViewAsType(source, R.id.entry_2_title, "field 'mEntryTitle2'", TextView.class);
        target.mEntryContent2 = Utils.findRequiredViewAsType(source, R.id.entry_2_content, "field 'mEntryContent2'", TextView.class);
        target.mEntryTitle3 = Utils.findRequiredViewAsType(source, R.id.entry_3_title, "field 'mEntryTitle3'", TextView.class);
        target.mEntryContent3 = Utils.findRequiredViewAsType(source, R.id.entry_3_content, "field 'mEntryContent3'", TextView.class);
        target.mEntryTitle4 = Utils.findRequiredViewAsType(source, R.id.entry_4_title, "field 'mEntryTitle4'", TextView.class);
        target.mEntryContent4 = Utils.findRequiredViewAsType(source, R.id.entry_4_content, "field 'mEntryContent4'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        IncludeEntry target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Dropping the view references lets the layout be released while the IncludeEntry object
        // itself stays reachable.
        target.mEntryIcon0 = null;
        target.mEntryIcon1 = null;
        target.mEntryIcon2 = null;
        target.mEntryIcon3 = null;
        target.mEntryIcon4 = null;
        target.mEntryBanner = null;
        target.mEntryTitle1 = null;
        target.mEntryContent1 = null;
        target.mEntryTitle2 = null;
        target.mEntryContent2 = null;
        target.mEntryTitle3 = null;
        target.mEntryContent3 = null;
        target.mEntryTitle4 = null;
        target.mEntryContent4 = null;

    }

}
