/*
 * Shows the dialog_room_vip layout in a MainDialog, binding its views through ButterKnife after
 * the layout is set.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;

import butterknife.ButterKnife;

import com.wangcheng.olive.R;

public class RoomVipDialog extends MainDialog {

    public RoomVipDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_room_vip);
        ButterKnife.bind(this);
    }
}
