/*
 * Inflates dialog_answer in the alert_dialog style, hides the avatar and name views, and wires
 * confirm to agree() and close to reject(). The window spans the full width at the top of the
 * screen, does not dim what is behind it, and uses the AnswerDialog animation. Back cancels the
 * dialog but outside taps do not, and neither button dismisses it here.
 */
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
 * Invite to a PK between rooms, shown at the top of the screen like PkInviteDialog (same layout,
 * without the avatar line). Subclasses decide what agree and reject do.
 */
public abstract class PkCrossInviteDialog extends Dialog {

    public TextView mContent;

    public PkCrossInviteDialog(Context context) {
        super(context, x.lib.R.style.alert_dialog);
        setContentView(R.layout.dialog_answer);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.TOP);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A dim amount of 0 leaves the screen behind the banner fully visible.
        params.dimAmount = 0.0f;
        getWindow().setWindowAnimations(R.style.AnswerDialog_Animation);
        // The attributes object is read, changed and written back, so the width and dim changes
        // only take effect with this call.
        getWindow().setAttributes(params);
        findViewById(R.id.answer_avt).setVisibility(View.GONE);
        findViewById(R.id.answer_name).setVisibility(View.GONE);
        // setContent writes into this view; it is the only text the caller fills in.
        mContent = findViewById(R.id.answer_content);
        findViewById(R.id.answer_confirm).setOnClickListener(v -> agree());
        findViewById(R.id.answer_close).setOnClickListener(v -> reject());
    }

    public PkCrossInviteDialog setContent(String content) {
        mContent.setText(content);
        return this;
    }

    public abstract void agree();

    public abstract void reject();
}
