package app.http;

import io.reactivex.Observable;

import com.dornera.app.entity.AlipayEntity;
import com.dornera.app.entity.AlipayParamEntity;
import com.dornera.app.entity.BingAccountInfo;
import com.dornera.app.entity.CancellationVerityEntity;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.GiftPavilionEntity;
import com.dornera.app.entity.GiftRankEntity;
import com.dornera.app.entity.GiftWallStarEntity;
import com.dornera.app.entity.GuardEntity;
import com.dornera.app.entity.GuardSuccessEntity;
import com.dornera.app.entity.IntimacEntity;
import com.dornera.app.entity.InviteRecordEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.PhoneEntity;
import com.dornera.app.entity.ScoreLevelInfo;
import com.dornera.app.entity.TimeWalletEntity;
import com.dornera.app.entity.UserCoupleEntity;
import com.dornera.app.entity.UserEntity;
import com.dornera.app.entity.UserIntimacyEntity;
import com.dornera.app.entity.UserLevelProgressEntity;
import com.dornera.app.entity.UserMarryRelation;
import com.dornera.app.entity.UserSimpleInfo;
import com.dornera.app.entity.UserSimpleMap;
import com.dornera.app.entity.UserSwitchEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import x.lib.retrofit.ResultEntity;

/**
 * 用户
 */
public interface UserApi {

    /**
     * 用户信息; userId null for the logged-in user
     */
    @GET("api-app/v1/user/getUserInfo")
    Observable<ResultEntity<UserEntity>> getUserInfo(@Query("userId") String userId);

    /**
     * 用户资料 (same endpoint as getUserInfo)
     */
    @GET("api-app/v1/user/getUserInfo")
    Observable<ResultEntity<UserEntity>> getUserProfile(@Query("userId") String userId);

    /**
     * 用户简要信息 (name, avatar) for the IM
     */
    @GET("api-app/v1/user/getUserSimpleInfo")
    Observable<ResultEntity<UserSimpleInfo>> getUserSimpleInfo(@Query("userId") String userId);

    /**
     * 多个用户的简要信息, userIds joined by ','
     */
    @GET("api-app/v1/user/getUserSimpleMap")
    Observable<ResultEntity<UserSimpleMap>> getUserSimpleMap(@Query("userIds") String userIds);

    /**
     * 等级进度
     */
    @GET("api-app/v1/user/getLevelProgress")
    Observable<ResultEntity<UserLevelProgressEntity>> getLevelProgress();

    /**
     * 资料完成度评分; userId null for the logged-in user
     */
    @GET("api-app/v1/user/getScore")
    Observable<ResultEntity<Integer>> getScore(@Query("userId") String userId);

    /**
     * 资料完成度评分 (same endpoint as getScore)
     */
    @GET("api-app/v1/user/getScore")
    Observable<ResultEntity<Integer>> getMaterialScore(@Query("userId") String userId);

    /**
     * 财富或魅力等级信息
     */
    @GET("api-app/v1/user/getScoreLevel")
    Observable<ResultEntity<ScoreLevelInfo>> getScoreLevel(@Query("type") int type);

    /**
     * 未读访客数
     */
    @GET("api-app/v1/user/getUnreadVisitorCount")
    Observable<ResultEntity<String>> getUnreadVisitorCount();

    /**
     * 时长钱包
     */
    @GET("api-app/v1/user/getTimeWallet")
    Observable<ResultEntity<TimeWalletEntity>> getTimeWallet();

    /**
     * 绑定的手机号
     */
    @GET("api-app/v1/user/getPhone")
    Observable<ResultEntity<PhoneEntity>> getPhone();

    /**
     * 绑定的第三方账号
     */
    @GET("api-app/v1/user/getBindAccountInfo")
    Observable<ResultEntity<BingAccountInfo>> getBindAccountInfo();

    /**
     * 绑定第三方账号
     */
    @FormUrlEncoded
    @POST("api-app/v1/user/bindOauth")
    Observable<ResultEntity> bindOauth(@Field("type") String type, @Field("openId") String openId);

    /**
     * 填写邀请码
     */
    @FormUrlEncoded
    @POST("api-app/v1/user/bindInvitationCode")
    Observable<ResultEntity<Object>> bindInvitationCode(@Field("code") String code);

    /**
     * 邀请记录
     */
    @GET("api-app/v1/user/getInviteRecords")
    Observable<ResultEntity<ListEntity<InviteRecordEntity>>> getInviteRecords(@Query("pageIndex") int pageIndex,
                                                                              @Query("lastId") String lastId);

    /**
     * 绑定的支付宝账号
     */
    @GET("api-app/v1/user/getAlipayAccount")
    Observable<ResultEntity<AlipayEntity>> getAlipayAccount();

