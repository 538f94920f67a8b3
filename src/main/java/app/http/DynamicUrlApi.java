/*
 * Sends a GET or a form POST to a path chosen at run time and returns the raw response body as a
 * String.
 */
package app.http;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import io.reactivex.Observable;

/**
 * encoded = true keeps slashes in the path unescaped, and each map entry becomes one query or form
 * parameter.
 */
public interface DynamicUrlApi {

    // 动态 Path 的 GET 请求，支持普通参数
    @GET("{path}")
    Observable<String> getByPath(
            @Path(value = "path", encoded = true) String path,
            @QueryMap Map<String, Object> params
    );

    // 动态 Path 的 POST 请求，支持表单格式
    @FormUrlEncoded
    @POST("{path}")
    Observable<String> postByPath(
            @Path(value = "path", encoded = true) String path,
            @FieldMap Map<String, Object> params
    );
}
