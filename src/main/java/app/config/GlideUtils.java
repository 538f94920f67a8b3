/*
 * Static entry points to Glide. Each with method casts the RequestManager from Glide.with to
 * GlideRequestManager, so callers get the app's typed request builders. The cast throws
 * ClassCastException if Glide hands back a different manager class. getGlide returns the Glide
 * instance uncast.
 */
package app.config;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class GlideUtils {

    @NonNull
    public static Glide getGlide(@NonNull final Context context) {
        return Glide.get(context);
    }

    @NonNull
    public static GlideRequestManager withContext(@NonNull final Context context) {
        return (GlideRequestManager) Glide.with(context);
    }

    @NonNull
    public static GlideRequestManager withView(@NonNull final View view) {
        return (GlideRequestManager) Glide.with(view);
    }

    @NonNull
    public static GlideRequestManager withFragment(@NonNull final Fragment fragment) {
        return (GlideRequestManager) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequestManager withActivity(@NonNull final FragmentActivity activity) {
        return (GlideRequestManager) Glide.with(activity);
    }
}
