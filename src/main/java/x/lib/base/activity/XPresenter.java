package x.lib.base.activity;

import android.content.Context;

import x.lib.base.mvp.BaseView;

/**
 * Base of the presenters: keeps the screen's Context and the view it reports to, typed as V.
 */
public abstract class XPresenter<V extends BaseView> {

    public Context mContext;

    public V iView;

    @SuppressWarnings("unchecked")
    public XPresenter(Context context, BaseView view) {
        this.mContext = context;
        this.iView = (V) view;
    }

    public V getIView() {
        return iView;
    }
}
