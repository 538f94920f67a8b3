package app.http;

import android.content.Context;

import com.dornera.app.activity.BaseActivity;
import com.dornera.app.api.TokenFunction;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import x.lib.base.activity.XBaseActivity;
import x.lib.retrofit.ResultEntity;

/**
 * Prepares an API call for a screen: the request runs on the io scheduler and its result arrives
 * on the main thread; an app screen (XBaseActivity) drops the result once it is destroyed (not
 * when it only pauses, e.g. under a permission dialog); an answer that says the login token is
 * no longer valid logs the user out and asks for a login (TokenFunction) and ends there: the
 * caller gets no answer for a session that is gone. Other failed answers reach the caller, which
 * reads their code and message. Subscribe with a ProgressSubscriber.
 */
public class RequestHelper {

    public static <T> Observable<T> request(Context context, Observable<T> observable) {
        Observable<T> scheduled = observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
        if (context instanceof XBaseActivity) {
            scheduled = scheduled.compose(((XBaseActivity) context).<T>bindUntilEvent(ActivityEvent.DESTROY));
        }
        final Context tokenContext = context instanceof BaseActivity ? context : null;
        return scheduled
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> checkToken(tokenContext, result));
    }

    public static <T> Observable<T> request(Observable<T> observable) {
        return request(null, observable);
    }

    private static <T> boolean checkToken(Context context, T result) {
        if (result instanceof ResultEntity) {
            ResultEntity entity = (ResultEntity) result;
            if (!entity.isSuccess() && entity.getCode() != null) {
                new TokenFunction(context).apply(entity);
                return !"TOKEN_INVALID".equals(entity.getCode());
            }
        }
        return true;
    }
}
