/*
 * Observes a Retrofit request and forwards each value and error to an HttpOnNextListener,
 * optionally showing a CustomDialog while the request runs. The dialog is built once at
 * construction, shown only if the request is still active 500 ms after onStart, and dismissed on
 * completion or error; cancelling it disposes this observer. Errors are turned into toasts by
 * exception type before the listener's error method is called, and showToast(false) can switch the
 * toasts off.
 */
package x.lib.retrofit;

import android.content.Context;
import android.content.DialogInterface;

import com.google.gson.reflect.TypeToken;

import io.reactivex.observers.DisposableObserver;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import x.lib.R;
import x.lib.base.dialog.CustomDialog;
import x.lib.toast.XToast;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XLog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import retrofit2.HttpException;

/**
 * 带进度条的回调，用于对Http请求结果进行处理
 */
public class ProgressSubscriber<T> extends DisposableObserver<T> {
    /**
     * Both private showToast overloads check this flag, so setting it false silences every toast
     * onError would show.
     */
    private boolean showToast = true;

    /**
     * 设置是否弹出Toast
     */
    public ProgressSubscriber<T> showToast(boolean isShowToast) {
        // Returns this so the call can be chained right after construction, before subscribing.
        this.showToast = isShowToast;
        return this;
    }

    private void showToast(String msg) {
        if (!showToast) return;
        XToast.showToast(msg);
    }

    private void showToast(int id) {
        if (!showToast) return;
        XToast.showToast(id);
    }


    /*弹出的进度条*/
    private CustomDialog mCustomDialog;
    //Subscriber结果回调管理接口
    private HttpOnNextListener<T> mSubscriberOnNextListener;
    private WeakReference<Context> mActivity;
    //是否还在订阅状态
    private Disposable mDisposable;
    private boolean showDialog;

