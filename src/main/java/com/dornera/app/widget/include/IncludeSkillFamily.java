/*
 * Builds a family application form with a chosen family, an agreement check box, a commit button,
 * a hint and a clickable agreement line. The constructor binds the views and then calls initViews,
 * which styles the agreement and hint text. setFamily stores the selected id, and both it and
 * check box changes call checkButton. As a result, the commit button is enabled only while the box
 * is ticked and a family id is set. Subclasses handle commit, family input and showing the
 * agreement.
 */
package com.dornera.app.widget.include;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import x.lib.base.include.XBaseInclude;
import x.lib.viewtext.XClickableSpan;
import x.lib.viewtext.XTextViewSetSpan;

public abstract class IncludeSkillFamily extends XBaseInclude {

    @BindView(R.id.skill_family_id)
    public TextView mFamily;
    @BindView(R.id.skill_family_commit)
    public Button mCommit;
    @BindView(R.id.skill_family_check)
    public CheckBox mCheckBox;
    @BindView(R.id.skill_family_agreement)
    public TextView mAgreement;
    @BindView(R.id.skill_family_hint)
    public TextView mHint;
    /**
     * Null until setFamily is called; checkButton treats null or empty as no selection.
     */
    private String mFamilyId;

    public IncludeSkillFamily(Context context, int layout) {
        super(context, layout);
        ButterKnife.bind(this, this.view);
        // Must follow bind, since initViews writes to the bound text views.
        initViews();
    }

    @Override
    public void initViews() {
        String info = ResourceUtils.getString(R.string.family_apply_agreement);
        // The agreement name is formatted into the sentence, and the span below covers the text
        // from the name's first occurrence to the end of the sentence. For example, with a
        // 20-character sentence whose name starts at index 12, characters 12 to 19 become
        // clickable.
        String agreement = String.format(ResourceUtils.getString(R.string.i_have_read_and_agree), info);
        // The translucent highlight stops the tapped span from showing a coloured press
        // background.
        mAgreement.setHighlightColor(ResourceUtils.getColor(R.color.translucent));
        new XTextViewSetSpan(mAgreement, agreement).setTextClickSpan(
                agreement.indexOf(info), agreement.length(), new XClickableSpan(
                    context,
                    R.color.txt_red,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            agreement(info);
                        }
                    }
                )
        ).show();

        String hint = ResourceUtils.getString(R.string.family_apply_hint);
        // Colours only the first five characters of the hint with txt_303.
        new XTextViewSetSpan(mHint, hint).setForegroundColorSpan(
                0, 5, ResourceUtils.getColor(x.lib.R.color.txt_303)
        ).show();

        hideTurn();
    }

    @Override
    public void onClick(View view) {

    }

    public void setFamily(String id, String name) {
        mFamilyId = id;
        mFamily.setText(name);
        mFamily.setTextColor(ResourceUtils.getColor(x.lib.R.color.txt_303));
        checkButton();
    }

    private void checkButton() {
        // For example, a ticked box with no family chosen yet (null id) leaves the button
        // disabled, and calling setFamily with id "12" then enables it.
        mCommit.setEnabled(mCheckBox.isChecked() && !TextUtils.isEmpty(mFamilyId));
    }

    @OnCheckedChanged(R.id.skill_family_check)
    public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
        checkButton();
    }

    @OnClick({R.id.skill_family_commit, R.id.skill_family_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.skill_family_commit:
                commit();
                break;
            case R.id.skill_family_input:
                input();
                break;
        }
    }

    public abstract void commit();

    public abstract void input();

    public abstract void agreement(String family);

    public void showTurn() {
        Drawable d = ResourceUtils.getDrawable(R.drawable.icon_turn);
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        mFamily.setCompoundDrawables(null, null, d, null);
    }

    public void hideTurn() {
        mFamily.setCompoundDrawables(null, null, null, null);
    }
}
