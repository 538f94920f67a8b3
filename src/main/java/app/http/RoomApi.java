/*
 * Declares, through Retrofit annotations, the HTTP calls the client makes for live and voice
 * rooms. These cover room creation and editing, seats and the mic queue, moderation lists, in-room
 * and cross-room PK, auctions, gifts, lotteries, wishes, rankings and room discovery lists. Most
 * reads are GET requests with query parameters, and most writes are POST requests with a
 * form-encoded body. A few reads use POST instead, among them getLotteryGameList,
 * getFlowerRoomRank and getRefreshToken. Every method returns an RxJava Observable wrapping a
 * ResultEntity envelope, either with a typed payload or raw. The interface holds no state and
 * enforces no order of calls.
 */
package app.http;

import com.dornera.app.entity.AnniversarEntity;
import com.dornera.app.entity.AuctionSettingEntity;
import com.dornera.app.entity.AudioRankEntity;
import com.dornera.app.entity.AuthRtcConfigEntity;
import com.dornera.app.entity.BalanceEntity;
import com.dornera.app.entity.BattleRoomIn;
import com.dornera.app.entity.BigadventureConfigEntity;
import com.dornera.app.entity.BlackStatEntity;
import com.dornera.app.entity.BottomRechargeEntity;
import com.dornera.app.entity.CountEntity;
import com.dornera.app.entity.DiamondMvpEntity;
import com.dornera.app.entity.DispactchCountEntity;
import com.dornera.app.entity.EmojiEntity;
import com.dornera.app.entity.GoAuthEntity;
import com.dornera.app.entity.HeartRateEntity;
import com.dornera.app.entity.HomeWidgetEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.ListOnlineEntity;
import com.dornera.app.entity.LiveSettingEntity;
import com.dornera.app.entity.LiveSettleEntity;
import com.dornera.app.entity.LotteryGameEntity;
import com.dornera.app.entity.MasterNumsEntity;
import com.dornera.app.entity.MyRoomEntity;
import com.dornera.app.entity.NearByEntity;
import com.dornera.app.entity.PkTimeEntity;
import com.dornera.app.entity.RelatinoEntity;
import com.dornera.app.entity.RewardResultEntity;
import com.dornera.app.entity.RoomCrossStatus;
import com.dornera.app.entity.RoomInfo;
import com.dornera.app.entity.RoomInfoEntity;
import com.dornera.app.entity.RoomLuckEntity;
import com.dornera.app.entity.RoomPageEntity;
import com.dornera.app.entity.RoomSuggestEntity;
import com.dornera.app.entity.RoombgEntity;
import com.dornera.app.entity.RtcZegoAuthInfo;
import com.dornera.app.entity.ScoreEntity;
import com.dornera.app.entity.SeatInfo;
import com.dornera.app.entity.SeatUserEntity;
import com.dornera.app.entity.SitSeatEntity;
import com.dornera.app.entity.StartLiveEntity;
import com.dornera.app.entity.TurntableResultEntity;
import com.dornera.app.entity.VisitorEntity;
import com.dornera.app.entity.WheatDialogEntity;
import com.dornera.app.entity.WishEntity;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import x.lib.retrofit.ResultEntity;

public interface RoomApi {

    /**-----------------------------------------------直播-------------------------------------------**/
    //获取房间内派单数量
    @GET("api-app/v1/rtc/paidan/getOrderInRoomCount")
    Observable<ResultEntity<DispactchCountEntity>> getOrderInRoomCount(@Query("roomId") String roomId);

    /**
     * 获取跨房PK可选房间列表
     * @param pageIndex
     */

    @GET("api-app/v1/rtc/getBattleRoomCrossList")
    Observable<ResultEntity<ListEntity<RoomCrossStatus>>> getBattleRoomCrossList(
            @Query("roomId") String roomId, @Query("businessType") int showType,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize,
            @Query("keyword") String keyword);

    /**
     * 获取跨房PK状态
     * @param roomId
     */
    @GET("api-app/v1/rtc/getBattleRoomCrossStatus")
    Observable<ResultEntity<RoomCrossStatus>> getBattleRoomCrossStatus(@Query("roomId") String roomId);



    /**
     * 每日金额排行请求
     */
    @GET("api-app/v1/rtc/getDiamondRankDay")
    Observable<ResultEntity<ListEntity<AudioRankEntity>>> getDiamondRankDay(@Query("roomId") String roomId);


