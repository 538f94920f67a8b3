/*
 * Declares the Retrofit payment calls: create a payment order for an orderId, which yields an
 * OrderEntity, then query that order's payment status as a PayStatusEntity.
 */
package app.http;

import io.reactivex.Observable;

import com.dornera.app.entity.OrderEntity;
import com.dornera.app.entity.PayStatusEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import x.lib.retrofit.ResultEntity;

public interface PayApi {
    @FormUrlEncoded
    @POST("api-app/v1/pay/addPayOrder")
    Observable<ResultEntity<OrderEntity>> addPayOrder(@Field("orderId") String orderId);

    @GET("api-app/v1/pay/getPayStatus")
    Observable<ResultEntity<PayStatusEntity>> getPayStatus(@Query("orderId") String orderId);

}
