/*
 * Declares one Retrofit form POST that uses a prop identified by its bagId.
 */
package app.http;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import x.lib.retrofit.ResultEntity;

public interface PropsApi {

    @POST("api-app/v1/props/useProps")
    @FormUrlEncoded
    Observable<ResultEntity> useProps(@Field("bagId") String bagId);

}
