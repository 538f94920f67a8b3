/*
 * Subclasses Glide's RequestManager and narrows return types so chained calls keep the app's
 * GlideRequestManager and com.dornera.app.GlideRequest types. Request builders are created only in
 * as(...). The other builder methods call the base implementations, and Glide builds those
 * requests through as(...), so their results can be cast to GlideRequest. setRequestOptions makes
 * sure the stored options are always an AppRequestOptions.
 */
package app.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequestManager extends RequestManager {
    /**
     * Passes arguments through unchanged. The casts in GlideUtils succeed only when Glide hands
     * out instances of this class.
     */
    public GlideRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @NonNull
    public GlideRequestManager addDefaultRequestListener(RequestListener<Object> listener) {
        // The base method returns this same manager, so the cast keeps fluent chaining typed as
        // GlideRequestManager.
        return (GlideRequestManager) super.addDefaultRequestListener(listener);
    }

    @Override
    @NonNull
    public synchronized GlideRequestManager applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        return (GlideRequestManager) super.applyDefaultRequestOptions(requestOptions);
    }

    @Override
    @NonNull
    @CheckResult
    public <ResourceType> com.dornera.app.GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Uses the glide and context fields inherited from RequestManager. The casting overrides
        // below all rely on requests being built here.
        return new com.dornera.app.GlideRequest<>(this.glide, this, resourceClass, this.context);
    }

    @Override
    @NonNull
    @CheckResult
    public com.dornera.app.GlideRequest<Bitmap> asBitmap() {
        // The cast holds because the base asBitmap builds its request through as(Bitmap.class),
        // which returns a GlideRequest.
        return (com.dornera.app.GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    @NonNull
    @CheckResult
    public com.dornera.app.GlideRequest<Drawable> asDrawable() {
        return (com.dornera.app.GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    @NonNull
    @CheckResult
    public com.dornera.app.GlideRequest<File> asFile() {
        return (com.dornera.app.GlideRequest<File>) super.asFile();
    }

    @Override
    @NonNull
    @CheckResult
    public com.dornera.app.GlideRequest<GifDrawable> asGif() {
        return (com.dornera.app.GlideRequest<GifDrawable>) super.asGif();
    }

    @Override
    @NonNull
    @CheckResult
    public com.dornera.app.GlideRequest<File> download(@Nullable Object model) {
        // Unlike the load overloads, this returns a File-typed request for the model.
        return (com.dornera.app.GlideRequest<File>) super.download(model);
    }

    @Override
    @NonNull
    @CheckResult
    public com.dornera.app.GlideRequest<File> downloadOnly() {
        return (com.dornera.app.GlideRequest<File>) super.downloadOnly();
    }

    @Override
    @NonNull
    @CheckResult
    public com.dornera.app.GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        return (com.dornera.app.GlideRequest<Drawable>) super.load(bitmap);
    }

    @Override
    @NonNull
    @CheckResult
    public com.dornera.app.GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (com.dornera.app.GlideRequest<Drawable>) super.load(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public com.dornera.app.GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (com.dornera.app.GlideRequest<Drawable>) super.load(uri);
    }

    @Override
    @NonNull
    @CheckResult
    public com.dornera.app.GlideRequest<Drawable> load(@Nullable File file) {
        return (com.dornera.app.GlideRequest<Drawable>) super.load(file);
    }

    @Override
    @NonNull
    @CheckResult
    public com.dornera.app.GlideRequest<Drawable> load(@DrawableRes @RawRes @Nullable Integer resourceId) {
        return (com.dornera.app.GlideRequest<Drawable>) super.load(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public com.dornera.app.GlideRequest<Drawable> load(@Nullable Object model) {
        // Catch-all overload for models that do not match a more specific parameter type; it
        // yields a Drawable request like the others.
        return (com.dornera.app.GlideRequest<Drawable>) super.load(model);
    }

    @Override
    @NonNull
    @CheckResult
    public com.dornera.app.GlideRequest<Drawable> load(@Nullable String string) {
        return (com.dornera.app.GlideRequest<Drawable>) super.load(string);
    }

    @Deprecated
    @Override
    @CheckResult
    public com.dornera.app.GlideRequest<Drawable> load(@Nullable URL url) {
        return (com.dornera.app.GlideRequest<Drawable>) super.load(url);
    }

    @Override
    @NonNull
    @CheckResult
    public com.dornera.app.GlideRequest<Drawable> load(@Nullable byte[] bytes) {
        return (com.dornera.app.GlideRequest<Drawable>) super.load(bytes);
    }

    @Override
    @NonNull
    public synchronized GlideRequestManager setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        return (GlideRequestManager) super.setDefaultRequestOptions(requestOptions);
    }

    @Override
    public void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // If the options are already AppRequestOptions they are passed on as is. Otherwise they
        // are copied onto a new AppRequestOptions, so a plain RequestOptions with centerCrop is
        // stored as an AppRequestOptions with centerCrop.
        if (requestOptions instanceof com.dornera.app.AppRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new com.dornera.app.AppRequestOptions().apply(requestOptions));
        }
    }
}
