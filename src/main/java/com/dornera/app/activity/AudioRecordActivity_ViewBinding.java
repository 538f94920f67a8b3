/*
 * Connects AudioRecordActivity's bound fields and click handler to the views under a root view.
 * The constructor looks up each required view, stores it in the activity's field, and routes
 * clicks on the back and clear icons to onViewClicked through debouncing listeners. unbind
 * reverses all of this and may succeed only once.
 */
package com.dornera.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AudioRecordActivity_ViewBinding implements Unbinder {
    public AudioRecordActivity target;

    /**
     * These two fields keep the clickable views so unbind can detach their listeners after the
     * activity's own fields are cleared.
     */
    public View view2131297808;
    public View view2131297827;

    @UiThread
    public AudioRecordActivity_ViewBinding(AudioRecordActivity activity, View source) {
        this.target = activity;
        // findRequiredView fails when the layout lacks the view, and the quoted description names
        // the field in that failure message.
        activity.mClContent = Utils.findRequiredView(source, R.id.cl_content, "field 'mClContent'");
        activity.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
        activity.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        View clickView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        this.view2131297808 = clickView;
        // The debouncing listener discards clicks that follow too closely. The activity also
        // applies its own isFastDoubleClick check on top of this.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        clickView = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
        this.view2131297827 = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind throw. Nulling the activity's fields and
        // listeners releases the view references held on both sides.
        AudioRecordActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            activity.mClContent = null;
            activity.mRefreshLayout = null;
            activity.mRvList = null;
            this.view2131297808.setOnClickListener(null);
            this.view2131297808 = null;
            this.view2131297827.setOnClickListener(null);
            this.view2131297827 = null;
        }
    }
}
