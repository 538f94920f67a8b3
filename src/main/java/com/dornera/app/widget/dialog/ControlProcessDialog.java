/*
 * Shows a six-step progress dialog with finish and next buttons and leaves what those buttons do
 * to subclasses through next() and finish(). The constructor sets the layout, binds the views,
 * fills in the step labels and calls setStage(0). After that, callers move the highlight with
 * setStage. Clicks on the two buttons reach onViewClicked through the generated binding, which
 * calls the matching abstract method.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

public abstract class ControlProcessDialog extends MainDialog {

    @BindView(R.id.dialog_progress_finish)
    public TextView mTvFinish;

    @BindView(R.id.dialog_progress_next)
    public TextView mTvNext;

    @BindView(R.id.dialog_stage_0)
    public TextView mTvStage0;

    @BindView(R.id.dialog_stage_1)
    public TextView mTvStage1;

    @BindView(R.id.dialog_stage_2)
    public TextView mTvStage2;

    @BindView(R.id.dialog_stage_3)
    public TextView mTvStage3;

    @BindView(R.id.dialog_stage_4)
    public TextView mTvStage4;

    @BindView(R.id.dialog_stage_5)
    public TextView mTvStage5;

    public ControlProcessDialog(@NonNull Context context) {
        super(context);
        // The layout has to be set before ButterKnife.bind, because binding looks the views up in
        // the window's decor view and throws if a required view is missing.
        setContentView(R.layout.dialog_control_procsee);
        ButterKnife.bind(this);

        // Step 0 gets no number prefix, while steps 1 to 5 get "1." through "5.". For example,
        // step 3 shows "3." followed by its string.
        mTvStage0.setText(ResourceUtils.getString(R.string.love_stage_0));
        mTvStage1.setText("1." + ResourceUtils.getString(R.string.love_stage_1));
        mTvStage2.setText("2." + ResourceUtils.getString(R.string.love_stage_2));
        mTvStage3.setText("3." + ResourceUtils.getString(R.string.love_stage_3));
        mTvStage4.setText("4." + ResourceUtils.getString(R.string.love_stage_4));
        mTvStage5.setText("5." + ResourceUtils.getString(R.string.love_stage_5));
        // Starting at stage 0 hides finish, gives next the start label and highlights step 0.
        setStage(0);
    }

    /**
     * Set up the stage
     *
     * @param stage Progress 0~5
     * @return this dialog
     */
    public ControlProcessDialog setStage(int stage) {
        // Finish is hidden at the first stage (0) and the last stage (5). For example, stage 3
        // shows it and stage 5 hides it.
        mTvFinish.setVisibility(stage == 0 || stage == 5 ? View.GONE : View.VISIBLE);
        // Only stage 0 shows the start text. Every other value, including 5, shows the next text.
        mTvNext.setText(ResourceUtils.getString(stage == 0 ? R.string.progress_start : R.string.progress_next));
        // Only the step equal to stage gets the highlight color and background, and all others get
        // the plain ones. A value outside 0..5 leaves every step plain.
        mTvStage0.setTextColor(ResourceUtils.getColor(stage == 0 ? R.color.txt_c66 : x.lib.R.color.md_white_1000));
        mTvStage1.setTextColor(ResourceUtils.getColor(stage == 1 ? R.color.txt_c66 : x.lib.R.color.md_white_1000));
        mTvStage2.setTextColor(ResourceUtils.getColor(stage == 2 ? R.color.txt_c66 : x.lib.R.color.md_white_1000));
        mTvStage3.setTextColor(ResourceUtils.getColor(stage == 3 ? R.color.txt_c66 : x.lib.R.color.md_white_1000));
        mTvStage4.setTextColor(ResourceUtils.getColor(stage == 4 ? R.color.txt_c66 : x.lib.R.color.md_white_1000));
        mTvStage5.setTextColor(ResourceUtils.getColor(stage == 5 ? R.color.txt_c66 : x.lib.R.color.md_white_1000));
        mTvStage0.setBackgroundResource(stage == 0 ? R.drawable.bg_write_20 : R.drawable.bg_white_c15_40);
        mTvStage1.setBackgroundResource(stage == 1 ? R.drawable.bg_write_20 : R.drawable.bg_white_c15_40);
        mTvStage2.setBackgroundResource(stage == 2 ? R.drawable.bg_write_20 : R.drawable.bg_white_c15_40);
        mTvStage3.setBackgroundResource(stage == 3 ? R.drawable.bg_write_20 : R.drawable.bg_white_c15_40);
        mTvStage4.setBackgroundResource(stage == 4 ? R.drawable.bg_write_20 : R.drawable.bg_white_c15_40);
        mTvStage5.setBackgroundResource(stage == 5 ? R.drawable.bg_write_20 : R.drawable.bg_white_c15_40);
        // Returning the dialog lets callers chain setStage with other calls.
        return this;
    }

    @OnClick({R.id.dialog_progress_finish, R.id.dialog_progress_next})
    public void onViewClicked(View view) {
        // Any other id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.dialog_progress_finish:
                finish();
                break;
            case R.id.dialog_progress_next:
               next();
                break;
        }
    }


    /**
     * Subclasses decide what the buttons do, including whether to advance with setStage or to
     * dismiss.
     */
    public abstract void next();
    public abstract void finish();
}
