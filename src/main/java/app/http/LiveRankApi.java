/*
 * Declares four Retrofit GETs that each fetch a RankListEntity for a userId over a total, weekly,
 * monthly or daily period. They differ only in path, so one response model covers every period.
 */
package app.http;

import io.reactivex.Observable;

import com.dornera.app.entity.RankListEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import x.lib.retrofit.ResultEntity;

public interface LiveRankApi {

    @GET("api-app/v1/live/getRankTotal")
    Observable<ResultEntity<RankListEntity>> getRankTotal(@Query("userId") String userId);

    @GET("api-app/v1/live/getRankWeek")
    Observable<ResultEntity<RankListEntity>> getRankWeek(@Query("userId") String userId);

    @GET("api-app/v1/live/getRankMonth")
    Observable<ResultEntity<RankListEntity>> getRankMonth(@Query("userId") String userId);

    @GET("api-app/v1/live/getRankDay")
    Observable<ResultEntity<RankListEntity>> getRankDay(@Query("userId") String userId);

}
