/*
 * Declares the Retrofit recharge calls: list coin recharge items, create a coin recharge order for
 * one itemId, and fetch first-recharge package grades.
 */
package app.http;

import io.reactivex.Observable;

import com.dornera.app.entity.CoinOrderEntity;
import com.dornera.app.entity.FirstReConfigEntity;
import com.dornera.app.entity.RechargeWayListEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import x.lib.retrofit.ResultEntity;

public interface RechargeApi {
    @GET("api-app/v1/recharge/getCoinRechargeItems")
    Observable<ResultEntity<RechargeWayListEntity>> getCoinRechargeItems();

    @POST("api-app/v1/recharge/addCoinRechargeOrder")
    @FormUrlEncoded
    Observable<ResultEntity<CoinOrderEntity>> addCoinRechargeOrder(@Field("itemId") String itemId);

    /**
     * The path lies under config rather than recharge, and the result is a plain List, not a
     * ListEntity.
     */
    @GET("api-app/v1/config/getFirstRechargePackageGrade")
    Observable<ResultEntity<List<FirstReConfigEntity>>> getFirstRechargePackageGrade();
}
