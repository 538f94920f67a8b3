/*
 * Full-screen, transparent, undimmed dialog that ignores back presses and outside taps and exists
 * to play one PAG animation described by a RoomNoticeInfo. showNobleNoticeInfo shows the dialog
 * and starts loading the animation file. The dialog listens to its own PagView and dismisses
 * itself when playback ends or is cancelled.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.dornera.app.entity.RoomNoticeInfo;
import com.dornera.app.widget.PagView;
import com.wangcheng.olive.R;

import org.libpag.PAGView;

import x.lib.utils.XLog;

/**
 * 贵族提示
 */
public class NobleNoticeInfoDialog extends Dialog implements PAGView.PAGViewListener {

    private final PagView mPagView;

    /**
     * Returns a new dialog on every call; nothing is cached.
     */
    public static NobleNoticeInfoDialog getInstance(@NonNull Context context) {
        return new NobleNoticeInfoDialog(context);
    }

    public NobleNoticeInfoDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_noble_notice);
        mPagView = findViewById(R.id.pag_view);
        mPagView.setScaleMode(3);
        // One play-through, after which onAnimationEnd closes the dialog.
        mPagView.setRepeatCount(1);
        mPagView.addListener(this);
        // With back and outside taps ignored, only the animation callbacks close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        // The later setLayout call is the one that holds, so the window ends up matching its
        // parent in both directions.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(x.lib.R.style.Popup_Animation_Alpha);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Lays content out behind the status bar while keeping stable insets, so the animation can
        // cover the whole screen.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.0f;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // From Android 9, lets the window extend into a display cutout on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        window.setAttributes(lp);
    }

    @Override
    public void onAnimationStart(PAGView pagView) {
    }

    @Override
    public void onAnimationEnd(PAGView pagView) {
        if (mPagView != null) {
            mPagView.onDestory();
        }
        dismiss();
    }

    @Override
    public void onAnimationCancel(PAGView pagView) {
        // Besides closing, the view is cleared and hidden; showNobleNoticeInfo makes it visible
        // again for the next play.
        dismiss();
        mPagView.clearAnimation();
        mPagView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(PAGView pagView) {

    }

    @Override
    public void onAnimationUpdate(PAGView pagView) {

    }

    public void showNobleNoticeInfo(@NonNull RoomNoticeInfo noticeInfo) {
        // The dialog is shown first. The view is then made visible, undoing the INVISIBLE left by
        // a cancelled run, and the animation is fetched and started from noticeInfo's animation
        // file.
        show();
        XLog.e("showNobleNoticeInfo " + noticeInfo.getAnimationFile());
        mPagView.setVisibility(View.VISIBLE);
        mPagView.startDowloadInternetAnimatoin(getContext(), noticeInfo, noticeInfo.getAnimationFile());
    }
}
