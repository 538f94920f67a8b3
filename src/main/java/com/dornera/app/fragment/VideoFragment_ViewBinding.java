/*
 * Generated ButterKnife binding that looks up the photo view and the player view by their layout
 * IDs and assigns them to VideoFragment's public fields. unbind clears the fields and the target
 * so the views can be released, and it may run only once.
 */
package com.dornera.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dornera.app.widget.JzvdStdView;
import com.wangcheng.olive.R;

import butterknife.internal.Utils;

import x.lib.view.image.photo.PhotoView;

public class VideoFragment_ViewBinding implements Unbinder {

    public VideoFragment target;

    @UiThread
    public VideoFragment_ViewBinding(VideoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout has no view with this ID or the view is not
        // of the given type.
        target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.video_photo, "field 'mPhotoView'", PhotoView.class);
        target.mJzvdStdView = Utils.findRequiredViewAsType(source, R.id.video_jzvd, "field 'mJzvdStdView'", JzvdStdView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoFragment target = this.target;
        // A second unbind call is rejected, because target was already set to null by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mPhotoView = null;
            target.mJzvdStdView = null;
        }
    }
}
