/*
 * Declares Retrofit GET endpoints for server-side configuration: skills, medals, bubbles, gift
 * tags, animations, room entrance effects, banners, posters, report reasons, coin type names, the
 * first-recharge entry and the initial configuration. None of them sends a body. Most lists come
 * as a ListEntity of the entity type. getCoinTypeNameMap instead returns a Map from Integer coin
 * type to String name.
 */
package app.http;

import com.dornera.app.entity.ActivityMedalEntity;
import com.dornera.app.entity.BannerEntity;
import com.dornera.app.entity.BubbleEntity;
import com.dornera.app.entity.ConfigInfo;
import com.dornera.app.entity.EnterEntity;
import com.dornera.app.entity.FirsrtRechargeConfig;
import com.dornera.app.entity.GiftAnimationEntity;
import com.dornera.app.entity.GiftTagEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.MedalEntity;
import com.dornera.app.entity.PosterEntity;
import com.dornera.app.entity.ReportEntity;
import com.dornera.app.entity.SkillEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;

import x.lib.retrofit.ResultEntity;
import io.reactivex.Observable;

/**
 * getBanners takes bannerPosition as a boxed Integer, so a null position, like a null categoryId,
 * drops that query parameter. getFirstRechargeEntry is the only path here that starts with a
 * slash. Retrofit resolves such a path from the host root instead of appending it to the base
 * URL's path.
 */
public interface ConfigApi {


    // 获取所有技能列表
    @GET("api-app/v1/config/getSkills")
    Observable<ResultEntity<ListEntity<SkillEntity>>> getSkills();

    // 获取所有勋章
    @GET("api-app/v1/config/getMedalList")
    Observable<ResultEntity<ListEntity<MedalEntity>>> getMedalList();

    /**
     * 泡泡配置列表
     */
    @GET("api-app/v1/config/getBubbleList")
    Observable<ResultEntity<ListEntity<BubbleEntity>>> getBubbleList();

    /**
     * 获取初始化配置信息
     */
    @GET("api-app/v1/config/getInitConfig")
    Observable<ResultEntity<ConfigInfo>> getInitConfig();


    /**
     * Takes no parameters and returns the same ListEntity of BannerEntity shape as getBanners, so
     * one handler can serve both.
     */
    @GET("api-app/v1/config/getOpenScreenBanners")
    Observable<ResultEntity<ListEntity<BannerEntity>>> getOpenScreenBanners();

    /**
     * 礼物树形标签列表
     */
    @GET("api-app/v1/config/getGiftTags")
    Observable<ResultEntity<ListEntity<GiftTagEntity>>> getGiftTags();


    /**
     * Banner列表
     *
     * @param bannerPosition Banner位置
     * @param categoryId     分类id
     */
    @GET("api-app/v1/config/getBanners")
    Observable<ResultEntity<ListEntity<BannerEntity>>> getBanners(@Query("bannerPosition") Integer bannerPosition,
                                                                       @Query("categoryId") String categoryId
    );

    /**
     * 获取海报列表
     */
    @GET("api-app/v1/config/getPosterImages")
    Observable<ResultEntity<ListEntity<PosterEntity>>> getPosterImages();


    /**
     * 金币名
     */
    @GET("api-app/v1/config/getCoinTypeNameMap")
    Observable<ResultEntity<Map<Integer, String>>> getCoinTypeNameMap();

    /**
     * 首充引导
     */
    @GET("/api-app/v1/config/getFirstRechargeEntry")
    Observable<ResultEntity<FirsrtRechargeConfig>> getFirstRechargeEntry();

    /**
     * 动画礼物列表
     */
    @GET("api-app/v1/config/getAnimations")
    Observable<ResultEntity<ListEntity<GiftAnimationEntity>>> getAnimations();

    /**
     * 进房间-动画
     */
    @GET("api-app/v1/config/getEntrances")
    Observable<ResultEntity<ListEntity<EnterEntity>>> getEntrances();
    /**
     * 用户举报类型列表
     */
    @GET("api-app/v1/config/getReportReasons")
    Observable<ResultEntity<ListEntity<ReportEntity>>> getReportReasons();

    /**
     * 活动勋章列表
     */
    @GET("api-app/v1/config/getActivitiesMedalList")
    Observable<ResultEntity<ListEntity<ActivityMedalEntity>>> getActivitiesMedalList();
}
