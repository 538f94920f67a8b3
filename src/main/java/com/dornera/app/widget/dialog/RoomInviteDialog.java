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

import com.dornera.app.entity.message.UserRoomGuideMsg;

/**
 * Invite into a room sent by the server's room guide, shown at the top of the screen: the room's
 * cover and name over the guide's title (layout of PkInviteDialog). Confirm hands the guide to
 * the callback, which enters the room and closes the dialog; close only closes it.
 */
public class RoomInviteDialog extends Dialog {

    public interface Callback {
        void onAccept(RoomInviteDialog dialog, UserRoomGuideMsg msg);
    }

    public ImageView mCover;
    public TextView mName;
    public TextView mContent;
    public UserRoomGuideMsg msg;
    public Callback callback;

    public RoomInviteDialog(Context context) {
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
        mCover = findViewById(R.id.answer_avt);
        mName = findViewById(R.id.answer_name);
        mContent = findViewById(R.id.answer_content);
        findViewById(R.id.answer_confirm).setOnClickListener(v -> {
            if (callback != null) {
                callback.onAccept(this, msg);
            } else {
                dismiss();
            }
        });
        findViewById(R.id.answer_close).setOnClickListener(v -> dismiss());
    }

    public RoomInviteDialog setUserRoomGuideMsg(UserRoomGuideMsg msg) {
        this.msg = msg;
        if (msg != null) {
            ImageLoader.loadAuto(msg.getRoomCover(), mCover, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
            mName.setText(msg.getRoomName());
            mContent.setText(msg.getGuideTitle());
        }
        return this;
    }

    public RoomInviteDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }
}
