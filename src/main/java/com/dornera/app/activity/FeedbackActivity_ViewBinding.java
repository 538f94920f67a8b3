/*
 * Wires FeedbackActivity's layout views into the activity's fields and routes taps on the spinner,
 * both copy buttons and the submit button to its onViewClicked method, using ButterKnife's lookup
 * helpers. The constructor runs on the UI thread over an existing layout and keeps its own
 * reference to every view it gives a listener. unbind clears the activity's fields, detaches those
 * listeners and may run only once.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which uses that to reject a second call.
   */
  public FeedbackActivity target;

  public View viewSpinner;

  public View viewCustomer1Copy;

  public View viewCustomer2Copy;

  public View viewOk;

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mVip = Utils.findRequiredView(source, R.id.feed_vip, "field 'mVip'");
    // The spinner view is both a field and clickable, so one lookup serves both purposes.
    view = Utils.findRequiredView(source, R.id.feed_spinner, "field 'mSpinner' and method 'onViewClicked'");
    target.mSpinner = view;
    viewSpinner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvSpinner = Utils.findRequiredViewAsType(source, R.id.feed_spinner_txt, "field 'mTvSpinner'", TextView.class);
    target.mIvSpinnerIcon = Utils.findRequiredViewAsType(source, R.id.feed_spinner_icon, "field 'mIvSpinnerIcon'", ImageView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.feed_edit, "field 'mEditText'", EditText.class);
    target.mTvWords = Utils.findRequiredViewAsType(source, R.id.feed_edit_words, "field 'mTvWords'", TextView.class);
    target.mTvPicCounts = Utils.findRequiredViewAsType(source, R.id.feed_pic_counts, "field 'mTvPicCounts'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.feed_pic_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.feed_edit_phone, "field 'mEditPhone'", EditText.class);
    target.mCustomerGroup1 = Utils.findRequiredViewAsType(source, R.id.customer_1, "field 'mCustomerGroup1'", Group.class);
    target.mCustomerGroup2 = Utils.findRequiredViewAsType(source, R.id.customer_2, "field 'mCustomerGroup2'", Group.class);
    target.mCustomer1 = Utils.findRequiredViewAsType(source, R.id.customer_1_content, "field 'mCustomer1'", TextView.class);
    target.mCustomer2 = Utils.findRequiredViewAsType(source, R.id.customer_2_content, "field 'mCustomer2'", TextView.class);
    // The copy and submit buttons have no field on the activity, so viewCustomer1Copy,
    // viewCustomer2Copy and viewOk are the only references kept for detaching them.
    view = Utils.findRequiredView(source, R.id.customer_1_copy, "method 'onViewClicked'");
    viewCustomer1Copy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_2_copy, "method 'onViewClicked'");
    viewCustomer2Copy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_ok, "method 'onViewClicked'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // Rejects double unbinding before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVip = null;
    target.mSpinner = null;
    target.mTvSpinner = null;
    target.mIvSpinnerIcon = null;
    target.mEditText = null;
    target.mTvWords = null;
    target.mTvPicCounts = null;
    target.mRecyclerView = null;
    target.mEditPhone = null;
    target.mCustomerGroup1 = null;
    target.mCustomerGroup2 = null;
    target.mCustomer1 = null;
    target.mCustomer2 = null;

    // Detaching the listeners releases the callbacks that capture the activity.
    viewSpinner.setOnClickListener(null);
    viewSpinner = null;
    viewCustomer1Copy.setOnClickListener(null);
    viewCustomer1Copy = null;
    viewCustomer2Copy.setOnClickListener(null);
    viewCustomer2Copy = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
