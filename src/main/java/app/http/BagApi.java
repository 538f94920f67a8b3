/*
 * Declares Retrofit GET endpoints that list what a user holds in their bag: medals, props,
 * headwear, gifts, ornaments, mounts and chat bubbles. Each list comes as a ListEntity of BagItem,
 * parameterised by the item's entity type, so one wrapper shape serves every kind.
 * getPropsQuantity instead returns a single quantity entity.
 */
package app.http;

import com.dornera.app.entity.BagItem;
import com.dornera.app.entity.BubbleEntity;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.HeadwearEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.MedalEntity;
import com.dornera.app.entity.MountsEntity;
import com.dornera.app.entity.OrnamentEntity;
import com.dornera.app.entity.PropsEntity;
import com.dornera.app.entity.PropsQuantityEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import x.lib.retrofit.ResultEntity;
import io.reactivex.Observable;

/**
 * getPropsListByType and getPropsList call the same path. The first sends propsType as a String,
 * and the second sends no propsType at all. getPropsQuantity and getOrnamentList take propsType as
 * an int that is always sent.
 */
public interface BagApi {

    /**
     * 背包-勋章列表
     */
    @GET("api-app/v1/bag/getMedalList")
    Observable<ResultEntity<ListEntity<BagItem<MedalEntity>>>> getMedalList();


    /**
     * 获取道具背包列表
     *
     * @param propsType 道具类型
     * @return 道具背包列表
     */
    @GET("api-app/v1/bag/getPropsList")
    Observable<ResultEntity<ListEntity<BagItem<PropsEntity>>>> getPropsListByType(@Query("propsType") String propsType);

    /**
     * 获取道具数量
     *
     * @param propsType 道具类型
     * @return
     */
    @GET("api-app/v1/bag/getPropsQuantity")
    Observable<ResultEntity<PropsQuantityEntity>> getPropsQuantity(@Query("propsType") int propsType);

    /**
     * 获取头饰背包列表
     */
    @GET("api-app/v1/bag/getHeadwearList")
    Observable<ResultEntity<ListEntity<BagItem<HeadwearEntity>>>> getHeadwearList(@Query("userId") String userId);

    /**
     * 礼物背包
     */
    @GET("api-app/v1/bag/getGiftList")
    Observable<ResultEntity<ListEntity<BagItem<GiftEntity>>>> getGiftList();

    /**
     * 获取饰品背包列表
     *
     * @param propsType 饰品类型
     */
    @GET("api-app/v1/bag/getOrnamentList")
    Observable<ResultEntity<ListEntity<BagItem<OrnamentEntity>>>> getOrnamentList(@Query("propsType") int propsType);


    /**
     * 获取坐骑背包列表
     */
    @GET("api-app/v1/bag/getMountsList")
    Observable<ResultEntity<ListEntity<BagItem<MountsEntity>>>> getMountsList(@Query("userId") String userId);

    /**
     * 获取道具背包列表
     */
    @GET("api-app/v1/bag/getPropsList")
    Observable<ResultEntity<ListEntity<BagItem<PropsEntity>>>> getPropsList();


    /**
     * userId is a String query parameter, so passing null sends the request without any userId.
     */
    @GET("api-app/v1/bag/getChatBubbleList")
    Observable<ResultEntity<ListEntity<BagItem<BubbleEntity>>>> getChatBubbleList(@Query("userId") String userId);
}
