// Stand-in for EasyPhotos' com.huantansheng.easyphotos.EasyPhotos: the picker's entry point.
// createAlbum returns an AlbumBuilder; its start() opens the album screen (ui.EasyPhotosActivity),
// whose result carries the picked Photos under the keys below.
package com.huantansheng.easyphotos;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {
    /** The result's first picked Photo (the app reads one Photo under this key). */
    public static final String RESULT_PHOTO = "keyOfEasyPhotosResult";
    /** The result's picked Photos, an ArrayList. */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResultArrayList";

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, null, isShowCamera, imageEngine);
    }

    public static AlbumBuilder createAlbum(Fragment fragment, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(fragment.getActivity(), fragment, isShowCamera, imageEngine);
    }
}
