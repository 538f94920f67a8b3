/*
 * Declares Retrofit endpoints for the audio section. They cover browsing categories,
 * recommendations and per-user lists, play and download counters, likes and favourites, play
 * history, reward gifts, appeals, reports and deletion. Reads are GETs with query parameters and
 * changes are form-encoded POSTs, each returning an RxJava Observable of ResultEntity; counters
 * and toggles declare Object as payload, so no typed data is read from them. Results come in three
 * shapes: a bare List, a ListEntity wrapper, or a dedicated entity. Paging differs by endpoint,
 * using pageIndex with pageSize, a lastTimestamp cursor, or a lastSeqId cursor.
 */
package app.http;

import com.dornera.app.entity.AudioCategoryEntity;
import com.dornera.app.entity.AudioCollectionEntity;
import com.dornera.app.entity.AudioEntryEntity;
import com.dornera.app.entity.AudioItemEntity;
import com.dornera.app.entity.AudioRewardAmountEntity;
import com.dornera.app.entity.AudioRewardGiftsEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.RewardGiftEntity;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import x.lib.retrofit.ResultEntity;
import io.reactivex.Observable;

/**
 * Arguments bind to fields and query keys by annotation name, not Java name, and by position
 * within each method. Long signatures such as sendAudioRewardGifts and appealAudio must therefore
 * be called with arguments in declared order. Primitive int and boolean parameters are always
 * sent. The Long lastTimestamp of getAudioTrackList and any String argument are left out when
 * null, so a first-page request can omit its cursor.
 */
public interface AudioApi {
    /**
     * The payload is a plain List rather than ListEntity, so the entries arrive without the
     * wrapper used by the paged lists in this interface.
     */
    @GET("api-app/v1/asmr/getShortEntry")
    Observable<ResultEntity<List<AudioEntryEntity>>> getShortEntries();

    // 打赏礼物
    @GET("api-app/v1/gift/getAudioRewardGifts")
    Observable<ResultEntity<ListEntity<AudioRewardGiftsEntity>>> getAudioRewardGifts();

    // 点击收藏 /api-app/v1/asmr/setAudioCollect   ? audioId, status
    @FormUrlEncoded
    @POST("api-app/v1/asmr/setAudioCollect")
    Observable<ResultEntity<Object>> setAudioCollect(@Field("audioId") String audioId, @Field("status") int status);

    // 删除播放历史记录 /api-app/v1/asmr/eraseAudioTrack ? 无
    @POST("api-app/v1/asmr/eraseAudioTrack")
    Observable<ResultEntity<Object>> eraseAudioTrack();

    // 下载量自增  /api-app/v1/asmr/incrementAudioDownloads ? audioId
    @FormUrlEncoded
    @POST("api-app/v1/asmr/incrementAudioDownloads")
    Observable<ResultEntity<Object>> incrementAudioDownloads(@Field("audioId") String audioId);

    // 获取收藏 /api-app/v1/asmr/getCollectionAudioList
    @GET("api-app/v1/asmr/getCollectionAudioList")
    Observable<ResultEntity<ListEntity<AudioItemEntity>>> getCollectionAudioList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    // 播放量自增 /api-app/v1/asmr/incrementAudioPlay ? audioId
    @FormUrlEncoded
    @POST("api-app/v1/asmr/incrementAudioPlay")
    Observable<ResultEntity<Object>> incrementAudioPlay(@Field("audioId") String audioId);

    @GET("api-app/v1/asmr/getAudioHistoryPlay")
    Observable<ResultEntity<ListEntity<AudioItemEntity>>> getAudioHistoryPlay();

    // 发送打赏礼物 api-app/v1/gift/sendAudioRewardGifts ? audioId userIds giftId quantity isFromBag
    @FormUrlEncoded
    @POST("api-app/v1/gift/sendAudioRewardGifts")
    Observable<ResultEntity<RewardGiftEntity>> sendAudioRewardGifts(@Field("audioId") String audioId, @Field("userIds") String userIds, @Field("giftId") String giftId, @Field("quantity") int quantity, @Field("isFromBag") boolean isFromBag);

