/*
 * Declares Retrofit GETs for aggregated messages, nobility privileges and the user's font color.
 */
package app.http;

import io.reactivex.Observable;

import com.dornera.app.entity.MsgAggregData;
import com.dornera.app.entity.NobilityPrivilegeData;
import com.dornera.app.entity.NobleColorEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import x.lib.retrofit.ResultEntity;

public interface NobilityApi {

    @GET("api-app/v1/nobility/messageAggregation")
    Observable<ResultEntity<MsgAggregData>> getMessageAggregation();

    @GET("api-app/v1/nobility/getUserNobilityPrivilege")
    Observable<ResultEntity<NobilityPrivilegeData>> getUserNobilityPrivilege(@Query("userId") String userId);

    /**
     * Uses the same path as getUserNobilityPrivilege but sends no userId query at all; the two
     * methods differ only in that parameter.
     */
    @GET("api-app/v1/nobility/getUserNobilityPrivilege")
    Observable<ResultEntity<NobilityPrivilegeData>> getSelfNobilityPrivilege();

    @GET("api-app/v1/user/getFontColor")
    Observable<ResultEntity<NobleColorEntity>> getFontColor();

}
