/*
 * Declares two Retrofit game endpoints: a form POST that shares a game with a target, and a GET
 * for a hall URL returned as a GameEntity.
 */
package app.http;

import io.reactivex.Observable;

import com.dornera.app.entity.GameEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import x.lib.retrofit.ResultEntity;

public interface GameApi {

    /**
     * targetType is a boxed Integer, and a null value omits it from the form.
     */
    @FormUrlEncoded
    @POST("api-app/v1/game/shareGame")
    Observable<ResultEntity> shareGame(@Field("params") String params, @Field("gameName")String gameName, @Field("gameIcon")String gameIcon, @Field("targetType")Integer targetType, @Field("targetId")String targetId);

    @GET("api-app/v1/game/getHallUrl")
    Observable<ResultEntity<GameEntity>> getHallUrl();

}
