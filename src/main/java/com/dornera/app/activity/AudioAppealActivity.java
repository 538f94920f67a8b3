package com.dornera.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.AudioItemEntity;
import com.dornera.app.util.ImageUtil;
import com.dornera.app.widget.SoftInputConstraintLayout;
import com.wangcheng.olive.R;

import app.http.AudioApi;
import app.http.RequestHelper;

import java.io.Serializable;

import app.util2.AudioUtils;
import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XDpUtil;
import x.lib.utils.XKeyboardUtil;
import x.lib.utils.XOnClickListener;
import x.lib.view.image.round.RoundedImageView;

public class AudioAppealActivity extends BaseActivity {

    /**
     * 音频内容信息
     */
    private static final String KEY_AUDIO = "audio";

    @BindView(R.id.iv_img)
    public RoundedImageView mIvImg;
    @BindView(R.id.tv_duration)
    public AppCompatTextView mTvDuration;
    @BindView(io.rong.imkit.R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.tv_play_count)
    public AppCompatTextView mTvPlayCount;
    @BindView(R.id.tv_like_count)
    public AppCompatTextView mTvLikeCount;
    @BindView(R.id.tv_author_name)
    public AppCompatTextView mTvAuthorName;

    @BindView(R.id.tv_audio_copyright)
    public AppCompatTextView mTvAudioCopyright;
    @BindView(R.id.tv_image_copyright)
    public AppCompatTextView mTvImageCopyright;

    @BindView(R.id.et_infringing_platform)
    public AppCompatEditText mEtInfringingPlatform;
    @BindView(R.id.et_infringing_work_name)
    public AppCompatEditText mEtInfringingWorkName;
    @BindView(R.id.et_infringing_work_link)
    public AppCompatEditText mEtInfringingWorkLink;
    @BindView(R.id.et_contact_details)
    public AppCompatEditText mEtContactDetails;
    @BindView(R.id.et_report_intro)
    public AppCompatEditText mEtReportIntro;

    @BindView(R.id.tv_select_contact_details)
    public AppCompatTextView mTvSelectContactDetails;
    @BindView(R.id.ll_select_contact_details)
    public LinearLayout mLlSelectContactDetails;
    @BindView(R.id.tv_phone_number_contact_details)
    public AppCompatTextView mTvPhoneNumberContactDetails;
    @BindView(R.id.tv_weixin_contact_details)
    public AppCompatTextView mTvWeixinContactDetails;
    @BindView(R.id.tv_qq_contact_details)
    public AppCompatTextView mTvQqContactDetails;

    @BindView(R.id.cl_content)
    public SoftInputConstraintLayout mClContent;

    /**
     * Stays null when the screen was opened without the extra; the header is then left unfilled
     * and submitAppeal refuses to send.
     */
    public AudioItemEntity audioItem;

    /**
     * The entity is cast to Serializable for putExtra, so a value that does not implement it
     * throws ClassCastException here.
     */
    public static void start(Context context, AudioItemEntity audio) {
        Intent intent = new Intent(context, AudioAppealActivity.class);
        intent.putExtra(KEY_AUDIO, (Serializable) audio);
        context.startActivity(intent);
    }

    public final void updateCopyrightTabs() {
        if (mTvAudioCopyright.isSelected()) {
            mTvAudioCopyright.setTextColor(0xffa65017);
            mTvAudioCopyright.setBackground(ResourceUtils.getDrawable(R.drawable.tab_index));
        } else {
            mTvAudioCopyright.setTextColor(ResourceUtils.getColor(x.lib.R.color.md_white_1000));
            mTvAudioCopyright.setBackground(ResourceUtils.getDrawable(R.drawable.tab_index_h));
        }

        if (mTvImageCopyright.isSelected()) {
            mTvImageCopyright.setTextColor(0xffa65017);
            mTvImageCopyright.setBackground(ResourceUtils.getDrawable(R.drawable.tab_index));
        } else {
            mTvImageCopyright.setTextColor(ResourceUtils.getColor(x.lib.R.color.md_white_1000));
            mTvImageCopyright.setBackground(ResourceUtils.getDrawable(R.drawable.tab_index_h));
        }
    }

