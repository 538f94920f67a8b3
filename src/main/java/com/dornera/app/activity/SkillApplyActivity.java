/*
 * Runs a three-step skill application in which each step is a separate instance of this activity,
 * chosen by the SKILL_STEP extra. Step 1 collects the skill, tag, intro and a picked photo, step 2
 * records a voice clip, and step 3 chooses a family and submits. Data moves forward only through
 * Intent extras: step 1 packs a SkillInfo, step 2 adds voice data to it, and step 3 uploads any
 * image or voice through uploadListener before calling submitSkill. A successful submit posts a
 * SKILL_AUDIT event, which finishes every instance that receives it.
 */
package com.dornera.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.FamilyEntity;
import com.dornera.app.entity.SkillEntity;
import com.dornera.app.entity.SkillFamilyDetailEntity;
import com.dornera.app.entity.SkillFamilyEntity;
import com.dornera.app.entity.SkillInfo;
import com.dornera.app.helper.ImagePickerHelper;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.include.IncludeSkillFamily;
import com.dornera.app.widget.include.IncludeSkillInfo;
import com.dornera.app.widget.include.IncludeSkillVoice;
import com.dornera.app.widget.include.IncludeStep;
import com.wangcheng.olive.R;

import app.common.ImageUploader;
import app.common.MainDialogUtils;

import app.http.FamilyApi;
import app.http.RequestHelper;

import java.util.List;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.task.BackgroundTasks;
import x.lib.toast.XToast;
import x.lib.utils.XLog;
import x.lib.view.toolbar.XToolBar;

/**
 * 申请技能
 */
public class SkillApplyActivity extends BaseActivity implements ImagePickerHelper.ImagePickerCallback {
    @BindView(R.id.skill_apply_btn_commit)
    Button mBtnCommit;
    @BindView(R.id.skill_apply_frame)
    View mCommitView;
    @BindView(R.id.skill_apply_info)
    FrameLayout mFrameLayout;

    /**
     * Holds 1, 2 or 3 and is read once in init. Every branch keys on it, and any other value
     * leaves the frame empty.
     */
    private int step;
    /**
     * skill and skills are read only in step 1 and feed infoView's choices.
     */
    private SkillEntity skill;
    private List<SkillEntity> skills;
    /**
     * Comes either from the FAMILY extra or from the family sign result, and is forwarded to each
     * later step.
     */
    private SkillFamilyEntity family;

    /**
     * Only the include view for the current step is created, and the others stay null. Code that
     * touches one must therefore run only in its own step.
     */
    private IncludeStep stepView;
    private IncludeSkillInfo infoView;
    private IncludeSkillVoice voiceView;
    private IncludeSkillFamily familyView;

    // 申请必要信息
    private String skillId;
    private String skillTagId;
    private String skillIntro;
    private String skillImage;
    private String skillVoice;
    private Integer skillVoiceDuration;
    private String familyId;
    private String familyName;
    private SkillInfo skillInfo;
    /**
     * True only when the activity starts with a family that has an id. In that case input()
     * ignores taps, so the family cannot be changed.
     */
    private boolean hasFamily;

