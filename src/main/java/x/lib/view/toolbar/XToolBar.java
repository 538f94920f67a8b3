package x.lib.view.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import x.lib.R;
import x.lib.utils.XOnClickListener;

/**
 * The title bar of a screen, wrapped around the bar view with the given id. The bar holds the back
 * icon (space), a back text (mTvBack), the title (mTvTitle), a right-hand text button (mTvEdit,
 * hidden until setEditText) and a right-hand image button (mIvImage, hidden until a screen shows
 * it). Tapping the back icon calls onClickLeft(), which finishes the screen unless a subclass
 * overrides it.
 */
public class XToolBar {

    public View mToolbar;
    public ImageView space;
    public TextView mTvBack;
    public TextView mTvTitle;
    public TextView mTvEdit;
    public ImageView mIvImage;

    public XToolBar(Activity activity, int viewId) {
        this(activity.findViewById(viewId));
    }

    public XToolBar(View parent, int viewId) {
        this(parent.findViewById(viewId));
    }

    private XToolBar(View toolbar) {
        mToolbar = toolbar;
        space = toolbar.findViewById(R.id.x_toolbar_space);
        mTvBack = toolbar.findViewById(R.id.x_toolbar_back);
        mTvTitle = toolbar.findViewById(R.id.x_toolbar_title);
        mTvEdit = toolbar.findViewById(R.id.x_toolbar_edit);
        mIvImage = toolbar.findViewById(R.id.x_toolbar_image);
        if (space != null) {
            space.setOnClickListener(new XOnClickListener() {
                @Override
                public void onXClick(View v) {
                    onClickLeft();
                }
            });
        }
    }

    /**
     * The bar view itself.
     */
    public View getView() {
        return mToolbar;
    }

    public XToolBar setTitle(String title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
        return this;
    }

    public XToolBar setTitle(int titleRes) {
        return setTitle(mToolbar.getContext().getString(titleRes));
    }

    public XToolBar setTitle(String title, int color) {
        setTitle(title);
        if (mTvTitle != null) {
            mTvTitle.setTextColor(color);
        }
        return this;
    }

    /**
     * Shows the right-hand text button with this text.
     */
    public XToolBar setEditText(String text) {
        if (mTvEdit != null) {
            mTvEdit.setText(text);
            mTvEdit.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public XToolBar setEditText(String text, int color) {
        setEditText(text);
        if (mTvEdit != null) {
            mTvEdit.setTextColor(color);
        }
        return this;
    }

    /**
     * Shows or hides the back icon.
     */
    public XToolBar setBackVisible(boolean visible) {
        if (space != null) {
            space.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * The back icon was tapped: finishes the activity the bar belongs to.
     */
    public void onClickLeft() {
        Activity activity = findActivity(mToolbar.getContext());
        if (activity != null) {
            activity.finish();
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
}
