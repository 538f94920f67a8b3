/*
 * Declares Retrofit endpoints for the user's wallet. Reads cover the wallet itself, coin history
 * and its monthly sums, withdrawal history, the allowed Pink withdrawal amounts, and bank card and
 * identity information. Changes cover submitting identity images, requesting withdrawals and
 * unbinding cards. Reads are GETs with query parameters and changes are form-encoded POSTs, each
 * returning an RxJava Observable of ResultEntity. The three withdrawal calls return a
 * BalanceEntity: applyWithdrawByStarDust and applyWithdrawByPink also send a cardId, while
 * applyWithdraw sends only the amount.
 */
package app.http;

import com.dornera.app.entity.AuthInfoEntity;
import com.dornera.app.entity.BalanceEntity;
import com.dornera.app.entity.BankListEntity;
import com.dornera.app.entity.CoinRecordEntity;
import com.dornera.app.entity.CoinSumEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.QueryCardEntity;
import com.dornera.app.entity.WalletEntity;
import com.dornera.app.entity.WithdrawEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import x.lib.retrofit.ResultEntity;
import io.reactivex.Observable;

/**
 * Optional filters are boxed so that null removes them from the request. isIncome in
 * getUserCoinHisList and applyStatus in getWithdrawHisList are Integer, while walletType, and
 * isIncome in getUserCoinHisSum, are int and always sent. A null lastId or yearMonth is likewise
 * left out of the query. Amounts are whole long values. applyWithdraw takes a boxed Long, so a
 * null amount produces a form without an amount field. getWithdrawPinkList returns a List of Long
 * rather than entities.
 */
public interface WalletApi {

    /**
     * 确认二要素
     *
     * @param id_number
     * @param name
     */
    @FormUrlEncoded
    @POST("api-app/v1/wallet/verifyConfirm")
    Observable<ResultEntity> verifyConfirm(@Field("cardNo") String id_number, @Field("mobile") String name);

    /**
     * 获取金币流水记录
     *
     * @param lastId
     * @param yearMonth
     * @param isIncome
     * @param walletType
     * @return
     */
    @GET("api-app/v1/wallet/getUserCoinHisList")
    Observable<ResultEntity<ListEntity<CoinRecordEntity>>> getUserCoinHisList(@Query("lastId") String lastId,
                                                                                   @Query("yearMonth") String yearMonth,
                                                                                   @Query("isIncome") Integer isIncome,
                                                                                   @Query("walletType") int walletType );

    /**
     * 申请提现-StarDust
     */
    @FormUrlEncoded
    @POST("api-app/v1/wallet/applyWithdrawByStarDust")
    Observable<ResultEntity<BalanceEntity>> applyWithdrawByStarDust(@Field("amount") long amount,
                                                                     @Field("cardId") String bankCardId);
    /**
     * 获取用户钱包
     */
    @GET("api-app/v1/wallet/getUserWallet")
    Observable<ResultEntity<WalletEntity>> getUserWallet();


    /**
     * 提交身份证正反面
     */
    @FormUrlEncoded
    @POST("api-app/v1/wallet/addId")
    Observable<ResultEntity> addId(@Field("faceImg") String faceImg, @Field("nationImg") String nationImg);

    /**
     * 申请提现-Pink
     */
    @FormUrlEncoded
    @POST("api-app/v1/wallet/applyWithdrawByPink")
    Observable<ResultEntity<BalanceEntity>> applyWithdrawByPink(@Field("amount") long amount,
                                                                     @Field("cardId") String bankCardId);

    /**
     * 获取提现金额列表-Pink
     */
    @GET("api-app/v1/wallet/getWithdrawPinkList")
    Observable<ResultEntity<List<Long>>> getWithdrawPinkList();
    /**
     * 获取银行卡列表
     */
    @GET("api-app/v1/wallet/getBankcardList")
    Observable<ResultEntity<BankListEntity>> getBankcardList();

    /**
     * 获取认证信息
     */
    @GET("api-app/v1/wallet/getAuthInfo")
    Observable<ResultEntity<AuthInfoEntity>> getAuthInfo();

    /**
     * 申请提现
     */
    @FormUrlEncoded
    @POST("api-app/v1/wallet/applyWithdraw")
    Observable<ResultEntity<BalanceEntity>> applyWithdraw(@Field("amount") Long amount);

    /**
     * 流水统计
     */
    @GET("api-app/v1/wallet/getUserCoinHisSum")
    Observable<ResultEntity<CoinSumEntity>> getUserCoinHisSum(@Query("yearMonth") String yearMonth,
                                                                   @Query("isIncome") int isIncome,
                                                                   @Query("walletType") int walletType);

    /**
     * 银行卡解绑
     */
    @FormUrlEncoded
    @POST("api-app/v1/wallet/unBindCard")
    Observable<ResultEntity> unBindCard(@Field("cardId") String cardId);

    /**
     * 获取提现记录
     *
     * @param pageIndex   第几页
     * @param yearMonth   年月
     * @param applyStatus 申请状态
     * @param walletType  钱包类型
     * @return
     */
    @GET("api-app/v1/wallet/getWithdrawHisList")
    Observable<ResultEntity<ListEntity<WithdrawEntity>>> getWithdrawHisList(@Query("pageIndex") int pageIndex,
                                                                                 @Query("yearMonth") String yearMonth,
                                                                                 @Query("applyStatus") Integer applyStatus,
                                                                                 @Query("walletType") int walletType);

    /**
     * 查询银行卡信息
     */
    @GET("api-app/v1/wallet/queryCard")
    Observable<ResultEntity<QueryCardEntity>> queryCard(@Query("cardNo") String cardNo);

}