    /**
     * Picks and uploads the step 1 photo. Its results come back through onStart2, onSuccess2 and
     * onError.
     */
    private ImagePickerHelper uploader;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_apply);
        // Binding must come before initViews and init, which use mBtnCommit, mCommitView and
        // mFrameLayout.
        ButterKnife.bind(this);

        initViews();
        // init runs after initViews because it calls stepView.setStep on the view created there.
        init();
        initClicks();
    }

    @Override
    public void initViews() {
        XToolBar toolBar = new XToolBar(this, R.id.skill_apply_toolbar);
        toolBar.setTitle(R.string.title_skill_apply);

        stepView = new IncludeStep(this, R.id.skill_apply_step).setStepTxt(
                getString(R.string.skill_apply_step_1),
                getString(R.string.skill_apply_step_2),
                getString(R.string.skill_apply_step_3)).setStep(1);
    }

    @Override
    public void initClicks() {

    }

    @Override
    public void init() {
        // A missing extra means step 1.
        step = getIntent().getIntExtra("SKILL_STEP", 1);
        if (getIntent().hasExtra("FAMILY")) {
            family = (SkillFamilyEntity) getIntent().getSerializableExtra("FAMILY");
        }

        // The helper is created in every step because onActivityResult forwards every result to it
        // without a null check.
        uploader = new ImagePickerHelper(mContext, this);
        stepView.setStep(step);
        if (step == 1) {
            // 步骤1
            skill = (SkillEntity) getIntent().getSerializableExtra("SKILL");
            skills = (List<SkillEntity>) getIntent().getSerializableExtra("SKILLS");

            // The callback copies the entered values into fields and re-checks whether step 1 may
            // continue.
            infoView = new IncludeSkillInfo(this, R.layout.include_skill_des) {
                @Override
                public void result(String skillId, String skillTagId, String skillIntro) {
                    SkillApplyActivity.this.skillId = skillId;
                    SkillApplyActivity.this.skillTagId = skillTagId;
                    SkillApplyActivity.this.skillIntro = skillIntro;
                    refreshCommitButton();
                }
            };
            infoView.setSkillInfo(skill, skills);
            // A tap on the info view opens the photo picker, and the resulting URL arrives in
            // onSuccess2.
            infoView.setOnClickListener(v -> openCropper(v));
            mFrameLayout.addView(infoView.getView());
        } else if (step == 2) {
            // 步骤2
            skillInfo = (SkillInfo) getIntent().getSerializableExtra("SKILL_INFO");

            voiceView = new IncludeSkillVoice(this, R.layout.include_skill_voice) {
                @Override
                public void result(String voicePath, Integer duration) {
                    SkillApplyActivity.this.skillVoice = voicePath;
                    SkillApplyActivity.this.skillVoiceDuration = duration;
                    mBtnCommit.setEnabled(true);
                }
            };
            mFrameLayout.addView(voiceView.getView());

            // The button stays disabled until the voice view reports a recording through result().
            mBtnCommit.setEnabled(false);
        } else if (step == 3) {
            // 步骤3
            skillInfo = (SkillInfo) getIntent().getSerializableExtra("SKILL_INFO");
            familyView = new IncludeSkillFamily(this, R.layout.include_skill_family) {
                @Override
                public void agreement(String title) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", "http://docs.example/family.html");
                    intent.putExtra("title", title);
                    startActivity(intent);
                }

                @Override
                public void input() {
                    // A preset family locks the choice, so the sign screen is not opened.
                    if (SkillApplyActivity.this.hasFamily) {
                        return;
                    } else {
                        Intent intent = new Intent(mContext, FamilySignActivity.class);
                        intent.putExtra("FAMILY_IS_SKILL", true);
                        // Request code 1 is the one onActivityResult checks for a family sign
                        // result.
                        startActivityForResult(intent, 1);
                    }
                }

                @Override
                public void commit() {
                    // Shows the chosen family name for confirmation. Only the OK button starts the
                    // upload or submit, and the loading dialog it shows is dismissed by
                    // submitSkill's callbacks or by onError2.
                    MainDialogUtils.buildOkCancelDialog(mContext,
                            getString(R.string.dialog_title_apply),
                            String.format(getString(R.string.apply_family_hint), SkillApplyActivity.this.familyName),
                            getString(R.string.sure), new MainDialog.OnMitClickListener() {
                                @Override
                                public void onClick(MainDialog dialog) {
                                    dialog.dismiss();

                                    showLoadingDialog();

                                    SkillInfo info = SkillApplyActivity.this.skillInfo;
                                    // With neither an image nor a voice, the application is
                                    // submitted at once with null image, voice and duration.
                                    // Otherwise each non-empty value is uploaded, and
                                    // uploadListener submits once every needed URL has arrived.
                                    if (TextUtils.isEmpty(info.getSkillImage()) && TextUtils.isEmpty(info.getSkillVoice())) {
                                        // 无须上传图片
                                        submitSkill(
                                                info.getSkillId(),
                                                info.getSkillTagId(),
                                                info.getSkillIntro(),
                                                null, null, null, SkillApplyActivity.this.familyId);
                                    } else {
                                        if (!TextUtils.isEmpty(info.getSkillImage())) {
                                            ImageUploader.uploadRoomImage(mContext, info.getSkillImage(), SkillApplyActivity.this.uploadListener);
                                        }
                                        if (!TextUtils.isEmpty(info.getSkillVoice())) {
                                            ImageUploader.uploadChatImage(mContext, info.getSkillVoice(), SkillApplyActivity.this.uploadListener);
                                        }
                                    }
                                }

                            }, getString(R.string.think_again), null).show();
                }
            };
            // A family given with a non-empty id is shown and locked at once. One with an empty id
            // is treated as no family.
            if (family != null && !TextUtils.isEmpty(family.getFamilyId())) {
                hasFamily = true;
                familyId = family.getFamilyId();
                familyName = family.getFamilyName();
                familyView.setFamily(familyId, familyName);
            }
            mFrameLayout.addView(familyView.getView());

            // Step 3 submits through familyView's commit(), so the shared commit frame is hidden.
            mCommitView.setVisibility(View.GONE);
        }
    }

    /**
     * Called once per upload, it stores the returned URL on skillInfo and submits only when every
     * file that exists has a URL. For example, with both image and voice, the image callback sets
     * skillImageUrl, but voiceUrl is still empty, so nothing is sent. The voice callback then
     * fills voiceUrl and triggers a single submit.
     */
    private ImageUploader.UploadCallback uploadListener = new ImageUploader.UploadCallback() {
        @Override
        public void onSuccess(String bucket, String url) {
            XLog.i("upload complete: " + bucket + ", url: " + url);

            // The returned bucket is compared with the local values that were passed to the
            // upload, which is how the callback tells an image result from a voice result.
            if (bucket.equals(skillInfo.getSkillImage())) {
                skillInfo.setSkillImageUrl(url);
            }
            if (bucket.equals(skillInfo.getSkillVoice())) {
                skillInfo.setSkillVoiceUrl(url);
            }

            // The branches are exclusive: the image-only and voice-only branches run only when the
            // other value is empty.
            if (!TextUtils.isEmpty(skillInfo.getSkillImage()) && !TextUtils.isEmpty(skillInfo.getSkillVoice())) {
                // 两个都有情况
                if (!TextUtils.isEmpty(skillInfo.getSkillImageUrl()) && !TextUtils.isEmpty(skillInfo.getSkillVoiceUrl())) {
                    submitSkill(skillInfo.getSkillId(),
                            skillInfo.getSkillTagId(),
                            skillInfo.getSkillIntro(),
                            skillInfo.getSkillImageUrl(),
                            skillInfo.getSkillVoiceUrl(),
                            skillInfo.getSkillVoiceDuration(),
                            familyId);
                }
            } else if (!TextUtils.isEmpty(skillInfo.getSkillImage()) && !TextUtils.isEmpty(skillInfo.getSkillImageUrl())) {
                // 仅图片
                submitSkill(skillInfo.getSkillId(),
                        skillInfo.getSkillTagId(),
                        skillInfo.getSkillIntro(),
                        skillInfo.getSkillImageUrl(),
                        null, null, familyId);
            } else if (!TextUtils.isEmpty(skillInfo.getSkillVoice()) && !TextUtils.isEmpty(skillInfo.getSkillVoiceUrl())) {
                // 仅语音
                submitSkill(skillInfo.getSkillId(),
                        skillInfo.getSkillTagId(),
                        skillInfo.getSkillIntro(),
                        null,
                        skillInfo.getSkillVoiceUrl(),
                        skillInfo.getSkillVoiceDuration(),
                        familyId);
            }
        }

        @Override
        public void onProgress(double percent) {
        }

        @Override
        public void onError2(String bucket) {
            dismissLoadingDialog();
            XToast.showToast("Upload failed");
        }
    };

    /**
     * Sends all fields to addSkillAudit, where null image, voice or duration mean the item is
     * absent. The loading dialog shown before the call is dismissed on both the result and the
     * error path.
     */
    private void submitSkill(String skillId, String skillTagId, String skillIntro,
                             String skillImage, String skillVoice, Integer skillVoiceDuration,
                             String familyId) {
        RequestHelper.request(mContext, ApiClient.createService(FamilyApi.class).addSkillAudit(
                skillId, skillTagId, skillIntro, skillImage, skillVoice, skillVoiceDuration, familyId
        )).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
            @Override
            public void error(Throwable throwable) {
                // Errors only close the loader here, and any message is left to the subscriber.
                dismissLoadingDialog();
            }

            @Override
            public void onNext(ResultEntity result) {
                dismissLoadingDialog();

                if (result.isSuccess()) {
                    // The event is posted before this page finishes, so the earlier step instances
                    // still open beneath it also close.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new XEvent("SKILL_AUDIT", null));
                    // 申请成功，关闭此页面
                    XToast.showToastImage(getString(R.string.skill_audit_success), R.drawable.icon_toast_success);
                    // Finishing waits 1000 ms so the success toast can be seen first.
                    BackgroundTasks.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                } else {
                    XToast.showToast(result.getMsg());
                }
            }
        }, false));
    }

    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);

        // A FAMILY event is applied only in step 3, the only step where familyView exists.
        if (event.eventType.equals("FAMILY")) {
            if (step == 3) {
                SkillFamilyDetailEntity family = (SkillFamilyDetailEntity) event.eventObject;
                familyId = family.getFamilyId();
                familyName = family.getFamilyName();
                familyView.setFamily(familyId, familyName);
            }
        } else if (event.eventType.equals("SKILL_AUDIT")) {
            // 申请已提交，结束页面
            SkillApplyActivity.this.finish();
        }
    }

    @OnClick({R.id.skill_apply_btn_commit})
    public void onViewClicked(View view) {
        // Step 3 hides the commit frame, so only steps 1 and 2 reach this handler. Each of them
        // launches the next step as a new instance.
        if (view.getId() == R.id.skill_apply_btn_commit) {
            Intent intent = new Intent();
            if (step == 1) {
                // 跳到步骤2
                SkillInfo skillInfo = new SkillInfo();
                skillInfo.setSkillId(skillId);
                skillInfo.setSkillTagId(skillTagId);
                skillInfo.setSkillIntro(skillIntro);
                // skillImage is the URL set in onSuccess2, or null if no photo was uploaded.
                skillInfo.setSkillImage(skillImage);

                intent.setClass(mContext, SkillApplyActivity.class);
                intent.putExtra("SKILL_STEP", 2);
                intent.putExtra("SKILL_INFO", skillInfo);
                if (family != null) {
                    intent.putExtra("FAMILY", family);
                }
            } else if (step == 2) {
                // 跳到步骤3
                this.skillInfo.setSkillVoice(skillVoice);
                this.skillInfo.setSkillVoiceDuration(skillVoiceDuration);

                intent.setClass(mContext, SkillApplyActivity.class);
                intent.putExtra("SKILL_STEP", 3);
                intent.putExtra("SKILL_INFO", skillInfo);
                if (family != null) {
                    intent.putExtra("FAMILY", family);
                }
            }
            // The current instance stays open beneath the next step and closes on the SKILL_AUDIT
            // event.
            startActivity(intent);
        }
    }

    private void refreshCommitButton() {
        if (step == 1) {
            // Step 1. check skill selection and skill tag
            mBtnCommit.setEnabled(skill == null || TextUtils.isEmpty(skillTagId) ? false : true);
        }
    }

    private void openCropper(View v) {
        // The tapped view is unused. The helper handles the permission and the picking, and
        // reports back through the ImagePickerCallback methods.
        uploader.pickPhotoWithPermission(false, true, 16, 9);
    }

    @Override
    public void onStart2() {
        showLoadingDialog();
    }

    @Override
    public void onSuccess2(String bucket, String url) {
        dismissLoadingDialog();

        // bucket is ignored, and only the URL is kept for the step 1 SkillInfo.
        this.skillImage = url;
        if (step == 1) {
            infoView.setImgPhoto(url);
        }
        refreshCommitButton();
    }

    @Override
    public void onError(Throwable e) {
        dismissLoadingDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The uploader sees every result first, before the family sign check below.
        uploader.onActivityResult(requestCode, resultCode, data);

        // familyView must exist here, which holds because only step 3's input() starts request 1.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // 公会签约返回
            FamilyEntity family = (FamilyEntity) data.getSerializableExtra("FAMILY");

            // The result's agent fields are copied into a SkillFamilyEntity. hasFamily stays
            // false, so the user can still open the sign screen again.
            this.family = new SkillFamilyEntity();
            this.family.setFamilyId(family.getAgentId());
            this.family.setFamilyName(family.getAgentName());

            familyId = family.getAgentId();
            familyName = family.getAgentName();
            familyView.setFamily(familyId, familyName);

            familyView.showTurn();
        }
    }
}
