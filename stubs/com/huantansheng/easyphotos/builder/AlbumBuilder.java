// Stand-in for EasyPhotos' com.huantansheng.easyphotos.builder.AlbumBuilder: the picker's options
// and start. start() opens the album screen (ui.EasyPhotosActivity) for the caller's request code
// with the count and the kind filtered for (videos when only "video" is, else images); its result
// reaches the caller's onActivityResult with EasyPhotos' result extras.
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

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
        Activity host = fragment != null ? fragment.getActivity() : activity;
        Intent intent = new Intent(host, EasyPhotosActivity.class);
        intent.putExtra(EasyPhotosActivity.EXTRA_COUNT, count);
        intent.putExtra(EasyPhotosActivity.EXTRA_TYPE,
                filterTypes.contains("video") && !filterTypes.contains("image") ? "video/*" : "image/*");
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
