package app.http;

import io.reactivex.Observable;

import com.dornera.app.entity.BlackInfo;
import com.dornera.app.entity.ChatStateEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.SocialEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import x.lib.retrofit.ResultEntity;

/**
 * Follows, fans and the blacklist
 */
public interface FollowApi {

    /**
     * 关注用户
     */
    @FormUrlEncoded
    @POST("api-app/v1/follow/follow")
    Observable<ResultEntity> follow(@Field("toUserId") String toUserId);

    /**
     * 关注用户 (same endpoint as follow)
     */
    @FormUrlEncoded
    @POST("api-app/v1/follow/follow")
    Observable<ResultEntity> followUser(@Field("toUserId") String toUserId);

    /**
     * 取消关注
     */
    @FormUrlEncoded
    @POST("api-app/v1/follow/unfollow")
    Observable<ResultEntity> unfollow(@Field("toUserId") String toUserId);

    /**
     * 取消关注 (same endpoint as unfollow)
     */
    @FormUrlEncoded
    @POST("api-app/v1/follow/unfollow")
    Observable<ResultEntity> unfollowUser(@Field("toUserId") String toUserId);

    /**
     * 拉黑
     */
    @FormUrlEncoded
    @POST("api-app/v1/follow/addBlack")
    Observable<ResultEntity> block(@Field("targetId") String targetId);

    /**
     * 移出黑名单
     */
    @FormUrlEncoded
    @POST("api-app/v1/follow/removeBlack")
    Observable<ResultEntity> removeBlack(@Field("targetId") String targetId);

    /**
     * 黑名单, paged by the seq of the last item shown (null for the first page)
     */
    @GET("api-app/v1/follow/getBlackList")
    Observable<ResultEntity<ListEntity<BlackInfo>>> getBlackList(@Query("pageIndex") int pageIndex,
                                                                 @Query("curSeq") Long curSeq);

    /**
     * 关注我的人的动态提醒列表
     */
    @GET("api-app/v1/follow/getAttentionList")
    Observable<ResultEntity<ListEntity<SocialEntity>>> getAttentionList(@Query("pageIndex") int pageIndex,
                                                                        @Query("keyword") String keyword);

    /**
     * 我的粉丝
     */
    @GET("api-app/v1/follow/getFansList")
    Observable<ResultEntity<ListEntity<SocialEntity>>> getFansList(@Query("pageIndex") int pageIndex,
                                                                   @Query("keyword") String keyword);

    /**
     * 我的粉丝 (same endpoint as getFansList)
     */
    @GET("api-app/v1/follow/getFansList")
    Observable<ResultEntity<ListEntity<SocialEntity>>> getFollowerList(@Query("pageIndex") int pageIndex,
                                                                       @Query("keyword") String keyword);

    /**
     * 某个用户的粉丝
     */
    @GET("api-app/v1/follow/getUserFansList")
    Observable<ResultEntity<ListEntity<SocialEntity>>> getFans(@Query("pageIndex") int pageIndex,
                                                               @Query("userId") String userId);

    /**
     * 我的关注
     */
    @GET("api-app/v1/follow/getFollowList")
    Observable<ResultEntity<ListEntity<SocialEntity>>> getFollowList(@Query("pageIndex") int pageIndex,
                                                                     @Query("keyword") String keyword);

    /**
     * 我的关注 (same endpoint as getFollowList)
     */
    @GET("api-app/v1/follow/getFollowList")
    Observable<ResultEntity<ListEntity<SocialEntity>>> getFollowingList(@Query("pageIndex") int pageIndex,
                                                                        @Query("keyword") String keyword);

    /**
     * 推荐关注的用户
     */
    @GET("api-app/v1/follow/getRecommendList")
    Observable<ResultEntity<ListEntity<SocialEntity>>> getRecommendList(@Query("pageIndex") int pageIndex,
                                                                        @Query("keyword") String keyword);

    /**
     * 能否给对方发私信
     */
    @GET("api-app/v1/follow/getChatState")
    Observable<ResultEntity<ChatStateEntity>> getChatState(@Query("userId") String userId);
}
