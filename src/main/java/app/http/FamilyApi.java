/*
 * Declares the Retrofit endpoints for skill certification, skill listings, paid skill orders and
 * family membership, each returning an RxJava Observable that carries the server's ResultEntity
 * wrapper. Retrofit builds the implementation from the annotations, and with its RxJava adapter
 * the HTTP request runs when the Observable is subscribed, not when the method is called. POST
 * methods marked @FormUrlEncoded send their @Field arguments as a form body, while GET methods put
 * their @Query arguments in the URL. A boxed parameter such as Integer duration or Integer
 * orderStatus may be null, and Retrofit then leaves that parameter out of the request entirely;
 * primitive int and long values are always sent. Every order action identifies an order only by
 * its orderId string.
 */
package app.http;

import io.reactivex.Observable;

import com.dornera.app.entity.AddOrderEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.PlayTopEntity;
import com.dornera.app.entity.SkillAuthEntity;
import com.dornera.app.entity.SkillFamilyDetailEntity;
import com.dornera.app.entity.SkillFamilyEntity;
import com.dornera.app.entity.SkillOrderEntity;
import com.dornera.app.entity.SkillSettingEntity;
import com.dornera.app.entity.SkillUserEntity;
import com.dornera.app.entity.UserDataEntity;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import x.lib.retrofit.ResultEntity;

/**
 * Paged lists take an int pageIndex that is always sent. The order list methods also accept
 * nullable Integer status filters, so passing null for orderStatus or payStatus drops that filter
 * from the query instead of sending an empty value. List results arrive inside ListEntity, and
 * single objects come directly inside ResultEntity.
 */
public interface FamilyApi {

    /**
     * 提交技能认证
     * @param skillId
     * @param skillTagId
     * @param skillIntro
     * @param familyId
     * @return
     */
    @FormUrlEncoded
    @POST("api-app/v1/family/addSkillAudit")
    Observable<ResultEntity> addSkillAudit(@Field("skillId") String skillId,
                                                @Field("skillTagId") String skillTagId,
                                                @Field("skillIntro") String skillIntro,
                                                @Field("images") String images,
                                                @Field("voice") String voice,
                                                @Field("duration") Integer duration,
                                                @Field("familyId") String familyId);

    /**
     * 修改用户信息
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api-app/v1/user/editUserNew")
    Observable<ResultEntity> editUser(@FieldMap Map<String, String> params);

    /**
     * 设置提问答案
     * @param moduleId
     * @param question
     * @param answer
     * @return
     */
    @FormUrlEncoded
    @POST("api-app/v1/user/setQuestionAnswer")
    Observable<ResultEntity> setQuestionAnswer(
            @Field("questionId") String questionId,
            @Field("moduleId") String moduleId,
            @Field("question") String question,
            @Field("answer") String answer);

    /**
     * 删除提问答案
     * @param questionId
     * @return
     */
    @FormUrlEncoded
    @POST("api-app/v1/user/delQuestionAnswer")
    Observable<ResultEntity> delQuestionAnswer(
            @Field("questionId") String questionId);

    /**
     * 获取技能
     * @param skillIds
     * @return
     */
    @GET("api-app/v1/family/getSkill")
    Observable<ResultEntity<SkillSettingEntity>> getSkill(@Query("skillId") String skillIds);

    /**
     * 获取用户技能认证
     * @param userId
     * @return
     */
    @GET("api-app/v1/family/getSkillsAuth")
    Observable<ResultEntity<ListEntity<SkillAuthEntity>>> getSkillsAuth(@Query("userId") String userId);

    /**
     * 获取用户技能认证
     * @param userId
     * @return
     */
    @GET("api-app/v1/family/getSkillsAuthIgnoreVoiceMatch")
    Observable<ResultEntity<ListEntity<SkillAuthEntity>>> getSkillsAuthIgnoreVoiceMatch(@Query("userId") String userId);

    /**
     * 公会的推荐用户
     * @param pageIndex
     * @return
     */
    @GET("api-app/v1/family/getRecommendSkillUserList")
    Observable<ResultEntity<ListEntity<SkillUserEntity>>> getRecommendSkillUserList(@Query("pageIndex") int pageIndex);

    /**
     * 技能大厅
     * @param pageIndex
     * @return
     */
    @GET("api-app/v1/family/getSkillUserList")
    Observable<ResultEntity<ListEntity<SkillUserEntity>>> getSkillUserList(
            @Query("pageIndex") int pageIndex,
            @Query("skillId") String skillId);

    /**
     * 获取提交的技能
     * @return
     */
    @GET("api-app/v1/family/getSkillsSubmit")
    Observable<ResultEntity<ListEntity<SkillAuthEntity>>> getSubmittedSkills();

    /**
     * 获取用户资料
     * @param userId
     * @return
     */
    @GET("api-app/v1/user/getProfileNew")
    Observable<ResultEntity<UserDataEntity>> getUserProfile(@Query("userId") String userId);

    /**
     * 取消申请
     * @return
     */
    @POST("api-app/v1/family/cancelApply")
    Observable<ResultEntity> cancelApply();

