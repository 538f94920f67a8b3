/*
 * Connects the login screen's views to fields on LoginActivity and sends their clicks, one long
 * press and two text fields' edits to its handler methods, then undoes all of it in unbind. The
 * constructor looks up each view by id in source, casts it to the field's type and stores it on
 * the target. For views that get a listener it also keeps the view here, and for the two text
 * fields the TextWatcher instance too. unbind needs those kept references to detach the listeners,
 * so it runs after the constructor and only once.
 */
package com.dornera.app.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks the bindings as already
   * released.
   */
  public LoginActivity target;

  /**
   * Views kept only so unbind can clear the listeners set on them; views bound without a listener
   * (mWelcomeIntro, mOtherLayout, mCheckBox, mLlPersonaliseRecommend and mCbPersonaliseRecommend)
   * get no field here.
   */
  public View viewBack;
  public View viewArea;
  public View viewChange;
  public View viewWelcome;
  public View viewEdit;
  /**
   * The watcher object itself is stored because removeTextChangedListener needs the same instance
   * that was added; a new TextWatcher would not match and would leave the old one attached.
   */
  public TextWatcher viewEditWatcher;
  public View viewEditClear;
  public View viewPwdEdit;
  public TextWatcher viewPwdEditWatcher;
  public View viewPwdEye;
  public View viewBtnOk;
  public View viewWeChat;
  public View viewQq;
  public View viewWeiBo;
  public View viewHuaWei;
  public View viewPhone;
  public View viewAgreement;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the description string names
    // the field and method in that error; castView likewise fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.login_back, "field 'mBackView' and method 'onViewClicked'");
    target.mBackView = Utils.castView(view, R.id.login_back, "field 'mBackView'", TextView.class);
    viewBack = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_area, "field 'loginArea' and method 'onViewClicked'");
    target.loginArea = Utils.castView(view, R.id.login_area, "field 'loginArea'", TextView.class);
    viewArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other click bindings, this one calls the no-argument onViewClicked overload,
        // so that handler receives no view to tell which control was tapped.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_change, "field 'loginChange' and method 'onViewClicked'");
    target.loginChange = Utils.castView(view, R.id.login_change, "field 'loginChange'", TextView.class);
    viewChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_welcome, "field 'mWelcome' and method 'onLongClick'");
    target.mWelcome = Utils.castView(view, R.id.login_welcome, "field 'mWelcome'", TextView.class);
    viewWelcome = view;
    // A plain OnLongClickListener, not debounced; the boolean from target.onLongClick is returned
    // as-is, so true consumes the long press and false lets it fall through to a normal click.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick();
      }
    });
    // Bound without a listener, so findRequiredViewAsType does lookup and cast in one step and no
    // view field is kept.
    target.mWelcomeIntro = Utils.findRequiredViewAsType(source, R.id.login_welcome_intro, "field 'mWelcomeIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_edit, "field 'mEditText' and method 'onPhoneTextChanged'");
    target.mEditText = Utils.castView(view, R.id.login_edit, "field 'mEditText'", EditText.class);
    viewEdit = view;
    // Only onTextChanged forwards to the target; the before and after callbacks stay empty, so
    // onPhoneTextChanged sees every edit with its start, before and count values.
    viewEditWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPhoneTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
      }

      @Override
      public void afterTextChanged(Editable s) {
        
      }
    };
    ((TextView) view).addTextChangedListener(viewEditWatcher);
    view = Utils.findRequiredView(source, R.id.login_edit_clear, "field 'loginEdtClear' and method 'onViewClicked'");
    target.loginEdtClear = Utils.castView(view, R.id.login_edit_clear, "field 'loginEdtClear'", ImageView.class);
    viewEditClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_pwd_edit, "field 'loginPwdEdit' and method 'onPassTextChanged'");
    target.loginPwdEdit = Utils.castView(view, R.id.login_pwd_edit, "field 'loginPwdEdit'", EditText.class);
    viewPwdEdit = view;
    // Same pattern as the phone field: onPassTextChanged receives each edit of the password field.
    viewPwdEditWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPassTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
      }

      @Override
      public void afterTextChanged(Editable s) {
        
      }
    };
    ((TextView) view).addTextChangedListener(viewPwdEditWatcher);
    // The login_pwd_edit_clear id is bound to the loginPwdEye field, and its clicks go to
    // onViewClicked like the other buttons.
    view = Utils.findRequiredView(source, R.id.login_pwd_edit_clear, "field 'loginPwdEye' and method 'onViewClicked'");
    target.loginPwdEye = Utils.castView(view, R.id.login_pwd_edit_clear, "field 'loginPwdEye'", ImageView.class);
    viewPwdEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_ok, "field 'mBtnOk' and method 'onViewClicked'");
    target.mBtnOk = Utils.castView(view, R.id.login_btn_ok, "field 'mBtnOk'", TextView.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Stored as a plain View with no cast and no listener.
    target.mOtherLayout = Utils.findRequiredView(source, R.id.login_other, "field 'mOtherLayout'");
    view = Utils.findRequiredView(source, R.id.login_wechat, "field 'mWeChatView' and method 'onViewClicked'");
    // The social and phone login entries are kept as plain View fields, so any view type in the
    // layout is accepted; each click passes its view to onViewClicked, which can tell them apart
    // by id.
    target.mWeChatView = view;
    viewWeChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq, "field 'mQqView' and method 'onViewClicked'");
    target.mQqView = view;
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weibo, "field 'mWeiBoView' and method 'onViewClicked'");
    target.mWeiBoView = view;
    viewWeiBo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_huawei, "field 'mHuaWeiView' and method 'onViewClicked'");
    target.mHuaWeiView = view;
    viewHuaWei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.login_phone, "field 'mPhoneView' and method 'onViewClicked'");
    target.mPhoneView = view;
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    
    // Bound without a listener, so unbind only has to null this field.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.login_check, "field 'mCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.login_agreement, "field 'mAgreement' and method 'onViewClicked'");
    target.mAgreement = Utils.castView(view, R.id.login_agreement, "field 'mAgreement'", TextView.class);
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlPersonaliseRecommend = Utils.findRequiredViewAsType(source, R.id.ll_personalise_recommend, "field 'mLlPersonaliseRecommend'", LinearLayout.class);
    target.mCbPersonaliseRecommend = Utils.findRequiredViewAsType(source, R.id.cb_personalise_recommend, "field 'mCbPersonaliseRecommend'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds target already null and throws, so calling unbind twice is an error
    // rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields lets the activity drop its references to views; reading them
    // after unbind gives null.
    target.mBackView = null;
    target.loginArea = null;
    target.loginChange = null;
    target.mWelcome = null;
    target.mWelcomeIntro = null;
    target.mEditText = null;
    target.loginEdtClear = null;
    target.loginPwdEdit = null;
    target.loginPwdEye = null;
    target.mBtnOk = null;
    target.mOtherLayout = null;
    target.mWeChatView = null;
    target.mQqView = null;
    target.mWeiBoView = null;
    target.mHuaWeiView = null;
    target.mPhoneView = null;
    target.mCheckBox = null;
    target.mAgreement = null;
    target.mLlPersonaliseRecommend = null;
    target.mCbPersonaliseRecommend = null;

    // Each listener is removed before its view reference is dropped; the constructor sets every
    // one of these fields, so none is null on the first call.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewArea.setOnClickListener(null);
    viewArea = null;
    viewChange.setOnClickListener(null);
    viewChange = null;
    // The two text fields are detached below with removeTextChangedListener and the watcher
    // instances added in the constructor, since they carry text watchers rather than click
    // listeners.
    viewWelcome.setOnLongClickListener(null);
    viewWelcome = null;
    ((TextView) viewEdit).removeTextChangedListener(viewEditWatcher);
    viewEditWatcher = null;
    viewEdit = null;
    viewEditClear.setOnClickListener(null);
    viewEditClear = null;
    ((TextView) viewPwdEdit).removeTextChangedListener(viewPwdEditWatcher);
    viewPwdEditWatcher = null;
    viewPwdEdit = null;
    viewPwdEye.setOnClickListener(null);
    viewPwdEye = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewWeChat.setOnClickListener(null);
    viewWeChat = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewWeiBo.setOnClickListener(null);
    viewWeiBo = null;
    viewHuaWei.setOnClickListener(null);
    viewHuaWei = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
  }
}
