/*
 * Default ApiCallback whose only behaviour is in onFailed; every other hook is empty for
 * subclasses to override.
 */
package x.lib.retrofit;

import x.lib.toast.XToast;
import x.lib.utils.XStringUtils;

/**
 * 请求回调
 */

public class ApiCallback<T> implements AbsCallback<T> {

    @Override
    public void onSuccess(T v) {

    }

    @Override
    public void onFailed(T v) {
        if (v == null) {
            return;
        }

        String msg = "";

        // Only a ResultEntity carries a message, so any other type leaves msg empty and no toast
        // is shown.
        if (v instanceof ResultEntity) {
            msg = ((ResultEntity) v).getMsg();
        }

        if (!XStringUtils.isEmpty(msg)) {
            XToast.showToast(msg);
        }
    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onHttpError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onRequestCompleted() {

    }
}
