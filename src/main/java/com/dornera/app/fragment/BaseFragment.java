/*
 * Base for the fragments here. It inflates the layout from `getLayoutId` once, binds it with
 * Butter Knife and calls `createView` only then. Later `onCreateView` calls detach the cached
 * `mView` from its old parent and return it, so subclass setup is not repeated. It also holds one
 * lazily created loading dialog and unbinds the views in `onDestroy`.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import x.lib.base.activity.XBaseFragment;
import x.lib.base.dialog.CustomDialog;

public abstract class BaseFragment extends XBaseFragment {

    private Unbinder mUnbinder;
    private CustomDialog mCustomDialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            // The layout is inflated with no parent, so the root's layout params do not come from
            // `container`.
            mView = mActivity.getLayoutInflater().inflate(getLayoutId(), null);
            mUnbinder = ButterKnife.bind(this, mView);
            // Runs only on the first inflation, so subclasses can put one-time setup here.
            createView(inflater, container, savedInstanceState);
        } else {
            // A view can have only one parent, and returning it while it is still attached would
            // make the new container throw when it adds the view.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        return mView;
    }

    public void showLoading() {
        // One dialog is created on first use and reused by later calls.
        if (mCustomDialog == null) {
            mCustomDialog = new CustomDialog(mContext);
        }
        mCustomDialog.show();
    }

    public void dismissLoading() {
        if (mCustomDialog != null) {
            mCustomDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // `unbind` throws `IllegalStateException` if the bindings were already cleared, and that
        // exception is ignored here.
        try {
            if (mUnbinder != null) {
                mUnbinder.unbind();
            }
        } catch (IllegalStateException e) {}
    }
}