    /**
     * No context, so the dialog is never created.
     */
    public ProgressSubscriber(HttpOnNextListener mSubscriberOnNextListener) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.showDialog = false;
        this.cancel = true;
    }

    /**
     * 进度条点取消后是否停止网络请求
     */
    private boolean cancel;

    public ProgressSubscriber(Context context, HttpOnNextListener mSubscriberOnNextListener) {
        // Wrapped without a null check; a null context gives a reference whose get returns null,
        // so initProgressDialog skips the dialog.
        mActivity = new WeakReference<>(context);
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        // Unlike the matching ProgressApiSubscriber constructor, this one turns the dialog on by
        // default.
        this.showDialog = true;
        this.cancel = true;
        // Must follow the assignments of showDialog and cancel, because it reads both.
        initProgressDialog();
    }

    public ProgressSubscriber(Context context, HttpOnNextListener mSubscriberOnNextListener, boolean showDialog) {
        mActivity = new WeakReference<>(context);
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.showDialog = showDialog;
        this.cancel = true;
        initProgressDialog();
    }

    public ProgressSubscriber(Context context, HttpOnNextListener mSubscriberOnNextListener, boolean showDialog, boolean cancel) {
        mActivity = new WeakReference<>(context);
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.showDialog = showDialog;
        this.cancel = cancel;
        initProgressDialog();
    }

    /**
     * 初始化ProgressDialog
     */
    private void initProgressDialog() {
        if (!showDialog) {
            return;
        }
        if (mActivity == null) {
            return;
        }

        Context context = mActivity.get();
        // With cancel true, a back press or an outside touch cancels the dialog and disposes the
        // request; with false the user cannot dismiss it.
        if (mCustomDialog == null && context != null) {
            mCustomDialog = new CustomDialog(context);
            mCustomDialog.setCancelable(cancel);
            mCustomDialog.setCanceledOnTouchOutside(cancel);
            if (cancel) {
                mCustomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        onCancelProgress();
                    }
                });
            }
        }
    }

    /**
     * 开始--->显示ProgressDialog
     */
    private void showProgressDialog() {
        if (!showDialog) {
            return;
        }
        if (mActivity == null) {
            return;
        }

        Context context = mActivity.get();
        if (mCustomDialog == null || context == null) {
            return;
        }
        // Any exception from show is ignored, so the request carries on without a dialog.
        try {
            if (!mCustomDialog.isShowing()) {
                mCustomDialog.show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 结束---dismiss ProgressDialog
     */
    private void dismissProgressDialog() {
        try {
            if (mCustomDialog != null && mCustomDialog.isShowing()) {
                mCustomDialog.dismiss();
            }
        } catch (Exception e) {

        }

    }

    /**
     * 当取消ProgressDialog时--取消订阅
     */
    public void onCancelProgress() {
        // Disposing stops further events from reaching this observer, so after a cancel the
        // listener normally receives neither onNext nor error.
        if (!this.isDisposed()) {
            this.dispose();
        }
    }

    @Override
    public void onStart() {
        // The 500 ms timer is disposed by onComplete and onError, so requests that end sooner
        // never show the dialog.
        if (showDialog) {
            //显示ProgressDialog
            mDisposable = Observable.timer(500L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long amount) throws Exception {
                            //延时时间过后
                            if ((mDisposable != null) && !mDisposable.isDisposed()
                                    && !ProgressSubscriber.this.isDisposed()) {
                                // Guards against a tick that arrives after the timer or this
                                // observer was disposed.
                                showProgressDialog();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            XLog.e(throwable.toString());
                        }
                    });
        }
    }

    /**
     * 结束
     */
    @Override
    public void onComplete() {
        //取消订阅
        if (mDisposable != null && !mDisposable.isDisposed()) {
            // Stopping the pending timer keeps a late tick from opening the dialog after
            // completion.
            mDisposable.dispose();
            mDisposable = null;
        }

        // Only a SimpleHttpOnNextListener has an onComplete hook; any other listener, or a null
        // one, gets no completion notice.
        if (mSubscriberOnNextListener instanceof SimpleHttpOnNextListener) {
            ((SimpleHttpOnNextListener) mSubscriberOnNextListener).onComplete();
        }

        //关闭ProgressDialog
        dismissProgressDialog();
    }


    /**
     * 对错误进行统一处理
     */
    @Override
    public void onError(Throwable e) {

        //取消订阅
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
        if (e instanceof HttpException) {
            ResultEntity resultEntity = null;
            HttpException httpException = (HttpException) e;
            // For non-2xx responses the error body is read as a ResultEntity<String> so that the
            // server's own message can be toasted.
            ResponseBody responseBody = httpException.response().errorBody();
            if (responseBody != null) {
                try {
                    String errorInfo = responseBody.string();
                    XLog.e("errorInfo: " + errorInfo);
                    Type type = new TypeToken<ResultEntity<String>>() {
                    }.getType();
                    resultEntity = XJSONUtils.fromJson(errorInfo, type);
                    XLog.e("resultEntity: " + XJSONUtils.toJson(resultEntity));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

            }
            // resultEntity stays null when there is no body or parsing throws, and the toast falls
            // back to server_error.
            if (resultEntity != null) {
                showToast(resultEntity.getMsg());
            } else {
                showToast(R.string.server_error);
            }
        } else if (e instanceof SocketTimeoutException) {
            // Timeout, refused connection and unknown host or service show net_error; any other
            // Throwable shows no toast but is still logged and passed to error.
            showToast(R.string.net_error);
        } else if (e instanceof ConnectException) {
            showToast(R.string.net_error);
        } else if (e instanceof UnknownHostException
                || e instanceof UnknownServiceException) {
            showToast(R.string.net_error);
        }
        XLog.e("RETROFIT", "error----------->" + e.toString());
        e.printStackTrace();
        //关闭ProgressDialog
        dismissProgressDialog();
        // Called last, after the dialog has been dismissed.
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.error(e);
        }
    }

    /**
     * 将onNext方法中的返回结果交给Activity或者Fragment自己处理
     */
    @Override
    public void onNext(T t) {
        if (mSubscriberOnNextListener != null) {
            // Every value is passed on unchanged; unlike ProgressApiSubscriber, there is no
            // success check on ResultEntity.
            mSubscriberOnNextListener.onNext(t);
        }
    }
}
