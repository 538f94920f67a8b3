/*
 * Drives an in-app recharge payment from order creation through the payment SDK to a refreshed
 * wallet balance. createOrder asks the server for a coin recharge order and then a pay order, and
 * passes the returned pay parameters to invokePay; startPay does the same hand-off for an order
 * the caller already holds. Alipay payment and authorization run on worker threads and report back
 * through handler, whose messages 1, 2 and 3 carry the pay result, a poll tick and the auth
 * result. After a successful Alipay result, queryPayStatus polls the server until it reports a
 * final status, then copies the wallet balances into the stored user and posts EventBus events.
 * The fields are the state shared between these steps, so each step reads what an earlier one
 * stored.
 */
package com.dornera.app.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.dornera.app.activity.BaseActivity;
import com.dornera.app.api.ApiClient;
import com.dornera.app.api.TokenPredicate;
import com.dornera.app.entity.CoinOrderEntity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.OrderEntity;
import com.dornera.app.entity.PayStatusEntity;
import com.dornera.app.entity.PayWayEnum;
import com.dornera.app.entity.WalletEntity;
import com.dornera.app.entity.WalletTypeEnum;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.wxapi.WXPayActivity;
import com.wangcheng.olive.R;

import pay.AuthResult;
import pay.PayResult;

import app.util2.ResourceUtils;

import app.http.PayApi;
import app.http.RechargeApi;
import app.http.WalletApi;

import io.reactivex.ObservableSource;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XLog;

import java.util.Map;

public class PayHelper {
    /**
     * Cast to BaseActivity for dialogs, lifecycle binding and activity results, and to Activity
     * for the Alipay tasks, so it must be a BaseActivity.
     */
    public Context context;
    /**
     * Set only by startPay; the value 2 makes a successful Alipay result skip status polling.
     * createOrder leaves it as it was, 0 on a new helper, which sends a successful result into
     * polling.
     */
    public int rechargeType;
    /**
     * Copied into Constants.mRechargePrice once a payment is treated as successful.
     */
    public String price;
    /**
     * Compared with PayWayEnum values; createOrder overwrites it with the channel from the
     * server's coin order.
     */
    public int payWay;
    /**
     * The id sent with each pay-status query; set by startPay, or by createOrder from the pay
     * order.
     */
    public String orderId;
    /**
     * Counts "processing" replies while polling; it picks the retry delay and stops polling once
     * it passes 20.
     */
    public int pollCount;

    /**
     * Construct on a thread with a Looper, such as the main thread: the handler field is a
     * no-argument Handler created during construction, so it binds to that thread's Looper and SDK
     * results are delivered there.
     */
    public PayHelper(Context context) {
        this.context = context;
    }

    /**
     * The fields must be stored before invokePay, because the Alipay result can reach handler at
     * any time afterwards and reads rechargeType, price and orderId.
     */
    public void startPay(int rechargeType, int payWay, String orderId, String price, String payParams) {
        XLog.e("xxxx", "pay.price: " + price);
        this.rechargeType = rechargeType;
        this.price = price;
        this.payWay = payWay;
        this.orderId = orderId;
        invokePay(payWay, payParams);
    }

    /**
     * Hands the pay parameter string to the SDK matching payWay. The WeChat activity is also
     * started for result with request code 99, so its outcome returns to the BaseActivity's
     * activity-result callback; the Alipay outcome returns through handler message 1.
     */
    public final void invokePay(int payWay, String payParams) {
        if (payWay == PayWayEnum.WECHAT.getValue()) {
            Intent intent = new Intent(context, WXPayActivity.class);
            // WXPayActivity receives the pay parameters unchanged under the "payParams" extra.
            intent.putExtra("payParams", payParams);
            context.startActivity(intent);
            ((BaseActivity) context).startActivityForResult(intent, 99);
        } else if (payWay == PayWayEnum.ALIPAY.getValue()) { //支付宝支付
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // Runs on the worker thread created below; nothing here touches the UI, and
                    // the result map goes to handler so it is parsed on the handler's thread.
                    XLog.d("alipay: " + payParams);
                    PayTask alipay = new PayTask((Activity) context);
                    Map<String, String> result = alipay.payV2(payParams, true);
                    XLog.d("msp: " + result.toString());

                    Message msg = new Message();
                    // what = 1 routes the map to the pay-result branch of handleMessage.
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            };

            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else if (payWay == PayWayEnum.HUAWEI.getValue()) { //华为币支付
        }
    }

    /**
     * 支付宝授权
     *
     * @param authInfo 授权信息
     */
    public void authAlipay(String authInfo) {
        // Same pattern as the Alipay payment: authV2 runs on a worker thread and its result map
        // goes to handler as message 3, where it becomes an ALIPAY_AUTH_RESULT event. context must
        // be an Activity for AuthTask.
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                XLog.d("alipay: " + authInfo);
                AuthTask authTask = new AuthTask((Activity) context);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);
                XLog.d("msp: authV2 finished");

