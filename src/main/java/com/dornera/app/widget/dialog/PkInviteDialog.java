/*
 * Abstract invitation dialog anchored to the top of the screen that shows the inviter's avatar and
 * name; subclasses decide what confirm and reject do. Either button runs its callback and then
 * dismisses, and setContent fills the message text and returns the dialog so calls can be chained
 * before showing it.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import x.lib.view.image.round.RoundedImageView;

public abstract class PkInviteDialog extends Dialog {
    @BindView(R.id.answer_avt)
    public RoundedImageView mAvt;
    @BindView(R.id.answer_name)
    public TextView mName;
    @BindView(R.id.answer_content)
    public TextView mContent;

    public PkInviteDialog(Context context,String avatar,String name) {
        super(context, x.lib.R.style.alert_dialog);
        setContentView(R.layout.dialog_answer);
        // Binds after setContentView, so the layout's views already exist in the window when they
        // are looked up.
        ButterKnife.bind(this);
        // The back key can cancel the dialog but outside touches cannot; cancelling with back runs
        // neither confirm nor reject.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.TOP);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Full width with dimAmount 0, so the screen behind stays undimmed around the top-aligned
        // panel.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0.0f;
        getWindow().setWindowAnimations(R.style.AnswerDialog_Animation);
        getWindow().setAttributes(params);
        mName.setText(name);
        ImageLoader.loadAuto(avatar, mAvt, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
    }

    @OnClick({R.id.answer_confirm, R.id.answer_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.answer_confirm:
                confirm();
                break;
            case R.id.answer_close:
                reject();
                break;
        }
        dismiss();
    }

    public PkInviteDialog setContent(String content) {
        mContent.setText(content);
        return this;
    }

    public abstract void confirm();
    public abstract void reject();
}
