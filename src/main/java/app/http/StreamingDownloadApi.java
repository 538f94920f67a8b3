package app.http;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import n5.f_2;
import o6.c0_2;

public interface StreamingDownloadApi {
    @Streaming
    @GET
    f_2<c0_2> downloadUrl(@Url String url);
}
