/*
 * Base for dialog fragments shown as full-width sheets. onCreateView inflates the subclass's
 * getLayoutId layout once, binds its views with ButterKnife and calls createView; a later call
 * returns that same view after taking it out of its old parent. The fragment registers with the
 * default EventBus in onCreate and unregisters in onDetach, so XEvent posts reach
 * onXEventMainThread in between. onStart sizes the window to full width and content height on a
 * transparent background, bottom-aligned with a slide animation unless isWeb, and undimmed when
 * isTransparent.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.wangcheng.olive.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import x.lib.eventbus.XEvent;

public abstract class BaseDialogFragment extends DialogFragment {

    public Context mContext;
    public View mView;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call inflates with no root, so the layout root's own params are not applied.
        // Binding runs before createView, so subclasses can use the bound fields there.
        if (mView == null) {
            mView = inflater.inflate(getLayoutId(), null);
            mUnbinder= ButterKnife.bind(this, mView);
            createView(inflater, container, savedInstanceState);
        } else {
            // A view can have only one parent, so the cached view is removed from its previous
            // container before it is returned again.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if( parent != null)
               parent.removeView(mView);
        }
        return mView;
    }

    public abstract int getLayoutId();

    public abstract void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void init() {

    }

    public abstract void initViews();

    public void initClicks() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unbind throws IllegalStateException when the bindings were already cleared; that
            // case is ignored.
            if(mUnbinder!=null)
                mUnbinder.unbind();
        }catch (IllegalStateException e){

        }
    }

    @Override
    public int getTheme() {
        return R.style.BottomDialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (!isWeb()) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        }
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        if (isTransparent()) {
            params.dimAmount = 0f;
        }
        dialog.getWindow().setAttributes(params);
    }

    public boolean isWeb() {
        return false;
    }

    public abstract boolean isTransparent();

    /**
     * Gives the class a subscriber method, which EventBus.register needs to find; the empty body
     * makes overriding optional.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onXEventMainThread(XEvent event) {

    }
}
