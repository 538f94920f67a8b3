package x.lib.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import x.lib.R;

/**
 * Base of the dialogs that slide up from the bottom. The constructor inflates getLayoutId() into
 * mView and makes it the content, so a subclass binds its views against mView right after
 * super(context). The window fills the width at the bottom of the screen; isTransparent() turns
 * off the dimming behind it.
 */
public abstract class BaseBottomDialog extends AppCompatDialog {

    public Context mContext;
    public Activity mActivity;
    public View mView;

    public BaseBottomDialog(Context context) {
        this(context, R.style.BottomDialog);
    }

    public BaseBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        mActivity = findActivity(context);
        mView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(mView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = window.getAttributes();
            if (isTransparent()) {
                // A dim amount of 0 leaves the content behind the dialog undarkened.
                params.dimAmount = 0f;
            }
            window.setAttributes(params);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public abstract int getLayoutId();

    /**
     * Hook for a subclass's own set-up; the base does nothing here.
     */
    public void init() {

    }

    public abstract boolean isTransparent();
}
