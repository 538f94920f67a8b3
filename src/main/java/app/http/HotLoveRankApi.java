/*
 * Declares two Retrofit ranking GETs: an hourly RTC rank, and a hot-love leaderboard selected by
 * an int type and a userId.
 */
package app.http;

import io.reactivex.Observable;

import com.dornera.app.entity.HotLoveUserEntity;
import com.dornera.app.entity.HourRankBEntity;
import com.dornera.app.entity.ListEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import x.lib.retrofit.ResultEntity;

public interface HotLoveRankApi {
    @GET("api-app/v1/rank/getRtcHourRank")
    Observable<ResultEntity<HourRankBEntity>> getRtcHourRank();

    /**
     * type is a primitive and is therefore always sent.
     */
    @GET("api-app/v1/rank/getHotLoveLeaderboardList")
    Observable<ResultEntity<ListEntity<HotLoveUserEntity>>> getHotLoveLeaderboardList(@Query("type") int type, @Query("userId") String userId);
}
