/*
 * A bottom sheet for setting or clearing a room's password. It opens with the keyboard on the
 * password field, shows a typed-length counter, and sends the text to the room API when the
 * confirm button or Enter is pressed. On success a hosting RtcRoomActivity is told the new state.
 * Any of the three clickable views hides the keyboard and the sheet.
 */
package com.dornera.app.widget.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dornera.app.api.ApiClient;
import com.dornera.app.audio.RtcRoomActivity;
import com.dornera.app.widget.BaseFullBottomSheetFragment;
import com.wangcheng.olive.R;

import app.http.RequestHelper;
import app.http.RoomApi;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XKeyboardUtil;

/**
 * 设置房间密码Dialog
 */

public class SetRoomPasswordDialog extends BaseFullBottomSheetFragment implements View.OnKeyListener {

    /**
     * Room whose password is sent with every request.
     */
    private String mRoomId;

    @BindView(R.id.dialog_pwd_cancel)
    public TextView dialogPwdCancel;
    @BindView(R.id.dialog_pwd_title)
    public TextView dialogPwdTitle;
    @BindView(R.id.dialog_pwd_sure)
    public TextView dialogPwdSure;
    @BindView(R.id.dialog_pwd_edit)
    public EditText dialogPwdEdit;
    @BindView(R.id.dialog_pwd_words)
    public TextView dialogPwdWords;

    public SetRoomPasswordDialog(String mRoomId) {
        this.mRoomId = mRoomId;
    }

    private String getPassEdit() {
        return dialogPwdEdit.getText().toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_setpwd;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // Needs dialogPwdEdit bound before this runs, since both calls use it.
        XKeyboardUtil.showKeyboard(mActivity, dialogPwdEdit);
        initClick();
    }


    private void initClick() {
        dialogPwdEdit.setOnKeyListener(this);
        dialogPwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the length against 4, e.g. typing "12" shows "2/4"; the limit is only
                // displayed here, not enforced.
                dialogPwdWords.setText(s.length() + "/4");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * The field is read when the request is built and again when the response arrives, so edits
     * made in between reach the activity update.
     */
    private void setRoomLockPass() {
        // 密码为空时传 null，即取消房间密码
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).setRoomLockPass(mRoomId, TextUtils.isEmpty(getPassEdit()) ? null : getPassEdit())).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
            @Override
            public void onNext(ResultEntity data) {
                // Only a RtcRoomActivity host is updated, with whether a password is now set and
                // its text.
                if (data.isSuccess()) {
                    if (getActivity() instanceof RtcRoomActivity) {
                        RtcRoomActivity activity = (RtcRoomActivity) getActivity();
                        activity.updateRoomPassword(!TextUtils.isEmpty(getPassEdit()), getPassEdit());

                    }
                } else {
                    // Failure responses show the server's message as a toast.
                    XToast.showToast(data.getMsg());
                }
            }

            @Override
            public void error(Throwable e) {

            }
        }, false));
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP sends one request per Enter press instead of two; returning
        // false lets the field still handle the key.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
            setRoomLockPass();
        }
        return false;
    }

    @OnClick({R.id.dialog_pwd_cancel, R.id.dialog_pwd_sure, R.id.wheat_dialog_rl})
    public void onViewClicked(View view) {
        // Only the confirm button sends a request; cancel and wheat_dialog_rl fall through to
        // closing.
        switch (view.getId()) {
            case R.id.dialog_pwd_sure: // 确定
                setRoomLockPass();
                break;
            default:

                break;
        }
        // Closing happens right after the request is started, not when it finishes.
        XKeyboardUtil.hideKeyboard(mActivity);
        if (getBehavior() != null) {
            getBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }


}
