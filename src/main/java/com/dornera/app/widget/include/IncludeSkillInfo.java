/*
 * Runs the form section of a skill application: a photo slot plus three rows for skill, tag and
 * description, each row showing a hint until it is filled. Clicks arrive through onViewClicked,
 * which passes the photo frame to an outside listener and opens a picker or a text dialog for the
 * rows. Every pick or entry updates the shared fields mSkillInfo, mSkillTagId and mSkillWords,
 * then reports all three through the abstract result. setSkillInfo must run before the tag picker
 * or the description dialog is used, since both read mSkillInfo.
 */
package com.dornera.app.widget.include;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.dornera.app.entity.SkillEntity;
import com.dornera.app.widget.dialog.SkillInputDialog;
import com.wangcheng.olive.R;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.List;

import x.lib.base.include.XBaseInclude;
import x.lib.utils.XLog;
import x.lib.viewtext.XTextViewSetSpan;

/**
 * Description 技能认证申请.四个元素的布局
 */
public abstract class IncludeSkillInfo extends XBaseInclude {
    @BindView(R.id.skill_apply_img)
    public TextView mUploadImg;
    @BindView(R.id.skill_apply_photo)
    public ImageView mPhoto;
    @BindView(R.id.skill_apply_photo_add)
    public ImageView mPhotoAdd;
    /**
     * Row helpers built in initViews around the included layouts; each shows either the hint style
     * or the chosen value.
     */
    private IncludeTxt mIncludeSkill;
    private IncludeTxt mIncludeTag;
    private IncludeTxt mIncludeDes;
    /**
     * Receives clicks on the photo frame; it has to be set through setOnClickListener before that
     * frame can be tapped.
     */
    private View.OnClickListener mClickListener;

    /**
     * Chosen skill, null until setSkillInfo or a skill pick; the tag picker, the input dialog and
     * every result call read it.
     */
    private SkillEntity mSkillInfo;
    /**
     * Id of a tag of mSkillInfo; it is set back to null whenever another skill is picked, so
     * result can report a null tag.
     */
    private String mSkillTagId;
    /**
     * Description text, null until the first confirmed input.
     */
    private String mSkillWords;
    private List<SkillEntity> mSkillList;

    public IncludeSkillInfo(Context context, int layoutId) {
        super(context, layoutId);
        // Binding has to come before initViews, which writes into the bound mUploadImg.
        ButterKnife.bind(this, view);
        initViews();
    }

    /**
     * Opens a text dialog filled with the current description; on confirm it stores the words,
     * shows them in the description row and reports the full state through result.
     */
    private void showInputDialog() {
        final SkillInputDialog dialog = new SkillInputDialog(context) {
            @Override
            public void input(String words) {
                mSkillWords = words;
                mIncludeDes.setContent(mSkillWords, x.lib.R.color.txt_303);
                result(mSkillInfo.getSkillId(), mSkillTagId, mSkillWords);
            }
        };
        // An unset description goes in as an empty string, so the editor starts blank.
        dialog.setEditText(mSkillWords == null ? "" : mSkillWords);
        dialog.show();
    }

