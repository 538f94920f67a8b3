/*
 * Binds AvatarActivity's photo view from the given root; unbind clears that field and throws if it
 * is called again.
 */
package com.dornera.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

import x.lib.view.image.photo.PhotoView;

public class AvatarActivity_ViewBinding implements Unbinder {
    public AvatarActivity target;

    @UiThread
    public AvatarActivity_ViewBinding(AvatarActivity activity, View source) {
        this.target = activity;
        activity.mPhotoView = Utils.findRequiredViewAsType(source, R.id.avatar_photo, "field 'mPhotoView'", PhotoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AvatarActivity activity = this.target;
        // A null target means unbind already ran, so a second call throws rather than silently
        // passing.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            activity.mPhotoView = null;
        }
    }
}
