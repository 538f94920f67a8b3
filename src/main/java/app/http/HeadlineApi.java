package app.http;

import io.reactivex.Observable;

import com.dornera.app.entity.BalanceEntity;
import com.dornera.app.entity.BallUserEntity;
import com.dornera.app.entity.ChatHisEntity;
import com.dornera.app.entity.HeadlineConfigInfo;
import com.dornera.app.entity.HeadlineEntity;
import com.dornera.app.entity.HisEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.MatchUserEntity;
import com.dornera.app.entity.VoiceChatDetailEntity;
import com.dornera.app.entity.VoiceConfig;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import x.lib.retrofit.ResultEntity;

/**
 * 头条与语音速配
 */
public interface HeadlineApi {

    /**
     * 当前头条
     */
    @GET("api-app/v1/headline/getHeadline")
    Observable<ResultEntity<HeadlineEntity>> getHeadline();

    /**
     * 头条配置
     */
    @GET("api-app/v1/headline/getHeadlineConfig")
    Observable<ResultEntity<HeadlineConfigInfo>> getHeadlineConfig();

    /**
     * 上头条
     */
    @FormUrlEncoded
    @POST("api-app/v1/headline/sendHeadline")
    Observable<ResultEntity<BalanceEntity>> sendHeadline(@Field("content") String content);

    /**
     * 语音速配配置
     */
    @GET("api-app/v1/voiceMatch/getVoiceConfig")
    Observable<ResultEntity<VoiceConfig>> getVoiceConfig();

    /**
     * 正在速配的用户
     */
    @GET("api-app/v1/voiceMatch/getMatchUsers")
    Observable<ResultEntity<ListEntity<MatchUserEntity>>> getMatchUsers();

    /**
     * 速配球上的用户
     */
    @GET("api-app/v1/voiceMatch/getBallUsers")
    Observable<ResultEntity<ListEntity<BallUserEntity>>> getBallUsers(@Query("filterId") Integer filterId);

    /**
     * 开始速配
     */
    @FormUrlEncoded
    @POST("api-app/v1/voiceMatch/startMatch")
    Observable<ResultEntity<HisEntity>> startMatch(@Field("filterId") Integer filterId);

    /**
     * 停止速配
     */
    @FormUrlEncoded
    @POST("api-app/v1/voiceMatch/stopMatch")
    Observable<ResultEntity> stopMatch(@Field("hisId") String hisId);

    /**
     * 接受或拒绝速配
     */
    @FormUrlEncoded
    @POST("api-app/v1/voiceMatch/decide")
    Observable<ResultEntity> decideVoiceMatch(@Field("pkId") String pkId,
                                              @Field("decide") int decide,
                                              @Field("round") int round);

    /**
     * 发起语音聊天前的检查
     */
    @FormUrlEncoded
    @POST("api-app/v1/voiceChat/check")
    Observable<ResultEntity> checkVoiceChat(@Field("userId") String userId);

    /**
     * 语音聊天详情
     */
    @GET("api-app/v1/voiceChat/getDetail")
    Observable<ResultEntity<VoiceChatDetailEntity>> getVoiceChatDetail(@Query("id") String id);

    /**
     * 语音聊天记录
     */
    @GET("api-app/v1/voiceChat/getHistory")
    Observable<ResultEntity<ListEntity<ChatHisEntity>>> getChatHistory(@Query("pageIndex") int pageIndex,
                                                                       @Query("status") Integer status);
}