    /**
     * Type 1 lists mSkillList and any other value lists the tags of mSkillInfo, with a title to
     * match; the selection callback updates the row and the fields, then calls result.
     */
    private void showOptionsDialog(final int type) {
        OptionsPickerView dialog = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                XLog.d(this, "options1: " + options1 + ", options2: " + options2 + ", options3: " + options3);

                if (type == 1) {
                    // options1 indexes the same list handed to setPicker for this type.
                    mSkillInfo = mSkillList.get(options1);
                    mIncludeSkill.setContent(mSkillInfo.getSkillName(), x.lib.R.color.txt_303);

                    // An earlier tag id belongs to the previous skill, so it is dropped and the
                    // tag row goes back to its hint.
                    mSkillTagId = null;
                    mIncludeTag.setContent(ResourceUtils.getString(R.string.skill_apply_tag_hint), x.lib.R.color.txt_909, 14);
                } else {
                    // For example, options1 = 2 takes the third tag of the current skill for both
                    // its id and its shown name.
                    mSkillTagId = mSkillInfo.getSkillTags().get(options1).getTagId();
                    mIncludeTag.setContent(mSkillInfo.getSkillTags().get(options1).getTagName(), x.lib.R.color.txt_303);
                }
                result(mSkillInfo.getSkillId(), mSkillTagId, mSkillWords);
            }
        }).setCancelColor(ResourceUtils.getColor(x.lib.R.color.txt_666))
                .setSubmitColor(ResourceUtils.getColor(x.lib.R.color.txt_333))
                .setTitleText(ResourceUtils.getString(type == 1 ? R.string.skill_apply_skill_hint : R.string.skill_apply_tag_hint))
                .setTitleSize(16)
                .setTitleColor(ResourceUtils.getColor(x.lib.R.color.txt_333))
                .build();
        // Only one column is used, so the second and third option lists are null.
        dialog.setPicker(type == 1 ? mSkillList : mSkillInfo.getSkillTags(), null, null);
        dialog.show();
    }

    @Override
    public void initViews() {

        // Only the first four characters of the upload label get the size-14 and colour spans.
        new XTextViewSetSpan(mUploadImg, ResourceUtils.getString(R.string.skill_apply_image))
                .setSizeSpan(0, 4, 14)
                .setForegroundColorSpan(0, 4, ResourceUtils.getColor(x.lib.R.color.txt_303))
                .show();

        mIncludeSkill = new IncludeTxt(view, R.id.skill_apply_include_skill)
                .setTitle(ResourceUtils.getString(R.string.skill_apply_skill))
                .setContent(ResourceUtils.getString(R.string.skill_apply_skill_hint), x.lib.R.color.txt_909, 14)
                .setLeftMargin(20);

        mIncludeTag = new IncludeTxt(view, R.id.skill_apply_include_tag)
                .setTitle(ResourceUtils.getString(R.string.skill_apply_tag))
                .setContent(ResourceUtils.getString(R.string.skill_apply_tag_hint), x.lib.R.color.txt_909, 14)
                .setLeftMargin(20);

        mIncludeDes = new IncludeTxt(view, R.id.skill_apply_include_des)
                .setTitle(ResourceUtils.getString(R.string.skill_apply_des))
                .setContent(ResourceUtils.getString(R.string.skill_apply_des_hint), x.lib.R.color.txt_909, 14)
                .setLeftMargin(20)
                .setContentSingle();
    }

    /**
     * Sends each of the four clickable views to its own action.
     */
    @OnClick({R.id.skill_apply_img_frame, R.id.skill_apply_include_skill,
            R.id.skill_apply_include_tag, R.id.skill_apply_include_des})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.skill_apply_img_frame:
                mClickListener.onClick(view);
                break;
            case R.id.skill_apply_include_skill:
                showOptionsDialog(1);
                break;
            case R.id.skill_apply_include_tag:
                showOptionsDialog(2);
                break;
            case R.id.skill_apply_include_des:
                showInputDialog();
                break;
        }
    }

    /**
     * Called after each change with the current skill id, the tag id (null when no tag is chosen)
     * and the words (null until entered).
     */
    abstract public void result(String skillId, String skillTagId, String words);

    @Override
    public void onClick(View v) {

    }

    /**
     * Hides the add icon and loads the url centre-cropped into mPhoto, with the default cover as
     * the placeholder resource.
     */
    public void setImgPhoto(String url) {
        mPhotoAdd.setVisibility(View.GONE);
        ImageLoader.loadAutoWithOptions(url, mPhoto, ImageLoader.centerCropResOptions(R.drawable.default_live_cover));
    }

    public IncludeSkillInfo setOnClickListener(View.OnClickListener listener) {
        this.mClickListener = listener;
        return this;
    }

    /**
     * Presets the chosen skill and the list for the skill picker; skillInfo must be non-null
     * because its name is shown right away.
     */
    public void setSkillInfo(SkillEntity skillInfo, List<SkillEntity> skills) {
        this.mSkillInfo = skillInfo;
        this.mSkillList = skills;
        mIncludeSkill.setContent(mSkillInfo.getSkillName(), x.lib.R.color.txt_303);
    }
}
