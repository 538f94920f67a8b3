package x.lib.base.activity;

import android.app.Activity;
import android.content.Context;

import x.lib.base.mvp.BaseView;

/**
 * Base of the presenters: keeps the screen's Context (and Activity) and the view it reports to, typed as V.
 */
public abstract class XPresenter<V extends BaseView> {

    public Context mContext;

    /** The screen itself when the Context is an activity, else null. */
    public Activity mActivity;

    public V iView;

    @SuppressWarnings("unchecked")
    public XPresenter(Context context, BaseView view) {
        this.mContext = context;
        this.mActivity = context instanceof Activity ? (Activity) context : null;
        this.iView = (V) view;
    }

    public V getIView() {
        return iView;
    }
}
