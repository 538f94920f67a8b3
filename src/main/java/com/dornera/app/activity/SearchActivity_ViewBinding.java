/*
 * Connects SearchActivity's fields and its click handler to the views found under a given root
 * view, and undoes that in unbind. The constructor looks up each required view by id, casts it to
 * the field's type and stores it on the target. The three clickable views get debounced listeners
 * that forward to onViewClicked. References to those three views are kept so that unbind can
 * remove their listeners after clearing the target's fields.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.wangcheng.olive.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null here marks the binding as already cleared.
     */
    public SearchActivity target;

    /**
     * Kept only so that unbind can detach the click listeners.
     */
    public View viewSearchIvDelete;
    public View viewSearchCancel;
    public View viewIvSearchDe;

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // A missing view makes a required lookup throw, so the layout must contain every one of
        // these ids.
        target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.package_tab, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.package_pager, "field 'mViewPager'", ViewPager.class);
        // The delete icon is both a field and a click target. It is found once, cast for the
        // field, and kept as a plain View for its listener.
        view = Utils.findRequiredView(source, R.id.search_iv_delete, "field 'searchIvDelete' and method 'onViewClicked'");
        target.searchIvDelete = Utils.castView(view, R.id.search_iv_delete, "field 'searchIvDelete'", ImageView.class);
        viewSearchIvDelete = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llSearchMain = Utils.findRequiredViewAsType(source, R.id.ll_search_main, "field 'llSearchMain'", LinearLayout.class);
        target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
        target.mTagsFlow = Utils.findRequiredViewAsType(source, R.id.search_history_flow, "field 'mTagsFlow'", TagFlowLayout.class);
        target.mLlLove = Utils.findRequiredViewAsType(source, R.id.ll_love, "field 'mLlLove'", LinearLayout.class);
        target.mRvLove = Utils.findRequiredViewAsType(source, R.id.rv_love, "field 'mRvLove'", RecyclerView.class);
        target.mSearchToolBar = Utils.findRequiredView(source, R.id.search_toolbar, "field 'mSearchToolBar'");
        // search_cancel and iv_search_de have no field, so only their listeners are bound.
        view = Utils.findRequiredView(source, R.id.search_cancel, "method 'onViewClicked'");
        viewSearchCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search_de, "method 'onViewClicked'");
        viewIvSearchDe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchEdit = null;
        target.mMagicIndicator = null;
        target.mViewPager = null;
        target.searchIvDelete = null;
        target.llSearchMain = null;
        target.llSearchHistory = null;
        target.mTagsFlow = null;
        target.mLlLove = null;
        target.mRvLove = null;
        target.mSearchToolBar = null;

        // Removing the listeners stops these views from calling back into the activity after
        // unbinding.
        viewSearchIvDelete.setOnClickListener(null);
        viewSearchIvDelete = null;
        viewSearchCancel.setOnClickListener(null);
        viewSearchCancel = null;
        viewIvSearchDe.setOnClickListener(null);
        viewIvSearchDe = null;
    }
}
