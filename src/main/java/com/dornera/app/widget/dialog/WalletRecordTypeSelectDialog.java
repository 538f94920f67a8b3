/*
 * Shows a full-screen, undimmed dialog fragment with a dropdown menu of three wallet-record
 * filters placed below an anchor position. newInstance stores the anchor coordinates as arguments,
 * and createView reads them to offset the menu. Any touch on the surrounding container that no
 * child consumes closes the dialog. Picking an entry reports 0, 1 or 2 to the callback set through
 * setCallback, then dismisses.
 */
package com.dornera.app.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.wangcheng.olive.R;

import x.lib.utils.XDpUtil;
import x.lib.utils.XOnClickListener;

public class WalletRecordTypeSelectDialog extends BaseDialogFragment {
    public static final String TAG = "WalletRecordTypeSelectDialog";

    @BindView(R.id.fl_container)
    public FrameLayout mFlContainer;
    @BindView(R.id.cl_menu)
    public ConstraintLayout mClMenu;

    private Callback mCallback;
    
    /**
     * The location array holds coordinates with y at index 1, and only that value is read.
     */
    public static WalletRecordTypeSelectDialog newInstance(int[] location) {
        WalletRecordTypeSelectDialog dialog = new WalletRecordTypeSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putIntArray("location", location);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_wallet_record_type_select;
    }

    @Override
    public boolean isTransparent() {
        return false;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ImmersionBar makes the status bar transparent with light icons while the dialog is
        // shown.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
        Bundle bundle = getArguments();
        if (bundle != null) {
            int[] location = bundle.getIntArray("location");
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mClMenu.getLayoutParams();
            // The menu's top edge sits 40 dp below the anchor's y. For example, y = 300 px on a 3x
            // density screen gives 300 + 120 = 420 px.
            params.topMargin = location[1] + XDpUtil.dp2px(40.0F);
            mClMenu.setLayoutParams(params);
        }

        initViews();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews() {
        // Touches reach this container only where no child view consumes them, so taps outside the
        // menu dismiss. Returning false lets the container's own touch handling continue.
        mFlContainer.setOnTouchListener((view, motionEvent) -> {
            dismiss();
            return false;
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // A dim amount of 0 keeps the screen behind fully visible. The MATCH_PARENT window
            // lets the container cover the whole screen, so outside taps land on it.
            dialog.getWindow().getAttributes().dimAmount = 0;
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setWindowAnimations(x.lib.R.style.Popup_Animation_ScaleScale);
        }
    }

    @OnClick({R.id.tv_all_types, R.id.tv_recharge, R.id.tv_expend})
    public void onViewClicked(View view) {
        // This adds a guard on top of the binding's debouncing, so a quick second tap is dropped
        // before any callback runs.
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        // The ids map to 0 for all types, 1 for recharge and 2 for expense. With no callback set,
        // the dialog still dismisses.
        switch (view.getId()) {
            case R.id.tv_all_types:
                if (mCallback != null) {
                    mCallback.onWalletRecordTypeSelected(0);
                }
                dismiss();
                break;
            case R.id.tv_recharge:
                if (mCallback != null) {
                    mCallback.onWalletRecordTypeSelected(1);
                }
                dismiss();
                break;
            case R.id.tv_expend:
                if (mCallback != null) {
                    mCallback.onWalletRecordTypeSelected(2);
                }
                dismiss();
                break;
        }
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public WalletRecordTypeSelectDialog setCallback(Callback callback) {
        mCallback = callback;
        return this;
    }

    public interface Callback {
        void onWalletRecordTypeSelected(int type);
    }
}
