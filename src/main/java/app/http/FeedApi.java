/*
 * Declares the Retrofit endpoints for feed posts, their comments and replies, the photo wall, view
 * and action counters, and reward gifts sent on a post. Lists are paged in two styles: some take a
 * page number and size, and others take the lastId of the last item already loaded. Java parameter
 * names do not always match the wire names, so the string in each annotation is what the server
 * sees.
 */
package app.http;

import io.reactivex.Observable;

import com.dornera.app.entity.CommentEntity;
import com.dornera.app.entity.CommentMainEntity;
import com.dornera.app.entity.FeedAlbumEntity;
import com.dornera.app.entity.FlashEntity;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.LineGiftEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.PhotoWallEntity;
import com.dornera.app.entity.RewardGiftEntity;
import com.dornera.app.entity.ThumbsUpEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import x.lib.retrofit.ResultEntity;

public interface FeedApi {
    /**
     * Every field except feedType is an object type, so a null url, cover, coordinate or photoWall
     * flag is left out of the form rather than sent empty. The title argument goes out under the
     * name feedTitle.
     */
    @POST("api-app/v1/feed/createFeed")
    @FormUrlEncoded
    Observable<ResultEntity> createFeed(@Field("feedType") int feedType,
                                             @Field("url") String url,
                                             @Field("feedTitle") String title,
                                             @Field("feedCover") String feedCover,
                                             @Field("feedContent") String feedContent,
                                             @Field("feedLongitude") Double feedLongitude,
                                             @Field("feedLatitude") Double feedLatitude,
                                             @Field("photoWall") Integer photoWall,
                                             @Field("feedPosName") String feedPosName,
                                             @Field("flowCover") String flowCover);

    /**
     * A null lastId is omitted from the query string altogether; otherwise the server receives the
     * id to continue from.
     */
    @GET("api-app/v1/feed/getCommentList")
    Observable<ResultEntity<ListEntity<CommentMainEntity>>> getCommentList(@Query("feedId") String feedId,
                                                                          @Query("lastId") String lastId);

    @POST("api-app/v1/feed/createPhotoWall")
    @FormUrlEncoded
    Observable<ResultEntity<PhotoWallEntity>> createPhotoWall(@Field("url") String url);

    /**
     * The pageIndex argument is sent as pageNum, alongside an explicit pageSize.
     */
    @GET("api-app/v1/feed/getFeedByDatePageList")
    Observable<ResultEntity<ListEntity<FeedAlbumEntity>>> getFeedByDatePageList(@Query("userId") String userId,
                                                                                     @Query("pageNum") int pageIndex,
                                                                                     @Query("pageSize") int pageSize);

    /**
     * The postType argument is sent as listType.
     */
    @GET("api-app/v1/feed/getSquareFeedList")
    Observable<ResultEntity<ListEntity<FeedAlbumEntity>>> getSquareFeedList(@Query("listType") int postType,
                                                                           @Query("pageNum") int pageNum,
                                                                           @Query("pageSize") int pageSize);

    @GET("api-app/v1/feed/getVideoStreamList")
    Observable<ResultEntity<ListEntity<FeedAlbumEntity>>> getVideoStreamList(@Query("lastId") String lastId);

    /**
     * Fetches replies under one comment, paged by the same lastId cursor as getCommentList.
     */
    @GET("api-app/v1/feed/getChildCommentList")
    Observable<ResultEntity<ListEntity<CommentEntity>>> getChildCommentList(@Query("lastId") String lastId,
                                                                                 @Query("commentId") String commentId);

    @GET("api-app/v1/feed/thumbsUp")
    Observable<ResultEntity<ThumbsUpEntity>> thumbsUp(@Query("feedId") String feedId);

    @FormUrlEncoded
    @POST("api-app/v1/feed/delFeed")
    Observable<ResultEntity> delFeed(@Field("feedId")String id);

    @FormUrlEncoded
    @POST("api-app/v1/feed/addViewCount")
    Observable<ResultEntity> addViewCount(@Field("feedId")String id);

