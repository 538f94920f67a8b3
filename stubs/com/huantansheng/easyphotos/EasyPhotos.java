// Stand-in for EasyPhotos' com.huantansheng.easyphotos.EasyPhotos: the picker's entry point.
// createAlbum returns an AlbumBuilder (see there for what start() does in the stand-in).
package com.huantansheng.easyphotos;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, null, isShowCamera, imageEngine);
    }

    public static AlbumBuilder createAlbum(Fragment fragment, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(fragment.getActivity(), fragment, isShowCamera, imageEngine);
    }
}
