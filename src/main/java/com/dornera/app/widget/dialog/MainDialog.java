/*
 * Provides a general alert with an optional title, optional content, and cancel and confirm
 * buttons whose default labels come from string resources. The constructor finds the views and
 * applies the current stored texts. At that point the title and content texts are still null, so
 * the title is hidden and the content stays hidden until a setter gives them text. A button tap
 * calls the matching listener if one is set, and otherwise cancels the dialog. Setters return the
 * dialog so they can be chained.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import app.util2.ResourceUtils;

import x.lib.R;

public class MainDialog extends Dialog implements View.OnClickListener {

  private TextView mTvContent, mTvTitle, mConfirmButton, mCancelButton;
  private String mTitleTxt, mContentTxt, mCancelText, mConfirmText;
  /**
   * Public and may be null; a null listener makes its button simply cancel the dialog.
   */
  public OnMitClickListener mConfirmClickListener, mCancelClickListener;

  public MainDialog(Context context) {
    super(context, R.style.alert_dialog);
    setContentView(com.wangcheng.olive.R.layout.dialog_main);
    mTvTitle = findViewById(com.wangcheng.olive.R.id.dialog_main_tv_title);
    mTvContent = findViewById(com.wangcheng.olive.R.id.dialog_main_tv_content);
    mConfirmButton = findViewById(com.wangcheng.olive.R.id.dialog_main_confirm_button);
    mCancelButton = findViewById(com.wangcheng.olive.R.id.dialog_main_cancel_button);
    mConfirmButton.setOnClickListener(this);
    mCancelButton.setOnClickListener(this);
    mCancelText = ResourceUtils.getString(com.wangcheng.olive.R.string.cancel);
    mConfirmText = ResourceUtils.getString(com.wangcheng.olive.R.string.ok);
    // Content stays hidden until one of the setContentText overloads receives non-empty text.
    mTvContent.setVisibility(View.GONE);
    setCancelable(true);
    setCanceledOnTouchOutside(true);
    // mTitleTxt is still null here, so this call hides the title.
    setTitleText(mTitleTxt);
    setContentText(mContentTxt);
    setCancelText(mCancelText);
    setConfirmText(mConfirmText);
  }

  public interface OnMitClickListener {
    void onClick(MainDialog dialog);
  }

  public static MainDialog getInstance(Context context) {
    return new MainDialog(context);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == com.wangcheng.olive.R.id.dialog_main_cancel_button) {
      if (mCancelClickListener != null) {
        // When a listener is set the dialog does not close itself, so the listener must dismiss it
        // if needed.
        mCancelClickListener.onClick(this);
      } else {
        cancel();
      }
    } else if (v.getId() == com.wangcheng.olive.R.id.dialog_main_confirm_button) {
      if (mConfirmClickListener != null) {
        mConfirmClickListener.onClick(this);
      } else {
        cancel();
      }
    }
  }

  public MainDialog setCancelBtnBg(Drawable drawable) {
    if (mCancelButton != null) {
      mCancelButton.setBackground(drawable);
    }
    return this;
  }

  public MainDialog setCancelClickListener(OnMitClickListener cancelClickListener) {
    mCancelClickListener = cancelClickListener;
    return this;
  }

  /**
   * Passing null hides the cancel button, which leaves a single-button dialog.
   */
  public MainDialog setCancelText(String cancelText) {
    mCancelText = cancelText;
    if (mCancelButton != null && mCancelText != null) {
      mCancelButton.setText(mCancelText);
      mCancelButton.setVisibility(View.VISIBLE);
    } else {
      mCancelButton.setVisibility(View.GONE);
    }
    return this;
  }

  /**
   * Same as the one-argument form, but also sets the text color and a background resource when the
   * button is shown.
   */
  public MainDialog setCancelText(String cancelText, int textColor, int resId) {
    mCancelText = cancelText;
    if (mCancelButton != null && mCancelText != null) {
      mCancelButton.setText(mCancelText);
      mCancelButton.setTextColor(textColor);
      mCancelButton.setBackgroundResource(resId);
      mCancelButton.setVisibility(View.VISIBLE);
    } else {
      mCancelButton.setVisibility(View.GONE);
    }
    return this;
  }

  public MainDialog setConfirmBtnBg(Drawable drawable) {
    if (mConfirmButton != null) {
      mConfirmButton.setBackground(drawable);
    }
    return this;
  }

  public MainDialog setConfirmClickListener(OnMitClickListener confirmClickListener) {
    mConfirmClickListener = confirmClickListener;
    return this;
  }

  /**
   * A null label is ignored: the button keeps its previous text and stays visible, because this
   * setter never hides the confirm button.
   */
  public MainDialog setConfirmText(String confirmText) {
    mConfirmText = confirmText;
    if (mConfirmButton != null && mConfirmText != null) {
      mConfirmButton.setText(mConfirmText);
    }
    return this;
  }

  public MainDialog setConfirmText(String confirmText, int textColor, int resId) {
    mConfirmText = confirmText;
    if (mConfirmButton != null && mConfirmText != null) {
      mConfirmButton.setText(mConfirmText);
      mConfirmButton.setTextColor(textColor);
      mConfirmButton.setBackgroundResource(resId);
    }
    return this;
  }

  public MainDialog setContentGravity(int gravity) {
    if (mTvContent != null) {
      mTvContent.setGravity(gravity);
    }
    return this;
  }

  public MainDialog setContentText(String contentTxt) {
    this.mContentTxt = contentTxt;
    // Null or empty text changes nothing on screen, so content that was set earlier stays visible.
    if (mTvContent != null && !TextUtils.isEmpty(contentTxt)) {
      mTvContent.setText(mContentTxt);
      mTvContent.setVisibility(View.VISIBLE);
    }
    return this;
  }

  /**
   * The transparent highlight and the link movement method let clickable spans in the text respond
   * to taps without a colored highlight. This overload does not update mContentTxt.
   */
  public MainDialog setContentText(CharSequence s) {
    if (mTvContent != null && !TextUtils.isEmpty(s)) {
      mTvContent.setHighlightColor(ResourceUtils.getColor(R.color.transparent));
      mTvContent.setText(s);
      mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
      mTvContent.setVisibility(View.VISIBLE);
    }
    return this;
  }

  public MainDialog setTitleText(String titleTxt) {
    mTitleTxt = titleTxt;
    // An empty string still counts as a title: it shows an empty title view, and only null hides
    // it.
    if (mTvTitle != null && mTitleTxt != null) {
      mTvTitle.setText(mTitleTxt);
      mTvTitle.setVisibility(View.VISIBLE);
    } else {
      mTvTitle.setVisibility(View.GONE);
    }
    return this;
  }
}
