package com.dornera.app.widget.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.dornera.app.widget.MWebView;

import org.greenrobot.eventbus.EventBus;

import x.lib.eventbus.XEvent;

/**
 * An H5 page over the current screen: the security check on the login and verify screens, the
 * room games, hour ranks and activities. The page fills the screen on a transparent background
 * and closes itself through the page's close() bridge call. Closing posts PIG_OVER, so a room
 * refreshes the balance and bag a game may have spent.
 */
public class PigWebDialog extends BaseDialogFragment {

    public String url;
    public MWebView mWebView;

    public static PigWebDialog getInstance(String url) {
        PigWebDialog dialog = new PigWebDialog();
        Bundle args = new Bundle();
        args.putString("url", url);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * The view is built in onCreateView, not inflated.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            url = getArguments() == null ? null : getArguments().getString("url");
            FrameLayout frame = new FrameLayout(mContext);
            mWebView = new MWebView(mContext);
            mWebView.setBackgroundColor(Color.TRANSPARENT);
            mWebView.setCallback(this::dismissAllowingStateLoss);
            frame.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    mContext.getResources().getDisplayMetrics().heightPixels));
            mView = frame;
            createView(inflater, container, savedInstanceState);
        } else if (mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        return mView;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews();
    }

    @Override
    public void initViews() {
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public boolean isWeb() {
        return true;
    }

    @Override
    public boolean isTransparent() {
        return true;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.getDefault().post(new XEvent("PIG_OVER", null));
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
