/*
 * Profile setup screen shown after login, where the user picks an avatar, nickname, gender and
 * birthday, and can enter an invitation code. Tapping confirm first uploads the picked avatar if
 * there is one, then sends the profile through APIHelper. If an invitation code was typed, it is
 * then bound, and navigateToMain runs either way. Skip goes straight to navigateToMain without
 * sending the profile or the code. Image picking runs through ImagePickerHelper, which reports
 * back through onStart2, onSuccess2 and onError; the picked result is kept in avatarUrl until
 * confirm.
 */
package com.dornera.app.activity;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.api.ApiClient;
import com.dornera.app.helper.APIHelper;
import com.dornera.app.helper.ImagePickerHelper;
import com.dornera.app.widget.PasteEditText;
import com.dornera.app.widget.dialog.TakeOptionDialog;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;
import app.util2.ImageLoader;

import java.util.Calendar;
import java.util.Date;

import app.http.RequestHelper;
import app.http.UserApi;

import app.common.ImageUploader;

import org.greenrobot.eventbus.EventBus;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XAppManager;
import x.lib.utils.XAppUtils;
import x.lib.utils.XDateUtils;
import x.lib.utils.XKeyboardUtil;
import x.lib.utils.XOnClickListener;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;

public class InformActivity extends BaseActivity implements ImagePickerHelper.ImagePickerCallback {

    @BindView(R.id.inform_skip)
    public TextView mSkipView;
    @BindView(R.id.infrom_iv_avatar)
    public ImageView mIvAvatar;
    @BindView(R.id.infrom_edit)
    public EditText mEditText;
    @BindView(R.id.inform_ok)
    public Button mBtnOk;
    @BindView(R.id.ll_male)
    public LinearLayout mLlMale;
    @BindView(R.id.ll_female)
    public LinearLayout mLlFemale;
    @BindView(R.id.tv_birthday)
    public TextView mTvBirthday;
    @BindView(R.id.invitation_view)
    public View mInvitationView;
    @BindView(R.id.invitation_edit)
    public PasteEditText mEtInvitation;

    /**
     * 1 for male and 2 for female, as set by the ll_male and ll_female clicks; it is sent as the
     * string "1" or "2".
     */
    public int gender = 1;
    public TakeOptionDialog optionDialog;
    /**
     * Null until the image picker succeeds; a non-empty value makes confirm take the upload path.
     */
    public String avatarUrl;
    /**
     * Set to 18 in initViews and only replaced when a birthday is picked, so confirm sends 18 if
     * no birthday was chosen.
     */
    public int age;
    public ImagePickerHelper imagePicker;

    /**
     * The enableMarketInvite extra decides in initViews whether the invitation code field is
     * shown.
     */
    public static void start(Context context, boolean enableMarketInvite) {
        Intent intent = new Intent(context, InformActivity.class);
        intent.putExtra("enableMarketInvite", enableMarketInvite);
        context.startActivity(intent);
    }

    @Override
    public void onStart2() {
        // This loading dialog is dismissed in onSuccess2.
        showLoadingDialog();
    }

    @Override
    public void initViews() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mSkipView.getLayoutParams();
        // ImmersionBar below makes the status bar transparent with fitsSystemWindows(false), so
        // content draws under it; this margin moves the skip button below the status bar.
        layoutParams.topMargin = XAppUtils.getStatusBarHeight(this);
        mSkipView.setLayoutParams(layoutParams);
        // The button label is the "enter" string joined directly to the app name, with no
        // separator added.
        mBtnOk.setText(getString(R.string.enter) + getString(x.lib.R.string.app_name));
        age = 18;

        imagePicker = new ImagePickerHelper(this, this);

