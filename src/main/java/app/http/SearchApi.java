package app.http;

import io.reactivex.Observable;

import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.MusicEntity;
import com.dornera.app.entity.NearByEntity;
import com.dornera.app.entity.RoomPageEntity;
import com.dornera.app.entity.SearchEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import x.lib.retrofit.ResultEntity;

/**
 * 搜索
 */
public interface SearchApi {

    /**
     * 搜索用户
     */
    @GET("api-app/v1/search/searchUser")
    Observable<ResultEntity<ListEntity<SearchEntity>>> searchUsers(@Query("keyword") String keyword,
                                                                   @Query("pageIndex") int pageIndex,
                                                                   @Query("pageSize") int pageSize);

    /**
     * 搜索用户 (same endpoint as searchUsers)
     */
    @GET("api-app/v1/search/searchUser")
    Observable<ResultEntity<ListEntity<SearchEntity>>> searchUser(@Query("keyword") String keyword,
                                                                  @Query("pageIndex") int pageIndex,
                                                                  @Query("pageSize") int pageSize);

    /**
     * 搜索房间
     */
    @GET("api-app/v1/search/searchRoom")
    Observable<ResultEntity<ListEntity<RoomPageEntity>>> searchRooms(@Query("keyword") String keyword,
                                                                     @Query("pageIndex") int pageIndex,
                                                                     @Query("pageSize") int pageSize);

    /**
     * 搜索音乐
     */
    @GET("api-app/v1/search/searchMusic")
    Observable<ResultEntity<ListEntity<MusicEntity>>> searchMusic(@Query("keyword") String keyword,
                                                                  @Query("pageIndex") int pageIndex,
                                                                  @Query("pageSize") int pageSize);

    /**
     * 搜索页的附近的人
     */
    @GET("api-app/v1/search/getNearbyList")
    Observable<ResultEntity<ListEntity<NearByEntity>>> getNearbyList();
}
