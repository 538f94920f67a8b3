package app.http;

import io.reactivex.Observable;

import com.dornera.app.entity.SignInEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import x.lib.retrofit.ResultEntity;

/**
 * 签到
 */
public interface SignInApi {

    /**
     * 今日签到状态
     */
    @GET("api-app/v1/signIn/getSignInStatus")
    Observable<ResultEntity<SignInEntity>> getSignInStatus();

    /**
     * 签到配置 (rewards of each day and the days signed)
     */
    @GET("api-app/v1/signIn/getConfig")
    Observable<ResultEntity<SignInEntity>> getConfig();

    /**
     * 签到
     */
    @POST("api-app/v1/signIn/signIn")
    Observable<ResultEntity> signIn();

    /**
     * 补签 / 领取第 index 天的奖励
     */
    @FormUrlEncoded
    @POST("api-app/v1/signIn/addRecord")
    Observable<ResultEntity> addRecord(@Field("index") int index);
}
