/*
 * Confirms an account cancellation: a checkbox enables the cancel button, and pressing the button
 * goes either to the result screen or to phone verification. The choice depends on whether the
 * intent carried a phone number. onCreate calls initViews before init, because init sets the title
 * on the toolbar that initViews creates.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wangcheng.olive.R;

import x.lib.view.toolbar.XToolBar;

public class CancelAccountActivity extends BaseActivity {

  public XToolBar toolbar;
  @BindView(R.id.btn_cancellation)
  public Button mBtnCancel;
  @BindView(R.id.cancel_check)
  public CheckBox mCheck;
  public String phoneNumber;

  /**
   * The button is enabled only while the box is checked.
   */
  private void updateButtonState(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      mBtnCancel.setEnabled(true);
    } else {
      mBtnCancel.setEnabled(false);
    }
  }

  @Override
  public void init() {
    phoneNumber = getIntent().getStringExtra("phoneNums");
    toolbar.setTitle(getString(R.string.cancel_account));
  }

  @Override
  public void initViews() {
    toolbar = new XToolBar(this, R.id.cancel_toolbar);
  }

  @Override
  public void initClicks() {
    mCheck.setOnCheckedChangeListener(
        (buttonView, isChecked) -> updateButtonState(buttonView, isChecked));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cancel_account_result);
    ButterKnife.bind(this);
    initViews();
    init();
    initClicks();
  }

  @OnClick(R.id.btn_cancellation)
  public void onViewClicked() {
    // A null or empty number skips verification and opens the result screen directly. Otherwise
    // the number is forwarded under the same "phoneNums" key.
    if (TextUtils.isEmpty(phoneNumber)) {
      startActivity(new Intent(this, CancelAccountResultActivity.class));
    } else {
      Intent cancelAccountResultIntent = new Intent(mContext, CancellationVerifyActivity.class);
      cancelAccountResultIntent.putExtra("phoneNums", phoneNumber);
      startActivity(cancelAccountResultIntent);
    }
  }

}
