package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.wangcheng.olive.R;

import app.util2.ImageLoader;

/**
 * Invite to take a skill order in a room, shown at the top of the screen: the skill's icon and
 * name over the order text (layout of PkInviteDialog). Subclasses decide what agree and reject
 * do, including closing the dialog.
 */
public abstract class SkillInviteDialog extends Dialog {

    public ImageView mIcon;
    public TextView mName;
    public TextView mContent;

    public SkillInviteDialog(Context context) {
        super(context, x.lib.R.style.alert_dialog);
        setContentView(R.layout.dialog_answer);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.TOP);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0.0f;
        getWindow().setWindowAnimations(R.style.AnswerDialog_Animation);
        getWindow().setAttributes(params);
        mIcon = findViewById(R.id.answer_avt);
        mName = findViewById(R.id.answer_name);
        mContent = findViewById(R.id.answer_content);
        findViewById(R.id.answer_confirm).setOnClickListener(v -> agree());
        findViewById(R.id.answer_close).setOnClickListener(v -> reject());
    }

    public SkillInviteDialog setContent(String icon, String name, String content) {
        ImageLoader.loadAuto(icon, mIcon, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        mName.setText(name);
        mContent.setText(content);
        return this;
    }

    public abstract void agree();

    public abstract void reject();
}
