/*
 * Glide loader for the crop screen. It draws a small preview into a view, or decodes a bitmap at a
 * requested size and hands it to a callback.
 */
package picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * Glide loader for the crop screen.
 */
public class UCropImageEngine implements com.yalantis.ucrop.UCropImageEngine {

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // The preview is decoded at a fixed 180x180 and skipped when assertValidRequest rejects
        // the context.
        Glide.with(context).load(url).override(180, 180).into(imageView);
    }

    @Override
    public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
        // There is no context check here. The callback gets the decoded bitmap, or null when
        // loading fails. A null callback just discards the result.
        Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (call != null) {
                    call.onCall(resource);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (call != null) {
                    call.onCall(null);
                }
            }

            // Nothing is held by this target, so there is nothing to release when it is cleared.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
