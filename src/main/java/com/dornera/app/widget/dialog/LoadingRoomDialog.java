/*
 * Dialog that plays a PAG animation from the app assets while shown and stops it when dismissed.
 * An optional listener can follow the animation. Setting a new listener removes the old one, and
 * dismiss removes the listener and forgets it.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wangcheng.olive.R;

import org.libpag.PAGFile;
import org.libpag.PAGView;

public class LoadingRoomDialog extends Dialog {

    @BindView(R.id.dialog_pag)
    public PAGView mPAGView;
    private PAGView.PAGViewListener mPAGViewListener;

    public LoadingRoomDialog(Context context) {
        super(context, x.lib.R.style.alert_dialog);
        setContentView(R.layout.dialog_loading_room);
        ButterKnife.bind(this);

        mPAGView.setScaleMode(3);
        // The animation file is loaded from assets once per dialog, in the constructor.
        PAGFile pagFile = PAGFile.Load(getContext().getAssets(), "pag/room_loading.pag");
        mPAGView.setComposition(pagFile);
        mPAGView.setRepeatCount(0);
    }

    public static LoadingRoomDialog getInstance(Context context) {
        return new LoadingRoomDialog(context);
    }

    @Override
    public void dismiss() {
        // The animation stops only after the window is gone; the listener is removed first so it
        // gets no more callbacks.
        super.dismiss();
        if (mPAGViewListener != null) {
            mPAGView.removeListener(mPAGViewListener);
            mPAGViewListener = null;
        }
        mPAGView.stop();
    }

    public void setListener(PAGView.PAGViewListener listener) {
        if (mPAGViewListener != null) {
            // Only one listener is attached at a time; the previous one is removed before the new
            // one is added.
            mPAGView.removeListener(mPAGViewListener);
        }
        mPAGViewListener = listener;
        mPAGView.addListener(mPAGViewListener);

    }

    @Override
    public void show() {
        super.show();
        // Playback starts only after the window is shown.
        mPAGView.play();
    }
}
