package x.lib.base.include;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A reusable block of views, backed either by a view that is already in a layout (found by id in
 * an activity, a dialog or a parent view) or by a layout inflated on its own (from a Context).
 * Subclasses bind their views against {@link #view}.
 */
public abstract class XBaseInclude implements View.OnClickListener {

    public View view;

    public Context context;

    /**
     * The view with this id in the activity's content.
     */
    public XBaseInclude(Activity activity, int viewId) {
        context = activity;
        view = activity.findViewById(viewId);
    }

    /**
     * The view with this id in the dialog's content.
     */
    public XBaseInclude(Dialog dialog, int viewId) {
        context = dialog.getContext();
        view = dialog.findViewById(viewId);
    }

    /**
     * The view with this id under the parent view.
     */
    public XBaseInclude(View parent, int viewId) {
        context = parent.getContext();
        view = parent.findViewById(viewId);
    }

    /**
     * A new view inflated from this layout, not yet attached to any parent.
     */
    public XBaseInclude(Context context, int layoutId) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(layoutId, null);
    }

    public View getView() {
        return view;
    }

    public abstract void initViews();
}
