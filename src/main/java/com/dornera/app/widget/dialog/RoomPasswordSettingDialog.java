package com.dornera.app.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * The room menu's password sheet: SetRoomPasswordDialog opened with the room's current lock
 * state, so a locked room shows its password ready to change or clear (an empty password unlocks
 * the room).
 */
public class RoomPasswordSettingDialog extends SetRoomPasswordDialog {

    public int needPass;
    public String password;

    public RoomPasswordSettingDialog(String roomId) {
        super(roomId);
    }

    public static RoomPasswordSettingDialog newInstance(String roomId, int needPass, String password) {
        RoomPasswordSettingDialog dialog = new RoomPasswordSettingDialog(roomId);
        dialog.needPass = needPass;
        dialog.password = password;
        return dialog;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        if (needPass == 1 && password != null) {
            dialogPwdEdit.setText(password);
            dialogPwdEdit.setSelection(password.length());
        }
        super.createView(inflater, viewGroup, bundle);
    }
}
