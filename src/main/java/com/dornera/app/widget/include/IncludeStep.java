/*
 * Shows a three-step progress bar, each step made of an icon view and a label view. setStep
 * colours the steps up to and including the given number as done and the rest as pending, and
 * setStepTxt sets the three labels. Both return this, so calls can be chained.
 */
package com.dornera.app.widget.include;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import x.lib.base.include.XBaseInclude;

public class IncludeStep extends XBaseInclude {
    @BindView(R.id.step_1)
    public TextView mStep1Icon;
    @BindView(R.id.step_1_t)
    public TextView mStep1Txt;
    @BindView(R.id.step_2)
    public TextView mStep2Icon;
    @BindView(R.id.step_2_t)
    public TextView mStep2Txt;
    @BindView(R.id.step_3)
    public TextView mStep3Icon;
    @BindView(R.id.step_3_t)
    public TextView mStep3Txt;

    public IncludeStep(Activity context, int layoutId) {
        super(context, layoutId);
        ButterKnife.bind(this, view);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Every step whose number is at most step gets the done colours and icon_step, and the rest
     * get icon_step_h; step = 2 marks steps 1 and 2 done and step 3 pending, 0 or less marks none
     * done, and 4 or more marks all three done.
     */
    public IncludeStep setStep(int step) {
        mStep1Icon.setTextColor(ResourceUtils.getColor(step >= 1 ? x.lib.R.color.md_white_1000 : R.color.txt_c0c));
        mStep2Icon.setTextColor(ResourceUtils.getColor(step >= 2 ? x.lib.R.color.md_white_1000 : R.color.txt_c0c));
        mStep3Icon.setTextColor(ResourceUtils.getColor(step >= 3 ? x.lib.R.color.md_white_1000 : R.color.txt_c0c));

        mStep1Txt.setTextColor(ResourceUtils.getColor(step >= 1 ? x.lib.R.color.txt_303 : x.lib.R.color.txt_909));
        mStep2Txt.setTextColor(ResourceUtils.getColor(step >= 2 ? x.lib.R.color.txt_303 : x.lib.R.color.txt_909));
        mStep3Txt.setTextColor(ResourceUtils.getColor(step >= 3 ? x.lib.R.color.txt_303 : x.lib.R.color.txt_909));

        mStep1Icon.setBackgroundResource(step >= 1 ? R.drawable.icon_step : R.drawable.icon_step_h);
        mStep2Icon.setBackgroundResource(step >= 2 ? R.drawable.icon_step : R.drawable.icon_step_h);
        mStep3Icon.setBackgroundResource(step >= 3 ? R.drawable.icon_step : R.drawable.icon_step_h);
        return this;
    }

    public IncludeStep setStepTxt(String... stepTxt) {
        // Exactly three labels are needed, one per step; null or any other count throws.
        if (stepTxt == null || stepTxt.length != 3) {
            throw new RuntimeException("stepTxt is null or stepTxt.length != 3");
        }
        mStep1Txt.setText(stepTxt[0]);
        mStep2Txt.setText(stepTxt[1]);
        mStep3Txt.setText(stepTxt[2]);
        return this;
    }
}
