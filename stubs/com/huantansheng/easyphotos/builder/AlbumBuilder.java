// Stand-in for EasyPhotos' com.huantansheng.easyphotos.builder.AlbumBuilder: the picker's options
// and start. The stand-in has no album screen of its own: start() asks the system for content of
// the filtered kind (ACTION_GET_CONTENT, images or videos) for the caller's request code, and when
// nothing can answer, nothing is picked and no result comes. An answer reaches the caller's
// onActivityResult; the app reads EasyPhotos' result extras ("keyOfEasyPhotosResult",
// "keyOfEasyPhotosResultArrayList") from it.
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlbumBuilder {
    private final Activity activity;
    private final Fragment fragment;
    private final boolean showCamera;
    private final ImageEngine imageEngine;
    private String fileProviderAuthority;
    private int count = 1;
    private final List<String> filterTypes = new ArrayList<>();
    private final ArrayList<Photo> selectedPhotos = new ArrayList<>();

    public AlbumBuilder(Activity activity, Fragment fragment, boolean showCamera, ImageEngine imageEngine) {
        this.activity = activity;
        this.fragment = fragment;
        this.showCamera = showCamera;
        this.imageEngine = imageEngine;
    }

    public AlbumBuilder setFileProviderAuthority(String authority) {
        this.fileProviderAuthority = authority;
        return this;
    }

    public AlbumBuilder setCount(int selectorMaxCount) {
        this.count = selectorMaxCount;
        return this;
    }

    /** "image", "video", "gif" ... as EasyPhotos' Type names them. */
    public AlbumBuilder filter(String... types) {
        filterTypes.clear();
        filterTypes.addAll(Arrays.asList(types));
        return this;
    }

    public AlbumBuilder setSelectedPhotos(ArrayList<Photo> selectedPhotos) {
        this.selectedPhotos.clear();
        if (selectedPhotos != null) {
            this.selectedPhotos.addAll(selectedPhotos);
        }
        return this;
    }

    public void start(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(filterTypes.contains("video") && !filterTypes.contains("image") ? "video/*" : "image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
        try {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            // No app offers content of that kind: nothing is picked.
        }
    }
}
