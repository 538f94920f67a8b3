/*
 * A plain dialog that shows the flower room rank layout and closes when its dismiss icon is
 * tapped. Content is set before binding so that the icon's id can be found.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wangcheng.olive.R;

public class FlowerRoomRankDialog extends Dialog {
    private Context mContext;

    public FlowerRoomRankDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_flower_room_rank);
        ButterKnife.bind(this);
        this.mContext=context;
        initView();
    }

    private void initView() {

    }

    @OnClick(R.id.iv_dismiss)
    public void onViewClickListener(View view) {
        switch (view.getId()) {
            case R.id.iv_dismiss:
                dismiss();
                break;
        }
    }
}
