/*
 * Declares Retrofit endpoints for dispatch orders. They cover listing skills and service users,
 * creating an order, reading its details, finishing or closing it, and paging through current and
 * past orders, either overall or per room. Reads are GETs with query parameters and state changes
 * are form-encoded POSTs; addOrder, closeOrder and finishOrder return a ResultEntity with no typed
 * payload. A roomId links addOrder to the in-room lists, and an orderId links the detail, finish,
 * close and service-user calls to one order.
 */
package app.http;

import com.dornera.app.entity.DisSkillEntity;
import com.dornera.app.entity.DispactchCountEntity;
import com.dornera.app.entity.DispatchOrderEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.SkillEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import x.lib.retrofit.ResultEntity;
import io.reactivex.Observable;

/**
 * Paging parameters are positional, and their order differs between methods. getOrderList and
 * getOrderListInRoom take pageIndex before pageSize, while getHistoryList and getHistoryListInRoom
 * take pageSize before pageIndex, so swapped arguments still compile. getServiceUserList returns a
 * bare List rather than ListEntity. addOrder sends price as a String, and gender and quantity as
 * ints that are always present.
 */
public interface DispatchApi {
    /**
     * 查询派单技能
     */
    @GET("api-app/v1/rtc/paidan/getSkills")
    Observable<ResultEntity<ListEntity<SkillEntity>>> getSkills();

    /**
     * 查询派单服务者 获取服务者用户列表
     *
     * @param roomId 房间id
     */
    @GET("api-app/v1/rtc/paidan/getServiceUserList")
    Observable<ResultEntity<List<DisSkillEntity>>> getServiceUserList(@Query("roomId") String roomId, @Query("orderId") String orderId);

    /**
     * 获取派单数量
     */
    @GET("api-app/v1/rtc/paidan/getOrderListCount")
    Observable<ResultEntity<DispactchCountEntity>> getOrderListCount();

    /**
     * 关闭订单
     * 接口/api-app/v1/rtc/paidan/closeOrder
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/paidan/closeOrder")
    Observable<ResultEntity> closeOrder(@Field("orderId") String orderId);

    /**
     * 订单－获取订单详情
     * 接口/api-app/v1/rtc/paidan/getOrderDetails
     *
     * @param orderId
     * @return
     */
    @GET("api-app/v1/rtc/paidan/getOrderDetails")
    Observable<ResultEntity<DispatchOrderEntity>> getOrderDetails(@Query("orderId") String orderId);

    /**
     * 结束订单
     * 接口/api-app/v1/rtc/paidan/finishOrder
     *
     * @param orderId
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/paidan/finishOrder")
    Observable<ResultEntity> finishOrder(@Field("orderId") String orderId, @Field("serviceUserId") String serviceUserId);

    /**
     * 订单－获取订单列表
     * /api-app/v1/rtc/paidan/getOrderList
     */
    @GET("api-app/v1/rtc/paidan/getOrderList")
    Observable<ResultEntity<ListEntity<DispatchOrderEntity>>> getOrderList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 订单－发布派单
     * 接口/api-app/v1/rtc/paidan/addOrder
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/paidan/addOrder")
    Observable<ResultEntity> addOrder(@Field("skillId") String skillId, @Field("gender") int gender, @Field("price") String price, @Field("desc") String desc, @Field("bossUserId") String bossUserId, @Field("quantity") int quantity, @Field("roomId") String roomId);

    /**
     * /api-app/v1/rtc/paidan/getHistoryList
     * 获取派单历史列表
     * pageSize pageIndex
     */
    @GET("api-app/v1/rtc/paidan/getHistoryList")
    Observable<ResultEntity<ListEntity<DispatchOrderEntity>>> getHistoryList(@Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex);

    /**
     * 获取房间内派单历史列表
     * /api-app/v1/rtc/paidan/getHistoryListInRoom
     */
    @GET("api-app/v1/rtc/paidan/getHistoryListInRoom")
    Observable<ResultEntity<ListEntity<DispatchOrderEntity>>> getHistoryListInRoom(@Query("roomId") String roomId, @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex);

    /**
     * 派单－获取派单列表
     * /api-app/v1/rtc/paidan/getOrderListInRoom
     *
     * @param roomId
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @GET("api-app/v1/rtc/paidan/getOrderListInRoom")
    Observable<ResultEntity<ListEntity<DispatchOrderEntity>>> getOrderListInRoom(@Query("roomId") String roomId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
}
