/*
 * Builds MainDialog instances for common prompts and records the latest in a static field, so
 * dismissCurrent can close it from anywhere. Each show or build call overwrites that field without
 * closing the previous dialog, so only the most recent one is tracked. showMessageDialog goes
 * through showOkCancelDialog and buildOkCancelDialog. The result is a dialog titled with the hint
 * string, with OK and Cancel buttons and no listener on Cancel.
 */
package app.common;

import android.content.Context;

import com.dornera.app.widget.dialog.MainDialog;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

public class MainDialogUtils {
    public static MainDialog currentDialog;

    /**
     * Clears the reference after dismissing, so a second call does nothing.
     */
    public static void dismissCurrent(){
        if (currentDialog != null){
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    /**
     * Shows the dialog at once and does not return it; from outside, dismissCurrent is the way to
     * close it.
     */
    public static void showConfirmDialog(Context context, String title, String content, String confirm, boolean canCanceled, MainDialog.OnMitClickListener listener){
        currentDialog = new MainDialog(context);
        currentDialog.setCancelable(canCanceled);
        currentDialog.setTitleText(title)
                .setContentText(content)
                .setCancelText(null)
                .setConfirmText(confirm)
                .setConfirmClickListener(listener)
                .show();
    }

    /**
     * Like showConfirmDialog, but with the standard hint title and no confirm text passed.
     */
    public static void showHintDialog(Context context, String content, boolean canCanceled, MainDialog.OnMitClickListener listener){
        currentDialog = new MainDialog(context);
        currentDialog.setCancelable(canCanceled);
        currentDialog.setTitleText(ResourceUtils.getString(R.string.hint))
                .setContentText(content)
                .setCancelText(null)
                .setConfirmClickListener(listener)
                .show();
    }

    /**
     * Returns the dialog unshown so the caller can adjust it and must call show. It already
     * becomes currentDialog when built.
     */
    public static MainDialog buildStyledDialog(Context context, String title, String content, String confirm, int confirmTextColor, int confirmButtonColor, MainDialog.OnMitClickListener confirmClickListener, String cancel, int cancelTextColor, int cancelButtonColor, MainDialog.OnMitClickListener cancelClickListener) {
        currentDialog = new MainDialog(context);
        return currentDialog.setTitleText(title)
                .setContentText(content)
                .setConfirmText(confirm, confirmTextColor, confirmButtonColor)
                .setConfirmClickListener(confirmClickListener)
                .setCancelText(cancel, cancelTextColor, cancelButtonColor)
                .setCancelClickListener(cancelClickListener);
    }

    public static MainDialog buildOkCancelDialog(Context context, String title, String content, String confirm, MainDialog.OnMitClickListener confirmClickListener, String cancel, MainDialog.OnMitClickListener cancelClickListener) {
        currentDialog = new MainDialog(context);
        return currentDialog.setTitleText(title)
                .setContentText(content)
                .setConfirmText(confirm)
                .setConfirmClickListener(confirmClickListener)
                .setCancelText(cancel)
                .setCancelClickListener(cancelClickListener);
    }

    public static void showMessageDialog(Context context, String message, MainDialog.OnMitClickListener listener){
        showOkCancelDialog(context, ResourceUtils.getString(R.string.hint), message, listener);
    }

    public static void showOkCancelDialog(Context context, String title, String message, MainDialog.OnMitClickListener listener) {
        // OK and Cancel labels come from resources, and a null cancel listener is passed.
        MainDialog dialog = buildOkCancelDialog(context, title, message, ResourceUtils.getString(R.string.ok), listener, ResourceUtils.getString(R.string.cancel), null);
        dialog.show();

    }

}