        boolean enableMarketInvite = getIntent().getBooleanExtra("enableMarketInvite", false);
        mInvitationView.setVisibility(enableMarketInvite ? View.VISIBLE : View.GONE);

    }

    @Override
    public void initClicks() {
    }

    @Override
    public void onError(Throwable e) {
        dismissLoadingDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards camera, gallery and crop results so the picker can finish its flow and call the
        // ImagePickerCallback methods.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inform);
        // Must run after setContentView and before initViews, because initViews reads mSkipView,
        // mBtnOk and mInvitationView, which stay null until bound.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .transparentStatusBar()
                .init();
        initViews();
        initClicks();
    }

    @OnClick({R.id.inform_skip, R.id.infrom_iv_avatar, R.id.inform_ok, R.id.ll_male, R.id.ll_female, R.id.rl_birthday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.inform_skip:
                // Skip has no double-click guard; it only navigates and sends no request.
                submitInform(true);
                break;
            case R.id.infrom_iv_avatar:
                if (XOnClickListener.isFastDoubleClick()) return;
                showAvatarOptions();
                break;
            case R.id.inform_ok:
                if (XOnClickListener.isFastDoubleClick()) return;
                showLoadingDialog();
                // With an avatar, the image is uploaded first and the profile call then sends
                // nickname, sex, the upload result as avatar, and age. Without one, nickname, sex
                // and age are sent.
                if (!TextUtils.isEmpty(avatarUrl)) {
                    // Copies gender at click time, so switching sex while the upload runs does not
                    // change what is sent; age, by contrast, is read only when the upload
                    // succeeds.
                    int sex = gender;
                    ImageUploader.uploadImage(mContext, avatarUrl, new ImageUploader.UploadCallback() {
                        @Override
                        public void onSuccess(String localPath, String resultData) {
                            // setShowProgress(false) because the activity's own loading dialog is
                            // already showing.
                            APIHelper.newBuilder(mContext)
                                    .setNickname(readEditText())
                                    .setSex(String.valueOf(sex))
                                    .setAvatar(resultData)
                                    .setAge(String.valueOf(age))
                                    .setShowProgress(false)
                                    .setCallback(new APIHelper.ResultCallback() {
                                        @Override
                                        public void onNext(Object data) {
                                            dismissLoadingDialog();
                                            // Only a successful profile update moves on to the
                                            // invitation step; on failure the dialog closes and
                                            // the user stays here to retry.
                                            submitInform(false);
                                        }

                                        @Override
                                        public void error(Throwable ex) {
                                            dismissLoadingDialog();
                                        }
                                    }).setShowProgress(false).build().request();
                        }

                        @Override
                        public void onProgress(double progress) {
                        }

                        @Override
                        public void onError2(String message) {
                            dismissLoadingDialog();
                        }
                    });
                    // Returns so that the no-avatar request below is not also sent.
                    return;
                }
                // This branch sends no avatar; the age from a picked birthday still goes.
                APIHelper.newBuilder(mContext)
                        .setNickname(readEditText())
                        .setSex(String.valueOf(gender))
                        .setAge(String.valueOf(age))
                        .setCallback(new APIHelper.ResultCallback() {
                            @Override
                            public void onNext(Object data) {
                                dismissLoadingDialog();
                                submitInform(false);
                            }

                            @Override
                            public void error(Throwable ex) {
                                dismissLoadingDialog();
                            }
                        }).setShowProgress(false).build().request();
                break;
            case R.id.ll_male:
                gender = 1;
                // The selected option gets its sex-specific background and the other is reset to
                // the plain white shape.
                mLlMale.setBackgroundResource(R.drawable.bg_inform_sex_male);
                mLlFemale.setBackgroundResource(R.drawable.shape_white_c20_t10);
                break;
            case R.id.ll_female:
                gender = 2;
                mLlMale.setBackgroundResource(R.drawable.shape_white_c20_t10);
                mLlFemale.setBackgroundResource(R.drawable.bg_inform_sex_female);
                break;
            case R.id.rl_birthday:
                showBirthdayPicker();
                break;
            default:
                break;
        }


    }

    public final String readEditText(){
        return mEditText.getText().toString();
    }

    /**
     * Posts the login event, opens MainActivity with the "inform" flag in a new task, and closes
     * the verify, bind-phone, login and one-key login auth screens before finishing itself.
     */
    public final void navigateToMain() {
        EventBus.getDefault().post(new XEvent("event_login", Boolean.TRUE));
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("inform", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        XAppManager.getAppManager().finishActivity(VerifyActivity.class);
        XAppManager.getAppManager().finishActivity(BindPhoneActivity.class);
        XAppManager.getAppManager().finishActivity(LoginActivity.class);
        OneKeyLoginManager.getInstance().finishAuthActivity();
        finish();
    }

    /**
     * cancel true skips the invitation code entirely; otherwise a trimmed, non-empty code is bound
     * first, and navigation happens whether that request succeeds or fails.
     */
    public final void submitInform(boolean cancel) {
        if (cancel) {
            navigateToMain();
            return;
        }

        // A null Editable is treated as an empty code; trimming means a code of only spaces also
        // counts as empty and navigates at once.
        String code = mEtInvitation.getText() == null ? "" : mEtInvitation.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            navigateToMain();
        } else {
            RequestHelper.request(mContext,
                            ApiClient.createService(UserApi.class).bindInvitationCode(code))
                    .subscribe(new ProgressSubscriber<>(InformActivity.this,
                            new HttpOnNextListener<ResultEntity<Object>>() {
                                @Override
                                public void onNext(ResultEntity<Object> entity) {
                                    navigateToMain();
                                }

                                @Override
                                public void error(Throwable ex) {
                                    navigateToMain();
                                }
                            }).showToast(false));
        }
    }

    public final void showAvatarOptions() {
        // The dialog is built once on first tap and reused afterwards.
        if (optionDialog == null) {
            optionDialog = new TakeOptionDialog(mContext) {
                @Override
                public void optionOne() {
                    // Option one takes a photo and option two picks from the gallery; both pass
                    // true to request cropping.
                    imagePicker.takePhotoWithCrop(true);
                }

                @Override
                public void optionTwo() {
                    imagePicker.pickImageWithCrop(true);
                }
            };
        }
        optionDialog.show();
    }

    public final void showBirthdayPicker() {
        // Hides the keyboard first so it does not cover the date picker.
        XKeyboardUtil.hideKeyboard(this);

        // the latest selectable birthday lies 18 years back
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(new Date(System.currentTimeMillis()));
        // For example, run on a day in 2024 this gives the same month and day in 2006, used as the
        // upper end of the picker range.
        startDate.add(Calendar.YEAR, -18);
        new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A date after now is rejected with a toast, and age and the label keep their
                // previous values.
                if(date.getTime()>System.currentTimeMillis()){
                    XToast.showToast(getString(R.string.select_age_tips));
                    return;
                }
                // XDateUtils.getAge computes the age from the picked date, and the label shows it
                // with the "yyyy年MM月dd日" pattern, e.g. 2000年01月05日.
                age = XDateUtils.getAge(date);
                mTvBirthday.setText(XDateUtils.formatDate(date, "yyyy年MM月dd日"));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setRangDate(null, startDate)
                .setCancelColor(ResourceUtils.getColor(x.lib.R.color.txt_909))
                .setSubmitColor(ResourceUtils.getColor(R.color.txt_red))
                .build()
                .show();
    }


    @Override
    public void onSuccess2(String localPath, String resultData) {
        avatarUrl = resultData;
        ImageLoader.loadAutoWithOptions(resultData, mIvAvatar, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        dismissLoadingDialog();
    }
}
