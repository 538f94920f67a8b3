package utils;

import com.bumptech.glide.request.RequestOptions;

public class ImageOptions {

    /**
     * Center-crop options that show the resource while loading and when the load fails.
     */
    public static RequestOptions centerCropResOptions(int resId) {
        return new RequestOptions().centerCrop().placeholder(resId).error(resId);
    }
}
