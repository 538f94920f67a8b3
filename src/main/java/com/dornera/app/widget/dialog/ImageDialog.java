/*
 * Shows one image full screen in a dialog and closes on a tap. The constructor sets the layout,
 * binds mPhotoView through ButterKnife and stretches the window to full size. It then calls
 * initViews, which loads the URL into the PhotoView. Taps on the photo, taps on the surrounding
 * view, and a plain click all end in dismiss.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import x.lib.view.image.photo.PhotoView;
import x.lib.view.image.photo.PhotoViewAttacher;

public class ImageDialog extends Dialog {

    private String mPhotoUrl;

    @BindView(R.id.image_photo)
    public PhotoView mPhotoView;

    public ImageDialog(Context context, String photoUrl) {
        super(context, x.lib.R.style.alert_dialog);
        setContentView(R.layout.dialog_image);
        // Binding must come after setContentView so that the image_photo view exists to be found.
        ButterKnife.bind(this);

        mPhotoUrl = photoUrl;
        // The window fills both width and height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // initViews reads mPhotoUrl, so the field has to be assigned before this call.
        initViews();
    }

    private void  initViews() {
        mPhotoView.setAdjustViewBounds(true);
        // Fit-center options keep the whole image visible inside the view instead of cropping it.
        ImageLoader.loadAutoWithOptions(mPhotoUrl, mPhotoView, ImageLoader.fitCenterLoadingOptions());

        // PhotoView reports taps through its own listeners, so a plain click listener alone would
        // miss them; this handler and the view-tap one below both dismiss.
        mPhotoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                dismiss();
            }
        });

        mPhotoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                dismiss();
            }
        });
    }

    @OnClick(R.id.image_photo)
    public void onViewClicked(View view) {
        view.getId();
        dismiss();
    }
}
