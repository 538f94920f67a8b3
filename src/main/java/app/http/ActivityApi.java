/*
 * Declares the Retrofit endpoints for in-app activities: fetching a headline lottery activity by
 * configId and periodId, listing the activities of a room, and entering that lottery. Every call
 * returns an RxJava Observable of a ResultEntity wrapper. The entry call posts the same configId
 * and periodId pair as form fields, together with the content text, and gets a BalanceEntity back.
 */
package app.http;

import com.dornera.app.entity.ActivityEntity;
import com.dornera.app.entity.BalanceEntity;
import com.dornera.app.entity.HeadlineLotteryEntity;
import com.dornera.app.entity.ListEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import x.lib.retrofit.ResultEntity;
import io.reactivex.Observable;

/**
 * The two GET methods send their arguments in the query string; only the lottery entry sends a
 * form body.
 */
public interface ActivityApi {

    /**
     * 获取头条抽奖活动数据
     */
    @GET("api-app/v1/activity/getHeadlineLotteryActivity")
    Observable<ResultEntity<HeadlineLotteryEntity>> getHeadlineLotteryActivity(@Query("configId") String configId,
                                                                                    @Query("periodId") String periodId);

    /**
     * 获取房间内活动数据
     */
    @GET("api-app/v1/activity/getRtcActivities")
    Observable<ResultEntity<ListEntity<ActivityEntity>>> getRtcActivities(@Query("roomId") String roomId);


    /**
     * 参与头条抽奖活动
     */
    @FormUrlEncoded
    @POST("api-app/v1/activity/goHeadlineLotteryActivity")
    Observable<ResultEntity<BalanceEntity>> goHeadlineLotteryActivity(@Field("configId") String configId,
                                                                           @Field("periodId") String periodId,
                                                                           @Field("content") String content);


}