    /**
     * 添加订单
     * @param userId
     * @param skillId
     * @param skillNum
     * @param requirement
     * @param requireTime
     * @return
     */
    @FormUrlEncoded
    @POST("api-app/v1/family/addOrder")
    Observable<ResultEntity<AddOrderEntity>> addOrder(
            @Field("receiveUserId") String userId,
            @Field("skillId") String skillId,
            @Field("quantity") int skillNum,
            @Field("remark") String requirement,
            @Field("requireTime") long requireTime);

    /**
     * 取消支付
     * @param orderId
     * @return
     */
    @FormUrlEncoded
    @POST("api-app/v1/family/cancelPay")
    Observable<ResultEntity> cancelPay(@Field("orderId") String orderId);

    /**
     * 支付订单
     * @param orderId
     * @return
     */
    @FormUrlEncoded
    @POST("api-app/v1/family/payOrder")
    Observable<ResultEntity> payOrder(@Field("orderId") String orderId);

    /**
     * 获取用户订单
     * @param pageIndex
     * @param orderStatus
     * @param payStatus
     * @return
     */
    @GET("api-app/v1/family/getOrderPayList")
    Observable<ResultEntity<ListEntity<SkillOrderEntity>>> getOrderPayList(@Query("pageIndex") int pageIndex,
                                                                                @Query("orderStatus") Integer orderStatus,
                                                                                @Query("payStatus") Integer payStatus);

    /**
     * 获取用户公会详情
     * @param familyId
     * @return
     */
    @GET("api-app/v1/family/getFamilyDetail")
    Observable<ResultEntity<SkillFamilyDetailEntity>> getFamilyDetail(@Query("familyId") String familyId);

    /**
     * 获取用户的公会
     * @return
     */
    @GET("api-app/v1/family/getFamily")
    Observable<ResultEntity<SkillFamilyEntity>> getFamily();

    /**
     * 获取公会列表
     * @param content
     * @param pageIndex
     * @return
     */
    @GET("api-app/v1/family/getFamilyList")
    Observable<ResultEntity<ListEntity<SkillFamilyDetailEntity>>> getFamilyList(@Query("content") String content, @Query("pageIndex") int pageIndex);

    /**
     * 用户技能详情
     * @param userId
     * @param skillId
     * @return
     */
    @GET("api-app/v1/family/getSkillUserDetail")
    Observable<ResultEntity<SkillUserEntity>> getSkillUserDetail(@Query("userId") String userId, @Query("skillId") String skillId);

    /**
     * 申请加入家族
     * @param familyId
     * @param applyType
     * @param applyMsg
     * @return
     */
    @FormUrlEncoded
    @POST("api-app/v1/family/addFamilyAudit")
    Observable<ResultEntity> addFamilyAudit(
            @Field("familyId") String familyId,
            @Field("applyType") int applyType,
            @Field("applyMsg") String applyMsg);


    /**
     * Unlike addFamilyAudit, this request names no family: only the applyMsg field is posted, and
     * if applyMsg is null Retrofit omits it, leaving an empty form body.
     */
    @FormUrlEncoded
    @POST("api-app/v1/family/forceLeave")
    Observable<ResultEntity> forceLeaveFamily(@Field("applyMsg") String applyMsg);

    /**
     * Takes no arguments, so the same request is sent every time; the ranked PlayTopEntity items
     * come back inside a ListEntity.
     */
    @GET("api-app/v1/family/getPlayTop")
    Observable<ResultEntity<ListEntity<PlayTopEntity>>> getPlayTop();

    /**
     * rejectOrder, receiveOrder, startService and confirmService are the receiving side's order
     * actions. Each posts only the orderId field and returns a bare ResultEntity with no typed
     * payload, so the updated order is not returned; to see it, query getOrderDetail or
     * getOrderReceiveList.
     */
    @FormUrlEncoded
    @POST("api-app/v1/family/rejectOrder")
    Observable<ResultEntity> rejectOrder(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("api-app/v1/family/receiveOrder") //接单
    Observable<ResultEntity> receiveOrder(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("api-app/v1/family/startService") //开始服务
    Observable<ResultEntity> startService(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("api-app/v1/family/confirmService") //确认服务
    Observable<ResultEntity> confirmService(@Field("orderId") String orderId);

    /**
     * 获取接单列表
     * @param pageIndex
     * @param orderStatus
     * @param payStatus
     * @return
     */
    @GET("api-app/v1/family/getOrderReceiveList")
    Observable<ResultEntity<ListEntity<SkillOrderEntity>>> getOrderReceiveList(@Query("pageIndex") int pageIndex,
                                                                                @Query("orderStatus") Integer orderStatus,
                                                                                @Query("payStatus") Integer payStatus);

    /**
     * orderPrice and orderTime are Strings, so Retrofit sends them exactly as given, with no
     * number formatting; for example "30" and "30.0" reach the server as different text.
     * orderStatus is a primitive int and is therefore always included.
     */
    @FormUrlEncoded
    @POST("api-app/v1/family/setSkill")
    Observable<ResultEntity> setSkill(@Field("skillId") String skillId, @Field("orderPrice") String orderPrice, @Field("orderTime") String orderTime, @Field("orderStatus") int orderStatus);

    /**
     * Returns the same SkillOrderEntity type that getOrderPayList and getOrderReceiveList return
     * in their lists, so one order model serves both the list items and the detail result.
     */
    @GET("api-app/v1/family/getOrderDetail")
    Observable<ResultEntity<SkillOrderEntity>> getOrderDetail(@Query("orderId") String orderId);
}
