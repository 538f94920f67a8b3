/*
 * Collects a front photo and a back photo for identity verification, uploads both, and submits the
 * two returned keys through WalletApi.addId. Tapping either frame sets photoType and opens a
 * take-or-pick dialog. onSuccess2 then delivers a URL for the chosen image and stores it according
 * to photoType. Once both URLs exist, each one is sent through ImageUploader.uploadAvatar, and
 * onSuccess collects the keys and submits when both are present. The commit click starts a
 * countdown that runs independently of that request and then opens a result or audit page;
 * failSubmit cancels it on any rejection.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.api.ApiClient;
import com.dornera.app.helper.ImagePickerHelper;
import com.dornera.app.widget.dialog.TakeOptionDialog;
import com.wangcheng.olive.R;

import app.common.ImageUploader;
import app.config.GlideUtils;
import app.http.RequestHelper;
import app.http.WalletApi;
import app.util2.ResourceUtils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.view.toolbar.XToolBar;

/**
 * 认证信息收集
 */
public class PackageAuthActivity extends BaseActivity implements ImagePickerHelper.ImagePickerCallback, ImageUploader.UploadCallback {
  public XToolBar toolbar;
  public TakeOptionDialog optionDialog;
  public ImagePickerHelper helper;

  @BindView(R.id.auth_iv_positive) public ImageView mIvPositivePhoto;
  @BindView(R.id.auth_tv_positive) public TextView mTvPositivePhoto;
  @BindView(R.id.auth_iv_negative) public ImageView mIvNegativePhoto;
  @BindView(R.id.auth_tv_negative) public TextView mTvNegativePhoto;
  @BindView(R.id.auth_commit) public Button authCommit;
  @BindView(R.id.auth_positive) public FrameLayout authPositive;
  @BindView(R.id.auth_negative) public FrameLayout authNegative;

  /**
   * 1 means the front (positive) frame was tapped last, 2 the back (negative) one. It must be set
   * before the picker opens, because onSuccess2 uses it to choose the slot a result fills.
   */
  public int photoType;
  public String positivePhotoUrl, negativePhotoUrl;
  /**
   * Keys returned by the upload step; the submission waits until both are non-empty.
   */
  public String positiveUploadKey, negativeUploadKey;
  /**
   * Starts at 10 and is reset when a submission fails. The label counts down and the page leaves on the ninth tick,
   * when the value reaches 1.
   */
  public int countdown = 10;
  public Disposable countdownTimer;
  // 添加技能认证
  public boolean skillAuth;
  // 添加实名认证
  public boolean realNameAuth;

  @Override
  public void onStart2() {
    showLoadingDialog();
  }

  @Override
  public void onProgress(double progress) {

  }

  @Override
  public void onError(Throwable e) {
    dismissLoadingDialog();
    Toast.makeText(mContext, R.string.photo_upload_faild, Toast.LENGTH_SHORT).show();
  }