    // 音频推荐 api-app/v1/asmr/getRecommendAudios
    @GET("api-app/v1/asmr/getRecommendAudios")
    Observable<ResultEntity<List<AudioItemEntity>>> getRecommendAudios();

    // api-app/v1/asmr/getHomeAudioCategory ? isHome 分类
    @GET("api-app/v1/asmr/getHomeAudioCategory")
    Observable<ResultEntity<List<AudioCategoryEntity>>> getHomeAudioCategory(@Query("isHome") boolean isHome);

    // 获取音轨 轨道
    // api-app/v1/asmr/getAudioTrackList
    @GET("api-app/v1/asmr/getAudioTrackList")
    Observable<ResultEntity<HashMap<String, List<AudioItemEntity>>>> getAudioTrackList(@Query("lastTimestamp") Long lastTimestamp, @Query("pageSize") int pageSize);
    //  点赞 api-app/v1/asmr/setLikeAudio  audioId status
    @FormUrlEncoded
    @POST("api-app/v1/asmr/setLikeAudio")
    Observable<ResultEntity<Object>> setLikeAudio(@Field("audioId") String audioId, @Field("status") int status);

    // 联合 /api-app/v1/asmr/jointlyAudioList
    @GET("api-app/v1/asmr/jointlyAudioList")
    Observable<ResultEntity<ListEntity<AudioItemEntity>>> getJointlyAudioList(@Query("audioId") String audioId);


    // 打赏金额 /api-app/v1/gift/getAudioRewardAmount?audioId
    @GET("api-app/v1/gift/getAudioRewardAmount")
    Observable<ResultEntity<AudioRewardAmountEntity>> getAudioRewardAmount(@Query("audioId") String audioId);

    // 播放一些信息  /api-app/v1/asmr/getPlayAudioInfo
    @GET("api-app/v1/asmr/getPlayAudioInfo")
    Observable<ResultEntity<AudioItemEntity>> getPlayAudioInfo(@Query("audioId") String audioId);

    // 立即申诉  /api-app/v1/asmr/appealAudio?   audioId, type, platform 平台，title 标题，linkURL 链接URL,contactType 联系方式类型,contactValue 联系方式,appealExplain 申述说明
    @FormUrlEncoded
    @POST("api-app/v1/asmr/appealAudio")
    Observable<ResultEntity<Object>> appealAudio(@Field("audioId") String audioId, @Field("type") int type, @Field("platform") String platform, @Field("title") String title, @Field("linkURL") String linkURL, @Field("contactType") int contactType, @Field("contactValue") String contactValue, @Field("appealExplain") String appealExplain);

    // 删除  /api-app/v1/asmr/deleteUserAudio
    @FormUrlEncoded
    @POST("api-app/v1/asmr/deleteUserAudio")
    Observable<ResultEntity<Object>> deleteUserAudio(@Field("audioId") String audioId);


    // 获取用户发布的音频列表  /api-app/v1/asmr/getUserAudioList lastSeqId             userId
    @GET("api-app/v1/asmr/getUserAudioList")
    Observable<ResultEntity<List<AudioItemEntity>>> getUserAudioList(@Query("userId") String userId, @Query("lastSeqId") String lastSeqId);

    // 音频举报 举报  /api-app/v1/asmr/reportAudio  ？audioId
    @FormUrlEncoded
    @POST("api-app/v1/asmr/reportAudio")
    Observable<ResultEntity<Object>> reportAudio(@Field("audioId") String audioId);


    // 分类下的音频列表  /api-app/v1/asmr/getAudioCollection?categoryId  pageIndex  pageSize    isDESC排序
    @GET("api-app/v1/asmr/getAudioCollection")
    Observable<ResultEntity<AudioCollectionEntity>> getAudioCollection(@Query("categoryId") String categoryId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("isDESC") boolean isDESC);

}
