/*
 * Downloads any URL as an unbuffered ResponseBody that the caller must read and close.
 */
package app.http;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

public interface StreamingDownloadApi {
    @Streaming
    @GET
    Observable<ResponseBody> downloadUrl(@Url String url);
}