  /**
   * Cancels a running countdown so that no page change follows a rejected submission. It also
   * resets the counter to 10 for the next try and re-enables both photo frames so new photos can
   * be chosen. Commit stays disabled until onSuccess2 sees both URLs again. A null or empty
   * message skips the toast.
   */
  private void failSubmit(String message) {
    if (countdownTimer != null) countdownTimer.dispose();
    countdown = 10;
    authCommit.setEnabled(false);
    authPositive.setEnabled(true);
    authNegative.setEnabled(true);
    if (!TextUtils.isEmpty(message)) Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onSuccess2(String localPath, String url) {
    dismissLoadingDialog();
    // photoType picks the slot: 1 fills the front URL and preview, 2 fills the back; any other
    // value stores nothing.
    if (photoType == 1) {
      positivePhotoUrl = url;
      mTvPositivePhoto.setVisibility(View.GONE);
      mIvPositivePhoto.setVisibility(View.VISIBLE);
      GlideUtils.withActivity(this).load(url).into(mIvPositivePhoto);
    } else if (photoType == 2) {
      negativePhotoUrl = url;
      mTvNegativePhoto.setVisibility(View.GONE);
      mIvNegativePhoto.setVisibility(View.VISIBLE);
      GlideUtils.withActivity(this).load(url).into(mIvNegativePhoto);
    }
    // 判断图片有没有，状态变更
    if (!TextUtils.isEmpty(positivePhotoUrl) && !TextUtils.isEmpty(negativePhotoUrl)) {
      authCommit.setEnabled(true);
      ImageUploader.uploadAvatar(mContext, positivePhotoUrl, this);
      ImageUploader.uploadAvatar(mContext, negativePhotoUrl, this);
    } else {
      authCommit.setEnabled(false);
    }
  }

  @Override
  public void onError2(String message) {
    failSubmit(message);
  }

  @Override
  public void onSuccess(String localPath, String url) {
    // The returned path is compared with each stored URL. A result that matches neither is
    // ignored, and one that matches both sets both keys.
    if (localPath.equals(positivePhotoUrl)) positiveUploadKey = url;
    if (localPath.equals(negativePhotoUrl)) negativeUploadKey = url;
    // 上传成功，走后台认证
    if (!TextUtils.isEmpty(positiveUploadKey) && !TextUtils.isEmpty(negativeUploadKey)) {
      WalletApi walletApi = ApiClient.createService(WalletApi.class);
      RequestHelper.request(mContext, walletApi.addId(positiveUploadKey, negativeUploadKey)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
        @Override
        public void onNext(ResultEntity entity) {
          dismissLoadingDialog();
          // A successful response does nothing here; leaving the page is handled by the countdown
          // started on the commit click.
          if (entity.isSuccess()) {

          } else {
            failSubmit(entity.getMsg());
          }
        }

        @Override
        public void error(Throwable e) {
          // Network errors pass no message, so failSubmit resets the state without showing a
          // toast.
          failSubmit(null);
        }
      }));
    }
  }

  @Override
  public void initViews() {
    toolbar = new XToolBar(this, R.id.auth_toolbar);
    toolbar.setTitle(getString(R.string.certification));
  }

  @Override
  public void init() {
    helper = new ImagePickerHelper(mContext, this);
    // SKILL_AUTH and isRealNameAuth choose where the countdown sends the user; both default to
    // false.
    skillAuth = getIntent().getBooleanExtra("SKILL_AUTH", false);
    realNameAuth = getIntent().getBooleanExtra("isRealNameAuth", false);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_package_auth);
    ButterKnife.bind(this);
    initViews();
    init();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwarded so the picker helper receives the result of the camera or gallery request it
    // started.
    helper.onActivityResult(requestCode, resultCode, data);
  }

  @OnClick({ R.id.auth_positive, R.id.auth_negative, R.id.auth_commit })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.auth_positive:
        photoType = 1;
        showPhotoOptions();
        break;
      case R.id.auth_negative:
        photoType = 2;
        showPhotoOptions();
        break;
      case R.id.auth_commit:
        startCountdown();
        break;
    }
  }

  public final void showPhotoOptions() {
    // Created once and reused; its first option takes a photo and its second picks an existing
    // image.
    if (optionDialog == null) {
      optionDialog = new TakeOptionDialog(mContext) {
        @Override
        public void optionOne() {
          helper.takePhoto();
        }

        @Override
        public void optionTwo() {
          helper.pickImage();
        }
      };
    }
    optionDialog.show();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stops further ticks once the page is gone; otherwise a tick could still start the next page
    // and call finish.
    if (countdownTimer != null) countdownTimer.dispose();
  }

  public final void startCountdown() {
    // The earlier timer is disposed so that two intervals never decrement countdown together.
    if (countdownTimer != null) {
      countdownTimer.dispose();
      countdownTimer = null;
    }
    // ui状态改变
    authCommit.setEnabled(false);
    authPositive.setEnabled(false);
    authNegative.setEnabled(false);
    authCommit.setBackground(ResourceUtils.getDrawable(R.drawable.gray_btn_bg));
    authCommit.setText(ResourceUtils.getString(R.string.audit_countdown) + countdown + "s");
    // interval first emits one second after subscribing, and observeOn delivers on the main
    // thread, so countdownTimer is already assigned when accept first runs.
    countdownTimer = Observable.interval(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
      @Override
      public void accept(Long aLong) throws Exception {
        countdown--;
        authCommit.setText(ResourceUtils.getString(R.string.audit_countdown) + countdown + "s");
        if (countdown == 1) {
          countdownTimer.dispose();
          Intent intent = new Intent();
          // Real-name flows go to AuthResultActivity. Others go to CertificationAuditActivity,
          // with tag 4 added only for skill verification.
          if (realNameAuth) {
            intent.setClass(mActivity, AuthResultActivity.class);
          } else {
            intent.setClass(mActivity, CertificationAuditActivity.class);
            if (skillAuth) {
              intent.putExtra("tag", 4);
            }
          }
          startActivity(intent);

          finish();
        }
      }
    });
  }
}
