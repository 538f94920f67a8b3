// Stand-in for EasyPhotos' album screen (com.huantansheng.easyphotos.ui.EasyPhotosActivity), which
// no registry here serves. It has no album of its own: it asks the system for content of the kind
// the caller filtered for (ACTION_GET_CONTENT, images or videos, several when the caller allows
// more than one) and turns the system's answer (content URIs or files, in the data or the clip
// data) into EasyPhotos' result: Photos with the local path (content is first copied into the
// app's cache), name, uri, MIME type, size, time and, for pictures, width and height; the first
// under "keyOfEasyPhotosResult", all (up to the count) under "keyOfEasyPhotosResultArrayList".
// Nothing picked, or nothing on the system to pick with, ends as RESULT_CANCELED. Must be declared
// in the manifest.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class EasyPhotosActivity extends Activity {
    public static final String EXTRA_COUNT = "com.huantansheng.easyphotos.Count";
    public static final String EXTRA_TYPE = "com.huantansheng.easyphotos.Type";
    private static final int REQUEST_CONTENT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent content = new Intent(Intent.ACTION_GET_CONTENT);
        content.addCategory(Intent.CATEGORY_OPENABLE);
        content.setType(getIntent().getStringExtra(EXTRA_TYPE));
        content.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_COUNT, 1) > 1);
        try {
            startActivityForResult(content, REQUEST_CONTENT);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CONTENT) {
            return;
        }
        List<Uri> picked = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    picked.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                picked.add(data.getData());
            }
        }
        ArrayList<Photo> photos = new ArrayList<>();
        for (Uri uri : picked) {
            Photo photo = photo(uri);
            if (photo != null && photos.size() < getIntent().getIntExtra(EXTRA_COUNT, 1)) {
                photos.add(photo);
            }
        }
        if (photos.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra(EasyPhotos.RESULT_PHOTO, photos.get(0));
            result.putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    /** The picked content as a Photo over a local file, or null when it can't be read. */
    private Photo photo(Uri uri) {
        if (uri == null) {
            return null;
        }
        String name = uri.getLastPathSegment();
        File file;
        if ("file".equals(uri.getScheme())) {
            file = new File(uri.getPath());
        } else {
            try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                    name = cursor.getString(0);
                }
            } catch (RuntimeException e) {
                // The provider names nothing: the URI's last segment stays the name.
            }
            file = new File(new File(getCacheDir(), "easyphotos"), System.currentTimeMillis() + "_" + name);
            file.getParentFile().mkdirs();
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException | RuntimeException e) {
                return null;
            }
        }
        if (!file.isFile()) {
            return null;
        }
        String type = "file".equals(uri.getScheme()) ? null : getContentResolver().getType(uri);
        if (type == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension == null ? "" : extension.toLowerCase());
        }
        if (type == null) {
            type = getIntent().getStringExtra(EXTRA_TYPE);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        if (type.startsWith("image")) {
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bounds);
        }
        return new Photo(file.getName(), Uri.fromFile(file), file.getPath(), file.lastModified(),
                Math.max(bounds.outWidth, 0), Math.max(bounds.outHeight, 0), file.length(), 0, type);
    }
}
