/*
 * Declares the Retrofit music endpoints: download and upload lists paged by a lastId cursor, and a
 * form POST that requests one music item's download info.
 */
package app.http;

import io.reactivex.Observable;

import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.MusicEntity;
import com.dornera.app.entity.MusicLoadEntity;
import com.dornera.app.entity.MusicUploadEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import x.lib.retrofit.ResultEntity;

public interface MusicApi {

    @GET("api-app/v1/music/getDownloadList")
    Observable<ResultEntity<ListEntity<MusicEntity>>> getDownloadList(@Query("lastId") String lastId);

    /**
     * Unlike getDownloadList, the upload list comes back as a single MusicUploadEntity instead of
     * a ListEntity.
     */
    @GET("api-app/v1/music/getUploadList")
    Observable<ResultEntity<MusicUploadEntity>> getUploadList(@Query("lastId") String lastId);

    @POST("api-app/v1/music/downloadMusic")
    @FormUrlEncoded
    Observable<ResultEntity<MusicLoadEntity>> downloadMusic(@Field("musicId") String musicId);

}
