/*
 * Shows toasts on the main thread: every public method hands its work to runOnMain. The plain text
 * toast comes from Toast.makeText, while the image and wish variants build a LinearLayout from
 * panel and text and pass it to showView. Each path ends in show, which cancels the toast held in
 * sToast before showing the new one. sToast is only read and written inside those main-thread
 * runnables, so no locking is needed around it. Views are built with the application context from
 * XLibrary.
 */
package x.lib.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import x.lib.XLibrary;
import x.lib.utils.XDpUtil;

/**
 * App-wide toasts. Each new toast replaces the one still on screen. Calls from any thread are
 * shown on the main thread.
 */
public final class XToast {

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * The toast shown last, kept so the next show can cancel it.
     */
    private static Toast sToast;

    private XToast() {
    }

    /**
     * Shows a short text toast. Null or empty text shows nothing.
     */
    public static void showToast(final String msg) {
        // The empty check runs on the caller's thread, so nothing is posted for empty text.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Context context = XLibrary.getAppContext();
                show(Toast.makeText(context, msg, Toast.LENGTH_SHORT));
            }
        });
    }

    /**
     * Shows a string resource.
     */
    public static void showToast(int resId) {
        // The string is resolved on the caller's thread; a resource whose text is empty shows
        // nothing.
        Context context = XLibrary.getAppContext();
        showToast(context.getString(resId));
    }

    /**
     * A centred toast with an icon above the text.
     */
    public static void showToastImage(final String msg, final int drawableRes) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Context context = XLibrary.getAppContext();
                LinearLayout layout = panel(context, LinearLayout.VERTICAL);
                ImageView image = new ImageView(context);
                image.setImageResource(drawableRes);
                layout.addView(image, new LinearLayout.LayoutParams(XDpUtil.dp2px(40), XDpUtil.dp2px(40)));
                // With empty text the toast shows only the 40dp icon.
                if (!TextUtils.isEmpty(msg)) {
                    TextView text = text(context, msg);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The margin separates the text from the icon above it.
                    params.topMargin = XDpUtil.dp2px(8);
                    layout.addView(text, params);
                }
                showView(context, layout, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * A centred toast for a wish result: the text, the prize image and "x number".
     */
    public static void showVowResult(final String msg, final Drawable drawable, final int number) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Context context = XLibrary.getAppContext();
                // Horizontal, so text, prize image and count sit in one row; number 3 ends the row
                // with "x3".
                LinearLayout layout = panel(context, LinearLayout.HORIZONTAL);
                layout.addView(text(context, msg));
                ImageView image = new ImageView(context);
                image.setImageDrawable(drawable);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(XDpUtil.dp2px(32), XDpUtil.dp2px(32));
                params.leftMargin = XDpUtil.dp2px(6);
                layout.addView(image, params);
                layout.addView(text(context, "x" + number));
                // This toast uses the long duration, unlike the other two.
                showView(context, layout, Toast.LENGTH_LONG);
            }
        });
    }

    private static LinearLayout panel(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        layout.setGravity(Gravity.CENTER);
        int padding = XDpUtil.dp2px(16);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Translucent black behind white text, with 8dp rounded corners.
        background.setColor(0xCC000000);
        background.setCornerRadius(XDpUtil.dp2px(8));
        layout.setBackground(background);
        return layout;
    }

    private static TextView text(Context context, String msg) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        // setTextSize(float) takes sp, so the text follows the user's font scale.
        text.setTextSize(14);
        text.setGravity(Gravity.CENTER);
        text.setText(msg);
        return text;
    }

    @SuppressWarnings("deprecation")
    private static void showView(Context context, View view, int duration) {
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);
        // Custom-view toasts are centred instead of using the default bottom position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        show(toast);
    }

    private static void show(Toast toast) {
        // Cancelling first stops new toasts from queueing behind one still on screen.
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = toast;
        toast.show();
    }

    private static void runOnMain(Runnable runnable) {
        // On the main thread the work runs at once, keeping calls in order; from any other thread
        // it is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
