// Stand-in for uCrop's crop screen (com.yalantis.ucrop, the PictureSelector fork), which the
// registry does not serve. It crops without user input: the largest centred area of the asked
// aspect ratio, scaled down to the largest size asked, written to the destination (PNG when its
// name ends in .png, JPEG otherwise). Result: RESULT_OK with the destination, or UCrop.RESULT_ERROR
// with the error. Must be declared in the manifest.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private static final int DEFAULT_MAX_SIZE = 2048;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.hasExtra(UCrop.EXTRA_STATUS_BAR_COLOR)) {
            getWindow().setStatusBarColor(intent.getIntExtra(UCrop.EXTRA_STATUS_BAR_COLOR, 0));
        }
        final Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        if (input == null) {
            fail(new IllegalArgumentException("no picture to crop"));
            return;
        }
        int maxWidth = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxHeight = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        int loadWidth = maxWidth > 0 ? maxWidth * 2 : DEFAULT_MAX_SIZE;
        int loadHeight = maxHeight > 0 ? maxHeight * 2 : DEFAULT_MAX_SIZE;
        if (UCrop.sImageEngine != null) {
            UCrop.sImageEngine.loadImage(this, input, loadWidth, loadHeight, this::crop);
        } else {
            crop(decode(input, loadWidth, loadHeight));
        }
    }

    private Bitmap decode(Uri uri, int maxWidth, int maxHeight) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (bounds.outWidth / (options.inSampleSize * 2) >= maxWidth
                    && bounds.outHeight / (options.inSampleSize * 2) >= maxHeight) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private void crop(Bitmap source) {
        if (isFinishing()) {
            return;
        }
        if (source == null) {
            fail(new IOException("the picture could not be read"));
            return;
        }
        Intent intent = getIntent();
        float ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (ratioX > 0 && ratioY > 0) {
            float ratio = ratioX / ratioY;
            if (width / (float) height > ratio) {
                cropWidth = Math.round(height * ratio);
            } else {
                cropHeight = Math.round(width / ratio);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2,
                Math.max(cropWidth, 1), Math.max(cropHeight, 1));
        int maxWidth = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxHeight = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        float scale = 1f;
        if (maxWidth > 0 && cropped.getWidth() > maxWidth) {
            scale = Math.min(scale, maxWidth / (float) cropped.getWidth());
        }
        if (maxHeight > 0 && cropped.getHeight() > maxHeight) {
            scale = Math.min(scale, maxHeight / (float) cropped.getHeight());
        }
        if (scale < 1f) {
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * scale)),
                    Math.max(1, Math.round(cropped.getHeight() * scale)), true);
        }
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        if (output == null) {
            fail(new IllegalArgumentException("no destination for the cropped picture"));
            return;
        }
        String path = output.getPath() == null ? "" : output.getPath().toLowerCase();
        Bitmap.CompressFormat format = path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        // A file destination is written as a file; other destinations through their provider.
        try (OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath())
                : getContentResolver().openOutputStream(output)) {
            // The quality is fixed at 90 here. uCrop takes it from Options.setCompressionQuality,
            // whose default is also 90, and that option does not exist in this stub.
            if (out == null || !cropped.compress(format, 90, out)) {
                throw new IOException("the cropped picture could not be written");
            }
        } catch (IOException | RuntimeException e) {
            fail(e);
            return;
        }
        // Only the destination comes back here. uCrop's result Intent also carries the crop's
        // aspect ratio, its width and height in pixels, and its offset in the source.
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        finish();
    }

    private void fail(Throwable error) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        finish();
    }
}