    /**
     * 支付宝授权参数
     */
    @GET("api-app/v1/user/getAlipayAuthParams")
    Observable<ResultEntity<AlipayParamEntity>> getAlipayAuthParams();

    /**
     * 绑定支付宝
     */
    @FormUrlEncoded
    @POST("api-app/v1/user/bindAlipay")
    Observable<ResultEntity> bindAlipay(@Field("authCode") String authCode, @Field("account") String account);

    /**
     * 注销前的手机验证
     */
    @FormUrlEncoded
    @POST("api-app/v1/user/verifyCancellation")
    Observable<ResultEntity<CancellationVerityEntity>> verifyCancellation(@Field("codeType") int codeType,
                                                                          @Field("phone") String phone,
                                                                          @Field("code") String code,
                                                                          @Field("countryId") String countryId);

    /**
     * 校验手机验证码
     */
    @FormUrlEncoded
    @POST("api-app/v1/user/verifyPhoneCode")
    Observable<ResultEntity> verifyPhoneCode(@Field("phone") String phone,
                                             @Field("code") String code,
                                             @Field("countryId") String countryId);

    /**
     * 注销账号
     */
    @POST("api-app/v1/user/cancelAccount")
    Observable<ResultEntity> cancelAccount();

    /**
     * 撤销注销 (during the cool-off period)
     */
    @POST("api-app/v1/user/cancelLogout")
    Observable<ResultEntity> cancelLogout();

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("api-app/v1/user/feedback")
    Observable<ResultEntity> feedback(@Field("content") String content,
                                      @Field("url") String url,
                                      @Field("type") int type,
                                      @Field("contactPhone") String contactPhone);

    /**
     * 举报
     */
    @FormUrlEncoded
    @POST("api-app/v1/user/report")
    Observable<ResultEntity> report(@Field("userId") String userId,
                                    @Field("reasonId") String reasonId,
                                    @Field("content") String content,
                                    @Field("urls") String urls,
                                    @Field("roomId") String roomId);

    /**
     * 举报 (same endpoint as report)
     */
    @FormUrlEncoded
    @POST("api-app/v1/user/report")
    Observable<ResultEntity> reportUser(@Field("userId") String userId,
                                        @Field("reasonId") String reasonId,
                                        @Field("content") String content,
                                        @Field("urls") String urls,
                                        @Field("roomId") String roomId);

    /**
     * 我的开关设置
     */
    @GET("api-app/v1/user/getUserSwitches")
    Observable<ResultEntity<ListEntity<UserSwitchEntity>>> getUserSwitches();

    /**
     * 某个用户的开关设置
     */
    @GET("api-app/v1/user/getUserSwitches")
    Observable<ResultEntity<ListEntity<UserSwitchEntity>>> getUserSwitches(@Query("userId") String userId);

    /**
     * 我的开关设置 (same endpoint as getUserSwitches())
     */
    @GET("api-app/v1/user/getUserSwitches")
    Observable<ResultEntity<ListEntity<UserSwitchEntity>>> getMySwitches();

    /**
     * 修改开关; itemId for the switches that carry an item (tail ring, bubble)
     */
    @FormUrlEncoded
    @POST("api-app/v1/user/setUserSwitch")
    Observable<ResultEntity> setUserSwitch(@Field("type") int type,
                                           @Field("switchStatus") int switchStatus,
                                           @Field("itemId") String itemId);

    /**
     * 修改开关 (same endpoint as setUserSwitch)
     */
    @FormUrlEncoded
    @POST("api-app/v1/user/setUserSwitch")
    Observable<ResultEntity> updateSwitch(@Field("type") int type,
                                          @Field("switchStatus") int switchStatus,
                                          @Field("itemId") String itemId);

    /**
     * 修改开关 (same endpoint as setUserSwitch)
     */
    @FormUrlEncoded
    @POST("api-app/v1/user/setUserSwitch")
    Observable<ResultEntity> updateUserSwitch(@Field("type") int type,
                                              @Field("switchStatus") int switchStatus,
                                              @Field("itemId") String itemId);

    /**
     * 佩戴或取下尾灯 / 戒指
     */
    @FormUrlEncoded
    @POST("api-app/v1/user/wearTailRing")
    Observable<ResultEntity> wearTailRing(@Field("type") int type,
                                          @Field("status") int status,
                                          @Field("itemId") String itemId);

    /**
     * 礼物墙
     */
    @GET("api-app/v1/user/getGiftWallList")
    Observable<ResultEntity<ListEntity<GiftEntity>>> getGiftWallList(@Query("userId") String userId);