    /**---------------------------------直播-倒计时设置-------------------------------------------------------------------------------**/
    /**
     * 设置倒计时
     * @param roomId
     * @param seatNo
     * @param seconds
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/setCountDown")
    Observable<ResultEntity> setCountDown(@Field("roomId") String roomId, @Field("seatNo") Integer seatNo, @Field("seconds") Integer seconds);

    /**
     * 直播-麦位管理 禁言/解禁
     * @param roomId 房间id
     * @param seatNo 麦位数
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/setMicDisabled")
    Observable<ResultEntity> setMicDisabled(@Field("roomId") String roomId, @Field("seatNo") Integer seatNo);

    /**
     * 直播-麦位管理 锁定麦位
     * @param roomId 房间id
     * @param seatNo 麦位数
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/lockSeat")
    Observable<ResultEntity> lockSeat(@Field("roomId") String roomId, @Field("seatNo") Integer seatNo);


    /**
     * 直播-麦位管理 解锁麦位
     * @param roomId 房间id
     * @param seatNo 麦位数
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/unlockSeat")
    Observable<ResultEntity> unlockSeat(@Field("roomId") String roomId, @Field("seatNo") Integer seatNo);

    /**
     * 上麦
     * @param roomId 房间id
     * @param seatNo 麦位数
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/sitSeat")
    Observable<ResultEntity<SitSeatEntity>> sitSeat(@Field("roomId") String roomId, @Field("seatNo") Integer seatNo);

    /**
     * 下麦
     * @param roomId 房间id
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/leaveSeat")
    Observable<ResultEntity<SitSeatEntity>> leaveSeat(@Field("roomId") String roomId);


    /**
     * 创建房间
     * @param roomType
     * @param categoryId
     * @param roomName
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/createRoom")
    Observable<ResultEntity<GoAuthEntity>> createRoom(@Field("roomType")Integer roomType,
                                                           @Field("categoryId")String categoryId,
                                                           @Field("roomName") String roomName,
                                                           @Field("roomCover") String roomCover,
                                                           @Field("roomHorizontalCover") String roomHorizontalCover);

    /**
     * Sends eight form fields to editRoom, with no result payload. Any of the String fields passed
     * as null is left out of the body, so a call can send a subset of the room's attributes.
     * updateRoomInfo further down posts to this same editRoom path with a different set of fields,
     * including tagList and leaving out the covers, welcome and category. A change to the
     * endpoint's contract therefore affects both methods.
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/editRoom")
    Observable<ResultEntity> editRoom(@Field("roomId") String roomId,
                                           @Field("roomName")String roomName,
                                           @Field("roomCover") String roomCover,
                                           @Field("roomHorizontalCover") String roomHorizontalCover,
                                           @Field("roomHomeHotCover") String roomHomeHotCover,

                                           @Field("roomWelcome")String roomWelcome,
                                           @Field("roomRule")String roomRule,
                                           @Field("categoryId")String categoryId);

    //获得音视图全部背景
    @GET("api-app/v1/config/getRtcRoomBackgrounds")
    Observable<ResultEntity<ListEntity<RoombgEntity>>> getRtcRoomBackgrounds(@Query("roomId") String roomId);

    //设置房间背景
    @FormUrlEncoded
    @POST("api-app/v1/rtc/setRoomBackground")
    Observable<ResultEntity> setRoomBackground(@Field("roomId") String roomId, @Field("backgroundId") Integer backgroundId);


    /**
     * 直播间-修改嘉宾展示状态
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/changeRoomGuestShowStatus")
    Observable<ResultEntity<Object>> changeRoomGuestShowStatus(
            @Field("roomId") String roomId,
            @Field("userId") String userId,
            @Field("status") String status);

    /**
     * 进入房间
     * @param roomId 房间id
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/enterRoom")
    Observable<ResultEntity> enterRoom(@Field("roomId") String roomId);

    /**
     * 房管摘下麦位申请
     * @param roomId 房间id
     * @param seatNo int 麦序
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/removeSeatUser")
    Observable<ResultEntity> removeSeatUser(@Field("roomId") String roomId, @Field("seatNo") Integer seatNo);

    /**
     * 加入房管
     * @param roomId 房间id
     * @param userId 用户id
     */

    @FormUrlEncoded
    @POST("api-app/v1/rtc/addRoomMaster")
    Observable<ResultEntity> addRoomMaster(@Field("roomId") String roomId, @Field("userId") String userId);

    /**
     * 移除房管
     * @param roomId 房间id
     * @param userId 用户id
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/removeRoomMaster")
    Observable<ResultEntity> removeRoomMaster(@Field("roomId") String roomId, @Field("userId") String userId);



    /**
     * 直播间拍卖设置
     */

    @FormUrlEncoded
    @POST("api-app/v1/rtc/setAuction")
    Observable<ResultEntity> setAuction(@Field("userId") String userId,
                                             @Field("roomId")String roomId,
                                             @Field("watchConfigId")String watchConfigId,
                                             @Field("watchDuration")String watchDuration,
                                             @Field("startGiftId")String startGiftId);


    /**
     * 获取房间跨房PK记录
     * @param roomId
     * @param pageIndex
     * @return
     */

    @GET("api-app/v1/rtc/getBattleRoomCrossHis")
    Observable<ResultEntity<ListEntity<BattleRoomIn>>> getBattleRoomCrossHis(@Query("roomId") String roomId,
                                                                                           @Query("pageIndex") int pageIndex
    );

