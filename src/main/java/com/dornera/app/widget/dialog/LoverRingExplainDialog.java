/*
 * Shows a plain dialog with an icon, a title, an optional second title and optional content, plus
 * one confirm button. The constructor hides the second title and the content by passing empty
 * text, and their setters show them again only for non-empty strings. Pressing confirm runs the
 * listener, if one is set, and then always dismisses. Setters return the dialog so calls can be
 * chained.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wangcheng.olive.R;

import app.util2.ImageLoader;

public class LoverRingExplainDialog extends Dialog {
  @BindView(R.id.dialog_lover_ring_explain_icon)
  public ImageView mIcon;
  @BindView(R.id.dialog_lover_ring_explain_title)
  public TextView mTitle;
  @BindView(R.id.dialog_lover_ring_explain_second)
  public TextView mSecond;
  @BindView(R.id.dialog_lover_ring_explain_content)
  public TextView mContent;

  private View.OnClickListener mConfirmListener;

  public LoverRingExplainDialog(Context context) {
    super(context, x.lib.R.style.alert_dialog);
    setContentView(R.layout.dialog_lover_ring_explain);
    // Binding needs setContentView to have run first, because the views are looked up in the
    // window's content.
    ButterKnife.bind(this);
    // Both optional lines start hidden until the caller supplies text.
    setSecondTitle("");
    setContent("");
  }

  public static LoverRingExplainDialog obtain(Context context) {
    return new LoverRingExplainDialog(context);
  }

  @OnClick({R.id.dialog_lover_ring_explain_sure})
  public void onViewClick(View view) {
    if (mConfirmListener != null) {
      mConfirmListener.onClick(view);
    }
    // Dismisses whether or not a listener is set, so the listener must not depend on the dialog
    // still showing.
    dismiss();
  }

  public LoverRingExplainDialog setOnConfirmListener(View.OnClickListener listener) {
    mConfirmListener = listener;
    return this;
  }

  public LoverRingExplainDialog setIcon(String iconUrl) {
    ImageLoader.loadAutoWithOptions(iconUrl, mIcon, ImageLoader.centerCropOptions());
    return this;
  }

  /**
   * A String argument selects this overload over Dialog's setTitle(CharSequence), so the text goes
   * into the layout's title view and not the window title.
   */
  public LoverRingExplainDialog setTitle(String titleStr) {
    mTitle.setText(titleStr);
    return this;
  }

  public LoverRingExplainDialog setSecondTitle(String secondTitle) {
    // A null value is shown as empty text, and both null and "" hide the line.
    mSecond.setText(secondTitle == null ? "" : secondTitle);
    mSecond.setVisibility(TextUtils.isEmpty(secondTitle) ? View.GONE : View.VISIBLE);
    return this;
  }

  public LoverRingExplainDialog setContent(String contentStr) {
    mContent.setText(contentStr == null ? "" : contentStr);
    mContent.setVisibility(TextUtils.isEmpty(contentStr) ? View.GONE : View.VISIBLE);
    return this;
  }
}