    /**
     * The photoWall argument is a boxed Integer, so null drops that field and only feedId is
     * posted.
     */
    @FormUrlEncoded
    @POST("api-app/v1/feed/setPhotoWall")
    Observable<ResultEntity> setPhotoWall(@Field("feedId")String id, @Field("photoWall")Integer setPhotoWall);

    /**
     * The result is a plain List rather than the ListEntity wrapper used by the other list calls,
     * so the JSON is parsed in a different shape.
     */
    @GET("api-app/v1/feed/getPhotoWallList")
    Observable<ResultEntity<List<PhotoWallEntity>>> getPhotoWallList(@Query("userId")String id);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, discarding any path
     * segment in the base URL. The api-app/v1/feed paths without a slash are instead appended to
     * the base URL. The same holds for getRewardGiftHisList and sendRewardGift.
     */
    @GET("/api-app/v1/gift/getRewardGifts")
    Observable<ResultEntity<ListEntity<GiftEntity>>> getRewardGifts();

    @FormUrlEncoded
    @POST("api-app/v1/feed/deletePhotoWall")
    Observable<ResultEntity> deletePhotoWall(@Field("id") String id);

    @GET("api-app/v1/feed/getFeedDetail")
    Observable<ResultEntity<FeedAlbumEntity>> getFeedDetail(@Query("feedId") String feedId);

    /**
     * The Java argument pageNum is sent as pageIndex, the reverse of getFeedByDatePageList.
     */
    @GET("/api-app/v1/gift/getRewardGiftHisList")
    Observable<ResultEntity<ListEntity<LineGiftEntity>>> getRewardGiftHisList(@Query("feedId") String feedId,
                                                                             @Query("pageIndex") int pageNum,
                                                                             @Query("pageSize") int pageSize);

    /**
     * getPhotoList, getVideoListGuest and getVideoList share one signature, a lastId cursor plus a
     * userId, and differ only in path.
     */
    @GET("api-app/v1/feed/getPhotoList")
    Observable<ResultEntity<ListEntity<FeedAlbumEntity>>> getPhotoList(@Query("lastId") String lastId, @Query("userId") String userId);

    @GET("api-app/v1/feed/getVideoListGuest")
    Observable<ResultEntity<ListEntity<FeedAlbumEntity>>> getVideoListGuest(@Query("lastId") String lastId, @Query("userId") String userId);

    @GET("api-app/v1/feed/getFeedActivityInfoList")
    Observable<ResultEntity<ListEntity<FlashEntity>>> getFeedActivityInfoList();

    @GET("api-app/v1/feed/getVideoList")
    Observable<ResultEntity<ListEntity<FeedAlbumEntity>>> getVideoList(@Query("lastId") String lastId, @Query("userId") String userId);

    @FormUrlEncoded
    @POST("/api-app/v1/gift/sendRewardGift")
    Observable<ResultEntity<RewardGiftEntity>> sendRewardGift(@Field("feedId")String feedId, @Field("giftId")String giftId, @Field("quantity")int quantity);

    /**
     * actionType and targetType are boxed, so either may be null and is then omitted. The Java
     * argument id is sent as targetId.
     */
    @FormUrlEncoded
    @POST("api-app/v1/feed/addAction")
    Observable<ResultEntity> addAction(@Field("targetId")String id, @Field("actionType")Integer actionType, @Field("targetType")Integer targetType);

    @FormUrlEncoded
    @POST("api-app/v1/feed/delComment")
    Observable<ResultEntity> delComment(@Field("commentId")String commentId);

    /**
     * A comment on the post, or a reply to the comment commentId (origReplyId: the comment that
     * one is under, when it is a reply itself); "0" or null for none.
     */
    @FormUrlEncoded
    @POST("api-app/v1/feed/addComment")
    Observable<ResultEntity> addComment(@Field("feedId")String feedId, @Field("content")String content, @Field("commentId")String commentId, @Field("origReplyId")String origReplyId);
}