    /**
     * Hides the dropdown list of contact methods.
     */
    public final void hideContactDetails() {
        mLlSelectContactDetails.setVisibility(View.GONE);
    }

    public final void showContactDetails() {
        mLlSelectContactDetails.setVisibility(View.VISIBLE);
    }

    /**
     * Requires audioItem, then validates the form before sending any request.
     */
    public final void submitAppeal() {
        if (audioItem == null) {
            XToast.showToast(R.string.data_error);
            return;
        }

        // A null Editable counts as empty, and trimming makes whitespace-only input fail the
        // checks below.
        String inringingPlatform = mEtInfringingPlatform.getText() == null ? "" : mEtInfringingPlatform.getText().toString().trim();
        String infringingWorkName = mEtInfringingWorkName.getText() == null ? "" : mEtInfringingWorkName.getText().toString().trim();
        String infringingWorkLink = mEtInfringingWorkLink.getText() == null ? "" : mEtInfringingWorkLink.getText().toString().trim();
        String contactDetails = mEtContactDetails.getText() == null ? "" : mEtContactDetails.getText().toString().trim();
        String reportIntro = mEtReportIntro.getText() == null ? "" : mEtReportIntro.getText().toString().trim();

        // Checks run in form order, so with several empty fields only the first one's hint is
        // shown.
        if (TextUtils.isEmpty(inringingPlatform)) {
            XToast.showToast(R.string.infringing_platform_hint);
            return;
        }
        if (TextUtils.isEmpty(infringingWorkName)) {
            XToast.showToast(R.string.infringing_work_name_hint);
            return;
        }
        if (TextUtils.isEmpty(infringingWorkLink)) {
            XToast.showToast(R.string.infringing_work_link_hint);
            return;
        }
        if (TextUtils.isEmpty(contactDetails)) {
            XToast.showToast(R.string.contact_details_hint);
            return;
        }
        if (TextUtils.isEmpty(reportIntro)) {
            XToast.showToast(R.string.report_intro_hint);
            return;
        }

        // Contact type: 0 phone, 2 WeChat, otherwise 1 (QQ)
        int selectContactDetails = 1;
        if (mTvPhoneNumberContactDetails.isSelected()) {
            selectContactDetails = 0;
        } else if (mTvWeixinContactDetails.isSelected()) {
            selectContactDetails = 2;
        }

        RequestHelper.request(mContext, ApiClient.createService(AudioApi.class)
                .appealAudio(audioItem.id, mTvAudioCopyright.isSelected() ? 0 : 1,
                        inringingPlatform, infringingWorkName, infringingWorkLink, selectContactDetails, contactDetails, reportIntro)
        ).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<Object>>() {
            @Override
            public void onNext(ResultEntity<Object> invitationResultEntity) {
                // Success closes the screen; a failed result keeps the form and its input and
                // shows the server message.
                if (invitationResultEntity.isSuccess()) {
                    XToast.showToast(R.string.submit_success);
                    finish();
                } else {
                    XToast.showToast(invitationResultEntity.getMsg());
                }
            }

            @Override
            public void error(Throwable throwable) {
                // Network errors show the exception message and leave the form open for another
                // try.
                XToast.showToast(throwable.getMessage());
            }
        }, true));
    }

    @Override
    public void initViews() {
        // Pads the content by the status bar height plus 6dp because onCreate makes the status bar
        // transparent.
        int paddingTop = ImmersionBar.getStatusBarHeight(this) + XDpUtil.dp2px(6.0F);
        mClContent.setPadding(0, paddingTop, 0, 0);
        // Opening or closing the soft keyboard both close the contact dropdown.
        mClContent.setCallback(new SoftInputConstraintLayout.Callback() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                hideContactDetails();
            }

            @Override
            public void onSoftKeyboardClosed() {
                hideContactDetails();
            }
        });

        // The header is filled only when an item was passed; the more-menu icon is hidden in that
        // case.
        if (audioItem != null) {
            ImageLoader.loadAutoDefault(audioItem.coverURL, mIvImg);
            mTvDuration.setText(AudioUtils.formatDuration(audioItem.getDurationMillisValue()));
            mTvTitle.setText(audioItem.title);
            mTvPlayCount.setText(ImageUtil.formatCount(audioItem.getPlayCountValue()));
            mTvLikeCount.setText(ImageUtil.formatCount(audioItem.getLikeCountValue()));
            mTvAuthorName.setText(TextUtils.isEmpty(audioItem.userName) ? "" : audioItem.userName);
            findViewById(R.id.iv_menu_more).setVisibility(View.GONE);
        }

        // Defaults to the audio tab and phone contact, matching the values submitAppeal sends when
        // nothing is changed.
        mTvAudioCopyright.setSelected(true);
        mTvImageCopyright.setSelected(false);
        updateCopyrightTabs();

        mTvPhoneNumberContactDetails.setSelected(true);
        mTvWeixinContactDetails.setSelected(false);
        mTvQqContactDetails.setSelected(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_appeal);
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // The item is read before initViews, which needs it to fill the header.
        if (intent.hasExtra(KEY_AUDIO)) {
            audioItem = (AudioItemEntity) intent.getSerializableExtra(KEY_AUDIO);
        }

        initViews();
    }

    @OnClick({R.id.iv_back, R.id.tv_audio_copyright, R.id.tv_image_copyright,
            R.id.tv_phone_number_contact_details, R.id.tv_weixin_contact_details, R.id.tv_qq_contact_details,
            R.id.tv_select_contact_details, R.id.tv_confirm_submit})
    public void onViewClicked(View view) {
        //Fast Double-Click ？
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            // Each tab or contact choice first closes the dropdown, then updates the selected
            // flags.
            case R.id.tv_audio_copyright:
                hideContactDetails();

                mTvAudioCopyright.setSelected(true);
                mTvImageCopyright.setSelected(false);
                updateCopyrightTabs();
                break;

            case R.id.tv_image_copyright:
                hideContactDetails();

                mTvImageCopyright.setSelected(true);
                mTvAudioCopyright.setSelected(false);
                updateCopyrightTabs();
                break;

            case R.id.tv_phone_number_contact_details:
                hideContactDetails();

                // Choosing a contact method also sets the dropdown label to that method's name.
                mTvPhoneNumberContactDetails.setSelected(true);
                mTvWeixinContactDetails.setSelected(false);
                mTvQqContactDetails.setSelected(false);
                mTvSelectContactDetails.setText(R.string.phone_number_1);
                break;

            case R.id.tv_weixin_contact_details:
                hideContactDetails();

                mTvPhoneNumberContactDetails.setSelected(false);
                mTvWeixinContactDetails.setSelected(true);
                mTvQqContactDetails.setSelected(false);
                mTvSelectContactDetails.setText(R.string.weixin_number);
                break;

            case R.id.tv_qq_contact_details:
                hideContactDetails();

                mTvPhoneNumberContactDetails.setSelected(false);
                mTvWeixinContactDetails.setSelected(false);
                mTvQqContactDetails.setSelected(true);
                mTvSelectContactDetails.setText(R.string.qq_number);
                break;

            // Toggles the dropdown between shown and hidden.
            case R.id.tv_select_contact_details:
                if (mLlSelectContactDetails.getVisibility() == View.VISIBLE) {
                    hideContactDetails();
                } else {
                    showContactDetails();
                }
                break;

            case R.id.tv_confirm_submit:
                // The keyboard and dropdown close before validation, so any error toast is not
                // hidden behind them.
                XKeyboardUtil.hideKeyboard(this);
                hideContactDetails();
                submitAppeal();
                break;
        }
    }
}
