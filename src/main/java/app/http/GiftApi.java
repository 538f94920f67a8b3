/*
 * Declares the Retrofit endpoints for listing gifts, fetching one gift, and sending a gift either
 * in a voice context or in private chat. Both send calls answer with a BalanceEntity.
 */
package app.http;

import io.reactivex.Observable;

import com.dornera.app.entity.BalanceEntity;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.ListEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import x.lib.retrofit.ResultEntity;

/**
 * Gift相关服务
 */
public interface GiftApi {

    /**
     * All four filters are boxed Integers, so any null filter is left out of the query.
     */
    @GET("api-app/v1/gift/getGifts")
    Observable<ResultEntity<ListEntity<GiftEntity>>> getGifts(@Query("giftType")Integer giftType, @Query("giftCategory")Integer giftCategory, @Query("giftPriceType")Integer giftPriceType, @Query("displayType")Integer displayType);

    @GET("api-app/v1/gift/getGift")
    Observable<ResultEntity<GiftEntity>> getGift(@Query("giftId")String giftId);

    /**
     * The argument hiId is posted as hisId, and isFromBag goes out as the text true or false.
     */
    @POST("api-app/v1/gift/sendVoiceGift")
    @FormUrlEncoded
    Observable<ResultEntity<BalanceEntity>> sendVoiceGift(@Field("hisId")String hiId, @Field("userId")String userId, @Field("giftId")String giftId, @Field("quantity")int quantity, @Field("isFromBag")boolean isFromBag);

    @POST("api-app/v1/gift/sendPrivateChatGift")
    @FormUrlEncoded
    Observable<ResultEntity<BalanceEntity>> sendPrivateChatGift(@Field("userIds") String userIds, @Field("giftId") String giftId, @Field("quantity") int quantity, @Field("isFromBag") boolean isFromBag);
}
