/*
 * Declares the Retrofit endpoints for the couple home: its info, gifts sent through it, the
 * marriage relation between a sender and a receiver, breaking up, ring changes, love-value levels
 * and the blessing log. Gift sending mirrors GiftApi.sendPrivateChatGift but adds the marriage's
 * sender and receiver ids.
 */
package app.http;

import io.reactivex.Observable;

import com.dornera.app.entity.BalanceEntity;
import com.dornera.app.entity.CoupleHomeEntity;
import com.dornera.app.entity.CoupleHomeUserMarryRelationEntity;
import com.dornera.app.entity.CoupleLevelEntity;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.LoverGiftEntity;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import x.lib.retrofit.ResultEntity;

public interface MarryApi {

    @GET("api-app/v1/marry/getCoupleHomeInfo")
    Observable<ResultEntity<CoupleHomeEntity>> getCoupleHomeInfo(@Query("userId") String userId);

    /**
     * userIds travels as one string field, in whatever form the caller builds it. quantity and
     * isFromBag are primitives and are always sent.
     */
    @FormUrlEncoded
    @POST("api-app/v1/marry/sendGiftViaCoupleHome")
    Observable<ResultEntity<BalanceEntity>> sendGiftViaCoupleHome(@Field("userIds") String userIds, @Field("giftId") String giftId, @Field("quantity") int quantity, @Field("isFromBag") boolean isFromBag, @Field("marrySenderUserId")String marrySenderUserId, @Field("marryReceiverUserId")String marryReceiverUserId);

    @GET("api-app/v1/marry/getGiftListViaCoupleHome")
    Observable<ResultEntity<ListEntity<GiftEntity>>> getGiftListViaCoupleHome();

    @GET("api-app/v1/marry/getBaseCoupleHomeUserMarryRelationVOFromRoom")
    Observable<ResultEntity<CoupleHomeUserMarryRelationEntity>> getBaseCoupleHomeUserMarryRelationVOFromRoom(@Query("marrySenderUserId")String marrySenderUserId, @Query("marryReceiverUserId")String marryReceiverUserId);

    /**
     * breakUp and breakUpAgree are GET requests. breakUp always carries the int operation, and
     * breakUpAgree carries no parameters.
     */
    @GET("api-app/v1/marry/breakUp")
    Observable<ResultEntity> breakUp(@Query("operation") int operation);

    @GET("api-app/v1/marry/breakUpAgree")
    Observable<ResultEntity> breakUpAgree();

    /**
     * The response is a map from string keys to CoupleLevelEntity rather than a list.
     */
    @GET("api-app/v1/marry/getMarryLoveValueItemMap")
    Observable<ResultEntity<Map<String, CoupleLevelEntity>>> getMarryLoveValueItemMap();

    @FormUrlEncoded
    @POST("api-app/v1/marry/changeRing")
    Observable<ResultEntity> changeRing(@Field("ringId") String ringId);

    /**
     * Returns a plain List, not a ListEntity, and is paged by pageIndex and pageSize.
     */
    @GET("api-app/v1/marry/getMarryBlessLogList")
    Observable<ResultEntity<List<LoverGiftEntity>>> getMarryBlessLogList(@Query("senderUserId") String senderUserId, @Query("receiverUserId") String receiverUserId, @Query("pageIndex") int pageIndex,
                                                                              @Query("pageSize") int pageSize);
}
