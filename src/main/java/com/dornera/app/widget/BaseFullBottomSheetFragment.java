/*
 * Base bottom sheet fragment that inflates its layout once, binds it with ButterKnife and hands
 * the rest of setup to the subclass through createView. onStart then resizes the Material sheet
 * container to the screen height less topOffset, clears its background and opens it expanded. The
 * fragment is registered on the default EventBus from onCreate until onDetach. Bindings are
 * released in onDestroy.
 */
package com.dornera.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import x.lib.eventbus.XEvent;

/**
 * Base of the room's bottom sheets. The sheet opens fully expanded with the height of the screen
 * less the top offset (setTopOffset, 0 = full screen) on a transparent sheet background. The
 * layout is inflated once and bound with ButterKnife; the fragment is on the EventBus while
 * attached.
 */
public abstract class BaseFullBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Context and host activity, saved in onAttach for subclasses to use.
     */
    public Context mContext;
    public Activity mActivity;
    /**
     * Root view. It is inflated once and returned again whenever the fragment's view is recreated.
     */
    public View mView;
    private Unbinder mUnbinder;
    /**
     * Pixels left uncovered above the sheet. onStart reads it, so it must be set before the sheet
     * starts.
     */
    private int topOffset = 0;
    private BottomSheetBehavior<FrameLayout> behavior;

    public abstract int getLayoutId();

    public abstract void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A kept view may still sit in its old container. The else branch takes it out, because a
        // view can have only one parent and the dialog could not add it otherwise.
        if (mView == null) {
            mView = inflater.inflate(getLayoutId(), container, false);
            mUnbinder = ButterKnife.bind(this, mView);
            // createView runs only on first inflation, after ButterKnife has filled the bound
            // fields.
            createView(inflater, container, savedInstanceState);
        } else if (mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog == null) {
            return;
        }
        // design_bottom_sheet is the container the Material dialog wraps the content in. Its size
        // and behaviour decide how the sheet opens.
        FrameLayout bottomSheet = dialog.getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
            params.height = getHeight();
            bottomSheet.setLayoutParams(params);
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            behavior = BottomSheetBehavior.from(bottomSheet);
            // A peek height equal to the full height leaves no half-open stop. Together with
            // STATE_EXPANDED, the sheet opens at full size.
            behavior.setPeekHeight(getHeight());
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Height of the sheet: the screen less the top offset.
     */
    public int getHeight() {
        // Example: a 2340 px screen with a top offset of 300 gives a 2040 px sheet.
        return getResources().getDisplayMetrics().heightPixels - topOffset;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    @Nullable
    public BottomSheetBehavior<FrameLayout> getBehavior() {
        // Null until onStart has found the sheet container.
        return behavior;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onXEventMainThread(XEvent event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ButterKnife's unbind throws IllegalStateException when the bindings were already
        // cleared, and that case is swallowed here.
        try {
            if (mUnbinder != null) {
                mUnbinder.unbind();
            }
        } catch (IllegalStateException ignored) {
            // already cleared
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // This pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