                Message msg = new Message();
                msg.what = 3;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * Receives SDK results and poll ticks on the thread that built this helper. Message 1 carries
     * the Alipay pay result map, 2 is a delayed poll tick with no payload, 3 carries the Alipay
     * auth result map; any other code is ignored.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.parseResult();

                    // Only resultStatus "9000" counts as success; any other value, including null,
                    // takes the failure branch with a toast and a RECHARGE_CANCEL event.
                    String resultInfo = payResult.getResultStatus();
                    XLog.d("result: " + payResult.toString());
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        if (rechargeType == 2) {
                            // For recharge type 2 the price is recorded and a PAY event is posted
                            // at once; no status polling or wallet refresh happens on this path.
                            Constants.mRechargePrice = price;
                            EventBus.getDefault().post(new XEvent("PAY", null));
                        } else {
                            ((BaseActivity) context).showLoadingDialog();
                            // Other types query the server at once and also schedule a poll tick
                            // 200 ms later, so a second status request follows shortly after the
                            // first.
                            queryPayStatus();
                            handler.sendEmptyMessageDelayed(2, 200);
                        }
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        XToast.showToast(ResourceUtils.getString(R.string.pay_failed));
                        EventBus.getDefault().post(new XEvent("RECHARGE_CANCEL", null));
                    }
                    break;
                }
                case 2: {
                    // Stops once pollCount passes 20, that is after 21 "processing" replies,
                    // closing the dialog with no toast. Otherwise the tick issues one more query;
                    // queryPayStatus schedules the next tick only if the server still answers
                    // "processing".
                    if (pollCount > 20) {//查询次数超过上限，停止查询
                        ((BaseActivity) context).dismissLoadingDialog();
                        return;
                    }
                    queryPayStatus();
                    break;
                }
                case 3: {
                    // Succeeds only when resultStatus is "9000" and resultCode is "200"; the
                    // success event carries the AuthResult and the failure event carries null, so
                    // listeners must handle null.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);

                    if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 授权成功
                        EventBus.getDefault().post(new XEvent("ALIPAY_AUTH_RESULT", authResult));
                        XToast.showToast(ResourceUtils.getString(R.string.auth_success));
                    } else {
                        // 授权失败
                        EventBus.getDefault().post(new XEvent("ALIPAY_AUTH_RESULT", null));
                        XToast.showToast(ResourceUtils.getString(R.string.auth_failed));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Asks the server for the status of orderId and, only when it reports a final success, loads
     * the wallet and copies its balances into the stored user. The status filter handles every
     * other outcome itself (dialog, toast, event or a delayed poll tick) and returns false, so
     * those replies never reach the wallet request. Both requests are bound to the BaseActivity's
     * lifecycle.
     */
    public void queryPayStatus() {
        ApiClient.getRetrofit()
                .create(PayApi.class).getPayStatus(orderId)
                .compose(((BaseActivity) context).<ResultEntity<PayStatusEntity>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new TokenPredicate(context))
                .filter(new Predicate<ResultEntity<PayStatusEntity>>() {
                    // Runs on the main thread because of the earlier observeOn, so the dialog,
                    // toasts and handler calls here happen on the UI thread.
                    @Override
                    public boolean test(ResultEntity<PayStatusEntity> payStatusEntityResultEntity) throws Exception {
                        if (payStatusEntityResultEntity.isSuccess()) {
                            // Status 99 is the only value that lets the reply through; the price
                            // is recorded before the wallet request starts.
                            if (payStatusEntityResultEntity.getData().getPayStatus() == 99) {
                                Constants.mRechargePrice = price;
                                return true;
                            } else if (payStatusEntityResultEntity.getData().getPayStatus() == 11) {//处理中
                                pollCount++;
                                // Delay example: after the first three "processing" replies
                                // (pollCount 1 to 3) the next tick waits 1000 ms; from the fourth
                                // (pollCount 4) it waits 2000 ms. The tick arrives as message 2 in
                                // handler.
                                int delayTime = 1000;
                                if (pollCount > 3) {
                                    delayTime = 2000;
                                }
                                handler.sendEmptyMessageDelayed(2, delayTime);
                            } else if (payStatusEntityResultEntity.getData().getPayStatus() == 21) {
                                ((BaseActivity) context).dismissLoadingDialog();
                                XToast.showToast(ResourceUtils.getString(R.string.pay_failed));
                                EventBus.getDefault().post(new XEvent("RECHARGE_CANCEL", null));
                            } else if (payStatusEntityResultEntity.getData().getPayStatus() == 22) {
                                ((BaseActivity) context).dismissLoadingDialog();
                                XToast.showToast(ResourceUtils.getString(R.string.pay_cancel));
                                EventBus.getDefault().post(new XEvent("RECHARGE_CANCEL", null));
                            }
                        } else {
                            ((BaseActivity) context).dismissLoadingDialog();
                            XToast.showToast(payStatusEntityResultEntity.getMsg());
                        }
                        // Every branch except status 99 ends here, so only that status reaches the
                        // wallet request; a status other than 99, 11, 21 or 22 is dropped with no
                        // toast or event.
                        return false;
                    }
                }).flatMap(new Function<ResultEntity<PayStatusEntity>, ObservableSource<ResultEntity<WalletEntity>>>() {
            @Override
            public ObservableSource<ResultEntity<WalletEntity>> apply(ResultEntity<PayStatusEntity> payStatusEntityResultEntity) throws Exception {
                // Subscribed on the io scheduler like the status call; it starts only after the
                // status filter has passed a reply.
                return ApiClient.getRetrofit().create(WalletApi.class)
                        .getUserWallet()
                        .compose(((BaseActivity) context).<ResultEntity<WalletEntity>>bindToLifecycle())
                        .subscribeOn(Schedulers.io());
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .filter(new TokenPredicate(context))
                .subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity<WalletEntity>>() {
                    @Override
                    public void onNext(ResultEntity<WalletEntity> result) {
                        ((BaseActivity) context).dismissLoadingDialog();
                        if (result.isSuccess()) {
                            // Each wallet item is matched by type: the STAR_DIAMOND balance
                            // becomes the user's coin and is posted in a RECHARGE event, and the
                            // STAR_COIN balance becomes starCoin. The user row is read and written
                            // back once per matching item; other types are ignored.
                            for (WalletEntity.Item item : result.getData().getWalletItems()) {
                                if (item.getWalletType() == WalletTypeEnum.STAR_DIAMOND.getValue()) {
                                    User user = GreenDaoManager.getInstance().getUserDao();
                                    user.setCoin(item.getBalance());
                                    GreenDaoManager.getInstance().updateUser(user);
                                    EventBus.getDefault().post(new XEvent("RECHARGE", item.getBalance()));
                                } else if (item.getWalletType() == WalletTypeEnum.STAR_COIN.getValue()) {
                                    User user = GreenDaoManager.getInstance().getUserDao();
                                    user.setStarCoin(item.getBalance());
                                    GreenDaoManager.getInstance().updateUser(user);
                                }
                            }
                            // Shown on any successful wallet reply, even when no item matched
                            // either type.
                            XToast.showToast(ResourceUtils.getString(R.string.pay_success));
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    // A request error only closes the dialog; no poll tick is scheduled, so
                    // polling ends here.
                    @Override
                    public void error(Throwable throwable) {
                        ((BaseActivity) context).dismissLoadingDialog();
                    }
                }, false));
    }

    /**
     * Pays for rechargeId in two server steps: the coin recharge order supplies the pay channel
     * and an order id, and that id creates the pay order whose id and pay parameters drive
     * invokePay. price is stored first so the result handling can record it.
     */
    public void createOrder(String rechargeId, String price) {
        this.price = price;

        ApiClient.getRetrofit()
                .create(RechargeApi.class)
                .addCoinRechargeOrder(rechargeId)
                .compose(((BaseActivity) context).<ResultEntity<CoinOrderEntity>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Opens the loading dialog on subscription; it stays up across both requests
                    // until onNext or error closes it.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        ((BaseActivity) context).showLoadingDialog();
                    }
                }).filter(new TokenPredicate(context))
                .flatMap(new Function<ResultEntity<CoinOrderEntity>, ObservableSource<ResultEntity<OrderEntity>>>() {
                    @Override
                    public ObservableSource<ResultEntity<OrderEntity>> apply(ResultEntity<CoinOrderEntity> entity) throws Exception {
                        // Runs on the main thread after observeOn; the channel stored here is what
                        // onNext later passes to invokePay.
                        payWay = entity.getData().getPayWay();
                        return ApiClient.getRetrofit()
                                .create(PayApi.class)
                                .addPayOrder(entity.getData().getOrderId())
                                .subscribeOn(Schedulers.io())
                                .compose(((BaseActivity) context).<ResultEntity<OrderEntity>>bindToLifecycle());
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .filter(new TokenPredicate(context))
                .subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity<OrderEntity>>() {
                    @Override
                    public void onNext(ResultEntity<OrderEntity> result) {
                        ((BaseActivity) context).dismissLoadingDialog();
                        if (result.isSuccess()) {
                            // The pay order's id replaces orderId, so later status polling queries
                            // this id.
                            orderId = result.getData().getOrderId();
                            invokePay(payWay, result.getData().getPayParams());
                        } else {
                            // A failed pay-order reply shows the server's message and starts no
                            // payment.
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {
                        ((BaseActivity) context).dismissLoadingDialog();
                    }
                }, false));
    }
}