    /**
     * Sends only the roomId, so the request names no user or seat. getQueueUsers and
     * getQueueUsersCount read the mic queue for the same room. leaveQueue takes the calling client
     * out of it, and removeQueueUser takes out the user whose id is passed. The auction versions
     * (setUserToSeatInQueueInAuction, getQueueUsersInAuction, leaveQueueInAuction) also carry an
     * int type field. That int is sent even when unused, because a primitive cannot be null.
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/setUserToSeatInQueue")
    Observable<ResultEntity> setUserToSeatInQueue(@Field("roomId") String roomId);

    //获取排麦用户
    @GET("api-app/v1/rtc/getQueueUsers")
    Observable<ResultEntity<ListEntity<SeatUserEntity>>> getQueueUsers(@Query("roomId") String roomId);

    //获取排麦人数
    @GET("api-app/v1/rtc/getQueueUsersCount")
    Observable<ResultEntity<CountEntity>> getQueueUsersCount(@Query("roomId") String roomId);

    //取消排麦
    @FormUrlEncoded
    @POST("api-app/v1/rtc/leaveQueue")
    Observable<ResultEntity> leaveQueue(@Field("roomId") String roomId);


    /**
     * 个播-获取直播回播间记录
     **/
    @GET("api-app/v1/rtc/single/getMyLiveHis")
    Observable<ResultEntity<ListEntity<LiveSettleEntity>>> getMyLiveHis(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 个播-获取开播设置
     **/
    @GET("api-app/v1/rtc/single/getLive")
    Observable<ResultEntity<LiveSettingEntity>> getLive();

    /**
     * 个播-开播
     **/
    @FormUrlEncoded
    @POST("api-app/v1/rtc/single/startLive")
    Observable<ResultEntity<StartLiveEntity>> startSingleLive(@Field("roomName") String roomName,
                                                                   @Field("categoryId") String categoryId,
                                                                   @Field("roomCover") String roomCover,
                                                                   @Field("roomHorizontalCover") String roomHorizontalCover,
                                                                   @Field("roomType") Integer roomType);

    /**
     * 个播-下播
     **/
    @FormUrlEncoded
    @POST("api-app/v1/rtc/single/stopLive")
    Observable<ResultEntity> stopSingleLive(@Field("roomId") String roomId);

    //开播
    @FormUrlEncoded
    @POST("api-app/v1/rtc/startLive")
    Observable<ResultEntity> startLive(@Field("roomId") String roomId);

    //下播
    @FormUrlEncoded
    @POST("api-app/v1/rtc/stopLive")
    Observable<ResultEntity> stopLive(@Field("roomId") String roomId);



    /**
     * 获取进入房间页面信息
     */
    @GET("api-app/v1/rtc/getRoomInfo")
    Observable<ResultEntity<RoomInfoEntity>> getRoomInfo(@Query("roomId") String roomId, @Query("pass") String pass);


    /**
     * 获取房间详情
     */
    @GET("api-app/v1/rtc/getRoomDetail")
    Observable<ResultEntity<RoomInfo>> getRoomDetail(@Query("roomId") String roomId);

    /**
     * 获取我的房间列表
     */
    @GET("api-app/v1/rtc/getMyRooms")
    Observable<ResultEntity<ListEntity<MyRoomEntity>>> getMyRooms();

    /**
     * 分页获取房间历史记录
     */
    @GET("api-app/v1/rtc/getRtcRoomHisPageList")
    Observable<ResultEntity<ListEntity<MyRoomEntity>>> getRtcRoomHisPageList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 直播间-获取房管数量
     */
    @GET("api-app/v1/rtc/getMasterNum")
    Observable<ResultEntity<MasterNumsEntity>> getMasterNum(@Query("roomId") String roomId);


    /**
     * 获取直播间在线贵族用户
     */

    @GET("api-app/v1/rtc/getOnlineUserNoble")
    Observable<ResultEntity<ListOnlineEntity<SeatUserEntity>>> getOnlineUserNoble(@Query("roomId") String roomId);

    /**
     * 获取直播间昨日榜一用户
     */

    @GET("api-app/v1/rtc/getYesterdayDiamondRankMVP")
    Observable<ResultEntity<DiamondMvpEntity>> getYesterdayDiamondRankMVP(@Query("roomId") String roomId);
    /**
     * 获取首页组件配置
     */
    @GET("api-app/v1/config/getConfigWidget")
    Observable<ResultEntity<HomeWidgetEntity>> getConfigWidget();

    /**
     * 随机获取约会房间
     */

    @GET("api-app/v1/rtc/getRandomLoveRoom")
    Observable<ResultEntity<RoomPageEntity>> getRandomLoveRoom();


    /**
     * 获取推荐房间列表
     * @param showType
     */
    @GET("api-app/v1/rtc/getRtcRoomSuggestList")
    Observable<ResultEntity<ListEntity<RoomSuggestEntity>>> getRtcRoomSuggestList(@Query("showType") int showType);

    /**
     * 获取心动推荐房间列表
     */
    @GET("api-app/v1/rtc/getRtcRoomMeetHeartList")
    Observable<ResultEntity<ListEntity<RoomSuggestEntity>>> getRtcRoomMeetHeartList();

    /**
     * 随机获取拍卖房间
     */

    @GET("api-app/v1/rtc/getRandomAuctionRoom")
    Observable<ResultEntity<RoomPageEntity>> getRandomAuctionRoom();

    /**
     * 获取附近的人列表
     */

    @GET("api-app/v1/social/getPeopleNearbyPageList")
    Observable<ResultEntity<ListEntity<NearByEntity>>> getPeopleNearbyPageList(@Query("pageIndex") int pageIndex, @Query("userSex") Integer userSex, @Query("userAgeMin") Integer userAgeMin, @Query("userAgeMax") Integer userAgeMax);


    /**
     * 获取房间列表
     */
    @GET("api-app/v1/rtc/getRoomList")
    Observable<ResultEntity<ListEntity<RoomPageEntity>>> getRoomList(@Query("pageIndex") int pageIndex, @Query("categoryId") String categoryId, @Query("businessType") int businessType);


    /**
     * 获取直播间收藏房间
     * @param pageIndex
     */

    @GET("api-app/v1/rtc/getFavRoomList")
    Observable<ResultEntity<ListEntity<RoomPageEntity>>> getFavRoomList(@Query("pageIndex") Integer pageIndex, @Query("businessType") int businessType);

    /**
     * 获取观看记录
     * @param pageIndex
     * @param pageSize
     */

    @GET("api-app/v1/watch/getWatchWallHis")
    Observable<ResultEntity<ListEntity<RelatinoEntity>>> getWatchWallHis(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 获取开播记录
     * @param pageIndex
     * @param pageSize
     */
    @GET("api-app/v1/watch/getBroadWallHis")
    Observable<ResultEntity<ListEntity<RelatinoEntity>>> getBroadWallHis(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 直播间拍卖踢出当前竞拍位上的用户
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/removeQueueUserInAuction")
    Observable<ResultEntity> removeQueueUserInAuction(@Field("roomId") String roomId, @Field("type") int showType, @Field("userId") String userId);

    /**
     * 直播间拍卖取消竞拍
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/leaveQueueInAuction")
    Observable<ResultEntity> leaveQueueInAuction(@Field("roomId") String roomId, @Field("type") int showType);

    /**
     * 直播间拍卖结束语音拍卖
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/endAuction")
    Observable<ResultEntity> endAuction(@Field("roomId") String roomId);


    /**
     * 直播间拍卖竞拍上麦
     */

    @FormUrlEncoded
    @POST("api-app/v1/rtc/sitSeatInAuction")
    Observable<ResultEntity> sitSeatInAuction(@Field("roomId") String roomId, @Field("type") int showType);

    /**
     * 直播间拍卖设置用户上麦
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/setUserToSeatInAuction")
    Observable<ResultEntity> setUserToSeatInAuction(@Field("roomId") String roomId, @Field("type") int showType, @Field("userId") String userId);


    /**
     * 获取热门房间列表
     */

    @GET("api-app/v1/rtc/getHotRoomList")
    Observable<ResultEntity<ListEntity<RoomPageEntity>>> getHotRoomList(@Query("businessType") int businessType);

    /**
     * 直播间拍卖开始竞拍
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/setUserToSeatInQueueInAuction")
    Observable<ResultEntity> setUserToSeatInQueueInAuction(@Field("roomId") String roomId, @Field("type") int showType);

    /**
     * 直播间拍卖获取直播间语音拍卖-第一个竞价用户信息以及竟拍列表
     */

    @GET("api-app/v1/rtc/getQueueUsersInAuction")
    Observable<ResultEntity<ListEntity<SeatUserEntity>>> getQueueUsersInAuction(@Query("roomId") String roomId, @Query("type") int showType);


    /**
     * 直播间拍卖获取语音拍卖数据
     */

    @GET("api-app/v1/rtc/getStartAuctionSettingData")
    Observable<ResultEntity<AuctionSettingEntity>> getStartAuctionSettingData();


    /**
     * 获取麦位积分列表
     */
    @GET("api-app/v1/rtc/getSeatScoreList")
    Observable<ResultEntity<ListEntity<WheatDialogEntity>>> getSeatScoreList(@Query("roomId") String roomId);


    /**
     * 获取房间表情
     */
    @GET("api-app/v1/rtc/getFacialExpressionList")
    Observable<ResultEntity<ListEntity<EmojiEntity>>> getFacialExpressionList(@Query("roomId") String roomId);

    /**
     * 直播间-发送表情
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/sendFacialExpression")
    Observable<ResultEntity> sendFacialExpression(@Field("roomId") String roomId, @Field("expId") String expId);


    //直播间-选择心动对象
    @FormUrlEncoded
    @POST("api-app/v1/rtc/chooseLove")
    Observable<ResultEntity> chooseLove(@Field("roomId") String roomId, @Field("targetSeatNo") Integer targetSeatNo);


    //个播-获取收益
    @GET("api-app/v1/rtc/single/getIncome")
    Observable<ResultEntity<LiveSettleEntity>> getIncome(@Query("roomId") String roomId);

    /**
     * 设置跨房PK匹配开关
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/setBattleCrossMatchEnabled")
    Observable<ResultEntity> setBattleCrossMatchEnabled(@Field("roomId") String roomId, @Field("enabled") int type);

    /**
     * 设置跨房PK收听状态
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/setBattleRoomCrossListenStatus")
    Observable<ResultEntity> setBattleRoomCrossListenStatus(@Field("roomId") String roomId, @Field("enableListen") int enableListen);



    /**
     * Lives under the api-app/v2 prefix, while nearly every other path here uses v1;
     * getHotRoomListV2 is the other exception. Changing the version segment of the base path alone
     * would therefore not move this call. It takes no parameters and returns a list of
     * PkTimeEntity items wrapped in ListEntity. It sits just before startBattleRoomIn, whose
     * duration field is a primitive long and so is always sent.
     */
    @GET("api-app/v2/config/getBattleRoomInConfig")
    Observable<ResultEntity<ListEntity<PkTimeEntity>>> getBattleRoomInConfig();

    //开始房内PK
    @FormUrlEncoded
    @POST("api-app/v1/rtc/startBattleRoomIn")
    Observable<ResultEntity> startBattleRoomIn(@Field("roomId") String roomId, @Field("topic") String topic, @Field("duration") long duration);

    //结束房内PK
    @FormUrlEncoded
    @POST("api-app/v1/rtc/finishBattleRoomIn")
    Observable<ResultEntity> finishBattleRoomIn(@Field("roomId") String roomId);


    /**
     * 获取底部菜单入口
     */
    @GET("api-app/v1/rtc/getBottomMenuEntry")
    Observable<ResultEntity<List<BottomRechargeEntity>>> getBottomMenuEntry();



    /**
     * 直播-pk-开始跨房PK
     * @param businessType, targetRoomId, topic, duration
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/startBattleRoomCross")
    Observable<ResultEntity> startBattleRoomCross(
            @Field("roomId") String roomId,
            @Field("businessType") int scoreType,
            @Field("targetRoomId") String targetRoomId,
            @Field("topic") String topic,
            @Field("duration") long duration);

    //直播-pk-取消跨房PK
    @FormUrlEncoded
    @POST("api-app/v1/rtc/cancelBattleRoomCross")
    Observable<ResultEntity> cancelBattleRoomCross(@Field("roomId") String roomId);

    //直播-pk-接受或拒绝跨房PK
    @FormUrlEncoded
    @POST("api-app/v1/rtc/decideBattleRoomCross")
    Observable<ResultEntity> decideBattleRoomCross(@Field("roomId") String roomId, @Field("battleId") String battleId, @Field("decision") int decision);

    //直播-pk-结束跨房PK
    @FormUrlEncoded
    @POST("api-app/v1/rtc/finishBattleRoomCross")
    Observable<ResultEntity> finishBattleRoomCross(@Field("roomId") String roomId);





    /**
     * 接受进房引导
     * @param guideId
     */

    @FormUrlEncoded
    @POST("api-app/v1/guide/acceptEntryRoomGuide")
    Observable<ResultEntity> acceptEntryRoomGuide(@Field("guideId") String guideId);

    //设置房间麦序静音
    @FormUrlEncoded
    @POST("api-app/v1/rtc/setMicSilenced")
    Observable<ResultEntity> setMicSilenced(@Field("roomId") String roomId, @Field("micSilenced") Integer micSilenced);


    //设置自由上麦
    @FormUrlEncoded
    @POST("api-app/v1/rtc/setMicFree")
    Observable<ResultEntity> setMicFree(@Field("roomId") String roomId, @Field("micFree") Integer micFree);

    //心愿任务开关
    @FormUrlEncoded
    @POST("api-app/v1/rtc/wish/setWishTaskSwitch")
    Observable<ResultEntity> setWishTaskSwitch(@Field("wishTaskId") String wishTaskId, @Field("status") int status);

    //大冒险开关
    @FormUrlEncoded
    @POST("api-app/v1/rtc/setBigAdventureEnabled")
    Observable<ResultEntity> setBigAdventureEnabled(@Field("roomId") String roomId, @Field("bigAdventureEnabled") Integer bigAdventureEnabled);

    /**
     * 直播间设置公屏聊天开关
     * @param
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/setChatEnabled")
    Observable<ResultEntity> setChatEnabled(@Field("roomId") String roomId, @Field("chatEnabled") Integer chatEnabled);

    //获取转盘配置
    @GET("api-app/v1/rtc/getTurntableConfig")
    Observable<ResultEntity<ListEntity<BigadventureConfigEntity>>> getTurntableConfig(@Query("roomId") String roomId);

    //设置转盘配置
    @FormUrlEncoded
    @POST("api-app/v1/rtc/setTurntableConfig")
    Observable<ResultEntity> setTurntableConfig(@Field("roomId") String roomId, @Field("turntableConfig") String turntableConfig);

    //转盘抽奖
    @FormUrlEncoded
    @POST("api-app/v1/rtc/turntableLottery")
    Observable<ResultEntity<TurntableResultEntity>> turntableLottery(@Field("roomId") String roomId);


    /**
     * 刷新RTC token
     * @param
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/getRefreshToken")
    Observable<ResultEntity<RtcZegoAuthInfo>> getRefreshToken(@Field("roomId") String roomId);



    //获取RTC认证配置
    @GET("api-app/v1/rtc/getAuthRtcConfig")
    Observable<ResultEntity<AuthRtcConfigEntity>> getAuthRtcConfig();

    /**
     * 加载房间麦序
     */
    @GET("api-app/v1/rtc/getSeats")
    Observable<ResultEntity<ListEntity<SeatInfo>>> getSeats(@Query("roomId") String roomId);



    /**
     * 设置老板位
     * @param roomId
     * @param seatNo
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/setBossSeat")
    Observable<ResultEntity> setBossSeat(@Field("roomId") String roomId, @Field("seatNo") Integer seatNo);

    /**
     * 移除老板位
     * @param roomId
     * @param seatNo
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/removeBossSeat")
    Observable<ResultEntity> removeBossSeat(@Field("roomId") String roomId, @Field("seatNo") Integer seatNo);


    //获取房间嘉宾列表
    @GET("api-app/v1/rtc/getRoomGuestUserList")
    Observable<ResultEntity<ListOnlineEntity<SeatUserEntity>>> getRoomGuestUserList(@Query("roomId") String roomId);




    /**
     * 清除用户积分
     * @param roomId
     * @param userId
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/clearScore")
    Observable<ResultEntity> clearScore(@Field("roomId") String roomId, @Field("userId") String userId);


    /**
     * 设置积分开启
     * @param roomId
     * @param scoreEnabled
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/setScoreEnabled")
    Observable<ResultEntity> setScoreEnabled(@Field("roomId") String roomId, @Field("scoreEnabled") Integer scoreEnabled);

    /**
     * 获取用户积分列表
     * @param roomId
     *
     */
    @GET("api-app/v1/rtc/getUserScoreList")
    Observable<ResultEntity<ListEntity<HeartRateEntity>>> getUserScoreList(@Query("roomId") String roomId);

    /**
     * 获取积分助力列表
     * @param roomId
     *
     */
    @GET("api-app/v1/rtc/getRtcScoreAssisterList")
    Observable<ResultEntity<ListEntity<ScoreEntity>>> getRtcScoreAssisterList(@Query("roomId") String roomId,@Query("userId")String userId);


    /**
     * 获取在线用户
     * @param roomId
     */
    @GET("api-app/v1/rtc/getOnlineUser")
    Observable<ResultEntity<ListOnlineEntity<SeatUserEntity>>> getOnlineUser(@Query("roomId") String roomId);

    /**
     * 获取在线用户
     * @param roomId
     */
    @GET("api-app/v1/rtc/getOnlineUserV2")
    Observable<ResultEntity<ListOnlineEntity<SeatUserEntity>>> getOnlineUserV2(@Query("roomId") String roomId);

    /**
     * 设置麦位开麦
     * @param roomId
     *
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/setMicEnabled")
    Observable<ResultEntity> setMicEnabled(@Field("roomId") String roomId,@Field("seatNo") Integer seatNo);


    //进入下一个心动阶段
    @FormUrlEncoded
    @POST("api-app/v1/rtc/nextLoveStage")
    Observable<ResultEntity> nextLoveStage(@Field("roomId") String roomId);




    //重置心动阶段
    @FormUrlEncoded  @POST("api-app/v1/rtc/resetLoveStage")
    Observable<ResultEntity> resetLoveStage(@Field("roomId") String roomId);


    //获取心愿列表
    @GET("api-app/v1/rtc/wish/getWishList")
    Observable<ResultEntity<ListEntity<WishEntity>>> getWishList();


    //获取已开启的心愿列表
    @GET("api-app/v1/rtc/wish/getWishOpenedList")
    Observable<ResultEntity<ListEntity<WishEntity>>> getWishOpenedList(@Query("userId")String userId);

    //获取已开启的心愿详情
    @GET("api-app/v1/rtc/wish/getWishOpenedDetail")
    Observable<ResultEntity<WishEntity>> getWishOpenedDetail(@Query("userId")String userId);


    //获取已完成的心愿列表
    @GET("api-app/v1/rtc/wish/getWishCompleteList")
    Observable<ResultEntity<ListEntity<WishEntity>>> getWishCompleteList(@Query("pageIndex")int pageIndex,@Query("pageSize")int showType);



    //获取排行榜数据 getPeakFamilyRank
    @GET("api-app/v1/activity/getPeakFamilyRank")
    Observable<ResultEntity<List<AnniversarEntity>>> getPeakFamilyRank(@Query("activityId")String activityId);



    //获取个播推荐房间列表
    @GET("api-app/v1/rtc/single/getSingleRtcRoomSuggestList")
    Observable<ResultEntity<ListEntity<RoomPageEntity>>> getSingleRtcRoomSuggestList();



    //添加房间到收藏列表
    @FormUrlEncoded
    @POST("api-app/v1/rtc/addRoomFav")
    Observable<ResultEntity> addRoomFav(@Field("roomId") String roomId);


    //从收藏列表移除房间
    @FormUrlEncoded
    @POST("api-app/v1/rtc/removeRoomFav")
    Observable<ResultEntity> removeRoomFav(@Field("roomId") String roomId);


    //房管禁言列表
    @GET("api-app/v1/rtc/getForbiddenList")
    Observable<ResultEntity<ListEntity<SeatUserEntity>>> getForbiddenList(@Query("pageIndex") Integer pageIndex,@Query("roomId") String roomId);

    //房管拉黑列表
    @GET("api-app/v1/rtc/getBlackList")
    Observable<ResultEntity<ListEntity<SeatUserEntity>>> getBlackList(@Query("pageIndex") Integer pageIndex,@Query("roomId") String roomId,@Query("userNo") String userNo);


    //解除禁言
    @FormUrlEncoded
    @POST("api-app/v1/rtc/removeForbidden")
    Observable<ResultEntity> removeForbidden(@Field("roomId") String roomId,@Field("userId") String userId);


    //禁言 setForbidden
    @FormUrlEncoded
    @POST("api-app/v1/rtc/setForbidden")
    Observable<ResultEntity> setForbidden(@Field("roomId") String roomId,
                                               @Field("userId") String userId,
                                               @Field("duration") String duration,
                                               @Field("remarks") String remarks);


    //移出黑名单
    @FormUrlEncoded
    @POST("api-app/v1/rtc/removeBlack")
    Observable<ResultEntity> removeBlack(@Field("roomId") String roomId,@Field("userId") String userId);



    //拉黑 setBlack
    @FormUrlEncoded
    @POST("api-app/v1/rtc/setBlack")
    Observable<ResultEntity<BlackStatEntity>> setBlack(@Field("roomId") String roomId,
                                                            @Field("userId") String userId,
                                                            @Field("duration") String duration,
                                                            @Field("blackRemarks") String blackRemarks);



    //获取房内PK记录
    @GET("api-app/v1/rtc/getBattleRoomInHis")
    Observable<ResultEntity<ListEntity<BattleRoomIn>>> getBattleRoomInHis(
            @Query("roomId") String roomId,
            @Query("pageIndex") int pageIndex
    );

    //获取房管信息
    @GET("api-app/v1/rtc/getRoomMangers")
    Observable<ResultEntity<ListEntity<SeatUserEntity>>> getRoomMangers(@Query("roomId") String roomId,@Query("roomRole") Integer roomRole);


    //房间-邀请用户上麦 setUserToSeat
    @FormUrlEncoded
    @POST("api-app/v1/rtc/setUserToSeat")
    Observable<ResultEntity> setUserToSeat(@Field("roomId") String roomId,
                                                @Field("userId") String userId,
                                                @Field("seatNo") Integer seatNo);


    //房间-移除主持人
    @FormUrlEncoded
    @POST("api-app/v1/rtc/removeRoomHost")
    Observable<ResultEntity> removeRoomHost(@Field("roomId") String roomId,
                                                @Field("userId") String userId);

    //房间-添加主持人
    @FormUrlEncoded
    @POST("api-app/v1/rtc/addRoomHost")
    Observable<ResultEntity> addRoomHost(@Field("roomId") String roomId,
                                                 @Field("userId") String userId);



    //设置房间密码
    @FormUrlEncoded
    @POST("api-app/v1/rtc/setRoomLockPass")
    Observable<ResultEntity> setRoomLockPass(@Field("roomId") String roomId,@Field("pass")String pass);

    //删除排麦用户
    @FormUrlEncoded
    @POST("api-app/v1/rtc/removeQueueUser")
    Observable<ResultEntity> removeQueueUser(@Field("roomId") String roomId, @Field("userId") String userId);

    //召集粉丝
    @FormUrlEncoded
    @POST("api-app/v1/rtc/conveneFans")
    Observable<ResultEntity> conveneFans(@Field("roomId") String roomId);



    //获取房间抽奖游戏列表
    @FormUrlEncoded
    @POST("api-app/v1/lotteryGame/getLotteryGameList")
    Observable<ResultEntity<RoomLuckEntity>> getLotteryGameList(@Field("roomId") String roomId);


    //赠送麦上礼物
    @FormUrlEncoded
    @POST("api-app/v1/gift/sendRtcGift")
    Observable<ResultEntity<BalanceEntity>> sendRtcGift(@Field("roomId") String roomId,
                                                             @Field("userIds") String userIds,
                                                             @Field("giftId") String giftId,
                                                             @Field("quantity") int quantity,
                                                             @Field("isFromBag") boolean isFromBag);

    //赠送麦下礼物
    @FormUrlEncoded
    @POST("api-app/v1/gift/sendRtcUnderMaiGift")
    Observable<ResultEntity<BalanceEntity>> sendRtcUnderMaiGift(@Field("roomId") String roomId,
                                                                     @Field("userIds") String userIds,
                                                                     @Field("giftId") String giftId,
                                                                     @Field("quantity") int quantity,
                                                                     @Field("isFromBag") boolean isFromBag);


    //获取红包抽奖结果
    @GET("api-app/v1/lotteryGame/getResultByRedBag")
    Observable<ResultEntity<RewardResultEntity>> getResultByRedBag(@Query("snapId") String snapId);
    //参与抽奖
    @FormUrlEncoded
    @POST("api-app/v1/lotteryGame/joinLotteryGame")
    Observable<ResultEntity<RewardResultEntity>> joinLotteryGame(@Field("snapId") String snapId,@Field("roomId") String roomId);
    //获取奖池详情
    @GET("api-app/v1/lotteryGame/getLotteryGameDetail")
    Observable<ResultEntity<LotteryGameEntity>> getLotteryGameDetail(@Query("snapId") String snapId,@Query("roomId") String roomId);

    //获取交友房间列表
    @GET("api-app/v1/rtc/getMakeFriendRoomList")
    Observable<ResultEntity<ListEntity<RoomPageEntity>>> getMakeFriendRoomList(@Query("pageIndex") int pageIndex);

    //获取最热房间列表
    @GET("api-app/v1/rtc/getHotRoomList")
    Observable<ResultEntity<ListEntity<RoomPageEntity>>> getHotRoomListDefault();

    //获取最热房间列表 v2
    @GET("api-app/v2/rtc/getHotRoomList")
    Observable<ResultEntity<ListEntity<RoomPageEntity>>> getHotRoomListV2();


    //获取我的来访列表
    @GET("api-app/v1/social/getVisitorListV2")
    Observable<ResultEntity<ListEntity<VisitorEntity>>> getVisitorListV2(@Query("pageIndex") int pageIndex,@Query("pageSize") int pageSize);
    //获取我访问过的列表
    @GET("api-app/v1/social/getIntervieweeListV2")
    Observable<ResultEntity<ListEntity<VisitorEntity>>> getIntervieweeListV2(@Query("pageIndex") int pageinex,@Query("pageSize") int pageSize);

    /**
     * Reads a ranking through a form-encoded POST rather than a GET, sending activityId and
     * subActivityId as body fields. A null subActivityId is dropped from the body. The payload is
     * a ListEntity of AnniversarEntity. getPeakFamilyRank, by contrast, uses a GET and returns a
     * bare List of the same entity type, so each caller unwraps a differently shaped response.
     */
    @FormUrlEncoded
    @POST("api-app/v1/activity/getFlowerRoomRank")
    Observable<ResultEntity<ListEntity<AnniversarEntity>>> getFlowerRoomRank(@Field("activityId") String activityId,@Field("subActivityId") String subActivityId);

    /**
     * 修改房间状态
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/changeRoomState")
    Observable<ResultEntity> changeRoomState(@Field("roomId") String roomId, @Field("state") Integer state);

    /**
     * 关闭任务弹窗
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/closeTaskWindow")
    Observable<ResultEntity> closeTaskWindow(@Field("roomId") String roomId);

    /**
     * 红包模式: grabAll 1 everyone in the room may grab, 0 only the users on seats
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/setRedEnvelopeMode")
    Observable<ResultEntity> setRedEnvelopeMode(@Field("roomId") String roomId, @Field("grabAll") int grabAll);

    /**
     * 更新管理员人数
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/updateManagerCount")
    Observable<ResultEntity> updateManagerCount(@Field("redBagId") String redBagId,
                                                @Field("seatIndex") int seatIndex,
                                                @Field("activityId") String activityId);

    /**
     * 修改房间名称、公告、封面和标签 (the editRoom endpoint)
     */
    @FormUrlEncoded
    @POST("api-app/v1/rtc/editRoom")
    Observable<ResultEntity> updateRoomInfo(@Field("roomId") String roomId,
                                            @Field("roomName") String roomName,
                                            @Field("roomRule") String roomRule,
                                            @Field("roomCover") String roomCover,
                                            @Field("tagList") String tagList);

    /**
     * 房间贡献榜
     */
    @GET("api-app/v1/rtc/getContributeList")
    Observable<ResultEntity<ListOnlineEntity<SeatUserEntity>>> getContributeList(@Query("roomId") String roomId);
}
