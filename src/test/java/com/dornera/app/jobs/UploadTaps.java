package com.dornera.app.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.view.View;

import com.dornera.app.StartApp;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.wangcheng.olive.R;
import com.yalantis.ucrop.UCropActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendServer;

/**
 * Steps the upload jobs share: files made on the device, the system's side of picking them (the
 * media store PictureSelector's album reads, the content picker EasyPhotos asks), and the storage
 * stand-in the app is pointed at.
 */
final class UploadTaps {

    private UploadTaps() {
    }

    /** Points the app's Qiniu uploads at the backend's storage, as app.api.baseUrl points its API calls. */
    static void pointUploadsAt(BackendServer backend) {
        System.setProperty("app.upload.url", backend.state.storage.baseUrl());
    }

    /**
     * A photo of the given size on the device, JPEG or (named ".gif") GIF; noise, so it is no
     * smaller than a real one.
     */
    static File photo(String name, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(name.hashCode());
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM"), name);
        ImageIO.write(image, name.endsWith(".gif") ? "gif" : "jpg", file);
        return file;
    }

    /** A file of other media (a clip, a recording) with the given bytes on the device. */
    static File media(String name, byte[] bytes) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM"), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    /** The bytes a file holds. */
    static byte[] bytes(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    /**
     * The device's media store holds these photos (and the user lets the app read it): what
     * PictureSelector's album lists and opens.
     */
    static void inGallery(File... photos) {
        Gallery.photos.clear();
        for (File photo : photos) {
            Gallery.photos.add(photo);
            Uri uri = Uri.parse("content://media/external/images/media/" + Gallery.photos.size());
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
                try {
                    return new FileInputStream(photo);
                } catch (FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
        Robolectric.setupContentProvider(Gallery.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * In the PictureSelector album the screen opened: ticks the first photo and taps done; where
     * the app asked for a crop, the crop screen runs and answers the album.
     */
    static void pickFromGallery(Activity screen) {
        Intent albumIntent = StartApp.waitFor(() -> shadowOf(screen).getNextStartedActivity());
        Activity album = Robolectric.buildActivity(PictureSelectorSupporterActivity.class, albumIntent).setup().get();
        View tick = StartApp.waitFor(() -> album.findViewById(R.id.btnCheck));
        // The album takes taps 600 ms (on the device's clock) apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tick.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        album.findViewById(R.id.ps_complete_select).performClick();
        StartApp.waitFor(() -> {
            cropIfAsked(album);
            return album.isFinishing();
        });
    }

    /** Where the screen has asked for a crop: the crop screen runs and answers it. */
    static boolean cropIfAsked(Activity screen) {
        ShadowActivity.IntentForResult crop = startedForResult(screen);
        if (crop == null || !crop.intent.getComponent().getClassName().equals(UCropActivity.class.getName())) {
            return false;
        }
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        StartApp.waitFor(cropper::isFinishing);
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        return true;
    }

    /**
     * The EasyPhotos album the screen opened asks the system for content: the system's picker
     * answers with the files (or with nothing picked when there are none), and the album's answer
     * goes back to the screen.
     */
    static void answerPicker(Activity screen, File... files) {
        ShadowActivity.IntentForResult albumStart = StartApp.waitFor(() -> startedForResult(screen));
        if (!albumStart.intent.getComponent().getClassName().equals(EasyPhotosActivity.class.getName())) {
            throw new AssertionError("not the album: " + albumStart.intent);
        }
        Activity album = Robolectric.buildActivity(EasyPhotosActivity.class, albumStart.intent).setup().get();
        Intent ask = startedForResult(album).intent;
        if (!Intent.ACTION_GET_CONTENT.equals(ask.getAction())) {
            throw new AssertionError("not a content request: " + ask);
        }
        Intent answer = new Intent();
        if (files.length == 1) {
            answer.setData(Uri.fromFile(files[0]));
        } else if (files.length > 1) {
            ClipData clip = ClipData.newRawUri("picked", Uri.fromFile(files[0]));
            for (int i = 1; i < files.length; i++) {
                clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
            }
            answer.setClipData(clip);
        }
        shadowOf(album).receiveResult(ask, files.length == 0 ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answer);
        StartApp.waitFor(album::isFinishing);
        shadowOf(screen).receiveResult(albumStart.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
    }

    /**
     * The activity started for a result last, or null; taken off both of the host's lists of
     * started activities (each keeps it, last on top).
     */
    private static ShadowActivity.IntentForResult startedForResult(Activity from) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        if (started != null) {
            shadowOf(from).getNextStartedActivity();
        }
        return started;
    }

    /** The system's media store as far as PictureSelector reads it: the photos put in it, newest first. */
    public static class Gallery extends ContentProvider {
        static final List<File> photos = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
            // A page asks "limit N offset M"; all rows fit the first page.
            String limit = queryArgs == null ? null : queryArgs.getString("android:query-arg-sql-limit");
            boolean firstPage = limit == null || limit.endsWith(" offset 0");
            return firstPage ? query(uri, projection, (String) null, null, null) : new MatrixCursor(projection);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int id = photos.size(); id >= 1; id--) {
                File photo = photos.get(id - 1);
                if (uri.getLastPathSegment().matches("\\d+") && !uri.getLastPathSegment().equals(String.valueOf(id))) {
                    continue;
                }
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = column(projection[i], id, photo);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        private static Object column(String name, int id, File photo) {
            switch (name) {
                case "_id":
                    return id;
                case "_data":
                    return photo.getPath();
                case "mime_type":
                    return type(photo);
                case "_size":
                    return photo.length();
                case "_display_name":
                    return photo.getName();
                case "bucket_display_name":
                    return "DCIM";
                case "bucket_id":
                case "count":
                    return 1;
                case "date_added":
                case "date_modified":
                    return photo.lastModified() / 1000;
                default:
                    return 0;
            }
        }

        private static String type(File photo) {
            return photo.getName().endsWith(".gif") ? "image/gif" : "image/jpeg";
        }

        @Override
        public String getType(Uri uri) {
            return type(photos.get(Integer.parseInt(uri.getLastPathSegment()) - 1));
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