    /**
     * 本周礼物墙
     */
    @GET("api-app/v1/user/getWeekGiftWallList")
    Observable<ResultEntity<ListEntity<GiftEntity>>> getWeekGiftWallList(@Query("userId") String userId);

    /**
     * 礼物墙点亮星级
     */
    @GET("api-app/v1/user/getGiftWallStar")
    Observable<ResultEntity<GiftWallStarEntity>> getGiftWallStar(@Query("userId") String userId);

    /**
     * 礼物馆
     */
    @GET("api-app/v1/user/getGiftPavilion")
    Observable<ResultEntity<GiftPavilionEntity>> getGiftPavilion(@Query("userId") String userId);

    /**
     * 礼物馆的一个分类
     */
    @GET("api-app/v1/user/getGiftPavilionTab")
    Observable<ResultEntity<GiftPavilionEntity>> getGiftPavilionTab(@Query("tabId") String tabId);

    /**
     * 某个礼物的送礼排行
     */
    @GET("api-app/v1/user/getGiftRankList")
    Observable<ResultEntity<GiftRankEntity>> getGiftRankList(@Query("targetUserId") String targetUserId,
                                                             @Query("giftId") String giftId);

    /**
     * 守护某个用户的人
     */
    @GET("api-app/v1/guard/getGuardList")
    Observable<ResultEntity<ListEntity<GuardEntity>>> getGuardList(@Query("userId") String userId,
                                                                   @Query("pageIndex") int pageIndex,
                                                                   @Query("pageSize") int pageSize);

    /**
     * 我守护的人 (expired or current)
     */
    @GET("api-app/v1/guard/getMyGuardList")
    Observable<ResultEntity<ListEntity<GuardEntity>>> getGuardList(@Query("isExpire") boolean isExpire,
                                                                   @Query("pageIndex") int pageIndex,
                                                                   @Query("pageSize") int pageSize);

    /**
     * 开通守护的选项
     */
    @GET("api-app/v1/guard/getGuardOptions")
    Observable<ResultEntity<List<GuardEntity>>> getGuardList(@Query("userId") String userId);

    /**
     * 待提醒续费的守护
     */
    @GET("api-app/v1/guard/getGuardDialogList")
    Observable<ResultEntity<List<GuardEntity>>> getGuardDialogList();

    /**
     * 开通守护
     */
    @FormUrlEncoded
    @POST("api-app/v1/guard/openGuard")
    Observable<ResultEntity<GuardSuccessEntity>> openGuard(@Field("userId") String userId,
                                                           @Field("watchConfigId") String watchConfigId);

    /**
     * 与某个用户的亲密关系
     */
    @GET("api-app/v1/intimacy/getIntimacyInfo")
    Observable<ResultEntity<IntimacEntity>> getIntimacyInfo(@Query("userId") String userId);

    /**
     * 某个用户的亲密列表
     */
    @GET("api-app/v1/intimacy/getIntimacyList")
    Observable<ResultEntity<ListEntity<UserIntimacyEntity>>> getIntimacyList(@Query("userId") String userId,
                                                                             @Query("pageIndex") int pageIndex,
                                                                             @Query("pageSize") int pageSize);

    /**
     * 我的亲密列表
     */
    @GET("api-app/v1/intimacy/getIntimacyList")
    Observable<ResultEntity<ListEntity<UserIntimacyEntity>>> getIntimacyList(@Query("pageIndex") int pageIndex,
                                                                             @Query("pageSize") int pageSize);

    /**
     * 情侣信息
     */
    @GET("api-app/v1/intimacy/getCoupleInfo")
    Observable<ResultEntity<UserCoupleEntity>> getCoupleInfo(@Query("userId") String userId);

    /**
     * 能否向对方求婚
     */
    @FormUrlEncoded
    @POST("api-app/v1/marry/checkMarriage")
    Observable<ResultEntity> checkMarriage(@Field("userId") String userId);

    /**
     * 求婚
     */
    @FormUrlEncoded
    @POST("api-app/v1/marry/propose")
    Observable<ResultEntity> propose(@Field("userId") String userId, @Field("ringId") String ringId);

    /**
     * 求婚记录
     */
    @GET("api-app/v1/marry/getMarryRelationList")
    Observable<ResultEntity<ListEntity<UserMarryRelation>>> getMarryRelationList(@Query("type") int type,
                                                                                 @Query("pageIndex") int pageIndex,
                                                                                 @Query("pageSize") int pageSize);

    /**
     * 答复求婚
     */
    @FormUrlEncoded
    @POST("api-app/v1/marry/replyMarryRelation")
    Observable<ResultEntity> replyMarryRelation(@Field("userMarryRelationId") String userMarryRelationId,
                                                @Field("status") int status);
}
