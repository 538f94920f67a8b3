/*
 * Declares one OAuth user lookup whose raw response body is returned as a String.
 */
package app.http;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OauthApi {
    @GET("oauth2.0/me")
    Observable<String> getOauthUser(@Query("access_token") String token, @Query("unionid") int unionid);

}
