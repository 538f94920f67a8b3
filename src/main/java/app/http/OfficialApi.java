package app.http;

import io.reactivex.Observable;

import com.dornera.app.entity.KeyValueEntity;
import com.dornera.app.entity.ListEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import x.lib.retrofit.ResultEntity;

/**
 * 官方或家族长接口
 */
public interface OfficialApi {

    /**
     * 重置用户头像
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("api-app/v1/official/resetUserAvatar")
    Observable<ResultEntity> resetUserAvatar(@Field("userId") String userId);

    /**
     * 重置用户签名
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("api-app/v1/official/resetUserSign")
    Observable<ResultEntity> resetUserSign(@Field("userId") String userId);

    /**
     * 重置用户昵称
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("api-app/v1/official/resetUserName")
    Observable<ResultEntity> resetUserName(@Field("userId") String userId);

    /**
     * 删除用户图片墙指定图片
     * @param userId
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("api-app/v1/official/deletePhotoWall")
    Observable<ResultEntity> deletePhotoWall(@Field("userId") String userId, @Field("feedPhotoWallId") String id);

    /**
     * 删除动态
     * @param feedId
     * @param remark
     * @return
     */
    @FormUrlEncoded
    @POST("api-app/v1/official/deleteFeed")
    Observable<ResultEntity> deleteFeed(@Field("feedId") String feedId, @Field("auditMsg") String remark);

    /**
     * 获取禁用方式
     * @return
     */
    @GET("api-app/v1/official/getForbiddenWayTypes")
    Observable<ResultEntity<ListEntity<KeyValueEntity>>> getForbiddenWayTypes();

    /**
     * 获取禁用时长
     * @return
     */
    @GET("api-app/v1/official/getForbiddenDurationTypes")
    Observable<ResultEntity<ListEntity<KeyValueEntity>>> getForbiddenDurationTypes();

    /**
     * 禁用
     * @return
     */
    @FormUrlEncoded
    @POST("api-app/v1/official/forbidden")
    Observable<ResultEntity> forbidUser(
            @Field("userId")String userId,
            @Field("way")String way,
            @Field("durationType")String durationType,
            @Field("remark")String remark);

}
