/*
 * Declares Retrofit endpoints for login and account setup, SMS codes, phone binding, app version
 * and device reporting, and the upload configurations fetched before media is sent. GET methods
 * put their arguments in the query string, and POST methods with arguments send them as
 * URL-encoded form fields. Every call yields an RxJava Observable of ResultEntity. Where the type
 * argument is left off, as for phone binding and activation, callers get the wrapper with no typed
 * payload. Password, SMS, third-party and one-key login, and setPassword, all return LoginEntity,
 * so their results can be handled the same way.
 */
package app.http;

import com.dornera.app.entity.AreaCodeENtity;
import com.dornera.app.entity.CodeEntity;
import com.dornera.app.entity.ImageUploadEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.LoginEntity;
import com.dornera.app.entity.SuggestTypeEntity;
import com.dornera.app.entity.VersionEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import x.lib.retrofit.ResultEntity;
import io.reactivex.Observable;

public interface AppCommonApi {
    /**
     * This method and the other upload-config methods share the ImageUploadEntity result. They
     * differ only by path and, for reports and avatars, by one query parameter, so a new media
     * kind would follow the same shape.
     */
    @GET("api-common/v1/data/getUserAuthUploadConfig")
    Observable<ResultEntity<ImageUploadEntity>> getUserAuthUploadConfig();

    /**
     * Java parameter names differ from the wire names: phone is sent as newPhone and
     * verificationCode as code. Renaming a parameter never changes the request, but changing an
     * annotation does.
     */
    @FormUrlEncoded
    @POST("api-app/v1/user/changeBindPhone")
    Observable<ResultEntity> changeBindPhone(@Field("newPhone") String phone,
                                                  @Field("code") String verificationCode,
                                                  @Field("countryId") String countryId);

    /**
     * versionNum is a primitive int, so it is always present in the query string, even when it is
     * zero.
     */
    @GET("api-common/v1/data/getAppVersionNew")
    Observable<ResultEntity<VersionEntity>> getAppVersionNew(@Query("versionNum") int versionCode);

    @POST("api-common/v1/login/activation")
    Observable<ResultEntity> activation();

    /**
     * Arguments bind by position to eight form fields, so callers must keep this order. isDevSend
     * goes out as the text true or false and codeType as a decimal number. A null String such as
     * sessionId, sig or token leaves that field out of the body.
     */
    @FormUrlEncoded
    @POST("api-common/v1/login/sendSmsCode")
    Observable<ResultEntity<CodeEntity>> sendSmsCode(@Field("phone") String phone,
                                                       @Field("codeType") int codeType,
                                                       @Field("isDevSend") boolean isDevSend,
                                                       @Field("countryId") String countryId,
                                                       @Field("sessionId") String sessionId,
                                                       @Field("sig") String sig,
                                                       @Field("token") String token,
                                                       @Field("scene") String scene);

    /**
     * The payload type is String, so the token arrives as a plain value inside ResultEntity rather
     * than in an entity object.
     */
    @GET("api-common/v1/login/getRtmToken")
    Observable<ResultEntity<String>> getRtmToken();


    @GET("api-common/v1/data/getFeedVideoUploadConfig")
    Observable<ResultEntity<ImageUploadEntity>> getFeedVideoUploadConfig();

    @GET("api-common/v1/data/getFeedImageUploadConfig")
    Observable<ResultEntity<ImageUploadEntity>> getFeedImageUploadConfig();

    @GET("api-common/v1/data/getReportUploadConfig")
    Observable<ResultEntity<ImageUploadEntity>> getReportUploadConfig(@Query("userId") String userId);

    @GET("api-common/v1/data/getCountryPhoneCode")
    Observable<ResultEntity<ListEntity<AreaCodeENtity>>> getCountryPhoneCode();

    @FormUrlEncoded
    @POST("api-common/v1/login/setPassword")
    Observable<ResultEntity<LoginEntity>> setPassword(@Field("password") String password);

    @GET("api-common/v1/data/getSkillVoiceUploadConfig")
    Observable<ResultEntity<ImageUploadEntity>> getSkillVoiceUploadConfig();

    @FormUrlEncoded
    @POST("api-app/v1/user/verifyBindNext")
    Observable<ResultEntity> verifyBindNext(@Field("code") String verificationCode,
                                                 @Field("countryId") String countryId);

    /**
     * isGif is an int rather than a boolean, so callers pass a number, and it is always sent.
     */
    @GET("api-common/v1/data/getUserAvatarUploadConfig")
    Observable<ResultEntity<ImageUploadEntity>> getUserAvatarUploadConfig(@Query("isGif") int isGif);

    @FormUrlEncoded
    @POST("api-common/v1/login/byPassword")
    Observable<ResultEntity<LoginEntity>> loginByPassword(@Field("phone") String phone,
                                                               @Field("password") String password,
                                                               @Field("countryId") String countryId);

    /**
     * When inviteCode or refreshToken is null, Retrofit drops that field from the body; an empty
     * string still sends the field with an empty value.
     */
    @FormUrlEncoded
    @POST("api-common/v1/login/bySmsCode")
    Observable<ResultEntity<LoginEntity>> loginBySmsCode(@Field("phone") String phone,
                                                              @Field("code") String code,
                                                              @Field("inviteCode") String inviteCode,
                                                              @Field("refreshToken") String refreshToken,
                                                              @Field("countryId") String countryId);

    @FormUrlEncoded
    @POST("api-common/v1/login/byThirdPartyOAuth")
    Observable<ResultEntity<LoginEntity>> loginByThirdPartyOAuth(@Field("type") int type,
                                                                      @Field("code") String code,
                                                                      @Field("inviteCode") String inviteCode);

    @GET("api-common/v1/data/getRtcRoomCoverUploadConfig")
    Observable<ResultEntity<ImageUploadEntity>> getRtcRoomCoverUploadConfig();

    @GET("api-common/v1/data/getSkillImagePhotoUploadConfig")
    Observable<ResultEntity<ImageUploadEntity>> getSkillImagePhotoUploadConfig();

    /**
     * 获取视频封面上传配置
     */
    @GET("api-common/v1/data/getFeedVideoCoverUploadConfig")
    Observable<ResultEntity<ImageUploadEntity>> getFeedVideoCoverUploadConfig();

    /**
     * 建议反馈类型列表
     */
    @GET("api-common/v1/data/getSuggestTypeList")
    Observable<ResultEntity<ListEntity<SuggestTypeEntity>>> getSuggestTypeList();

    /**
     * 建议反馈上传配置
     */
    @GET("api-common/v1/data/getSuggestUploadConfig")
    Observable<ResultEntity<ImageUploadEntity>> getSuggestUploadConfig();

    @FormUrlEncoded
    @POST("api-common/v1/login/byOneKey")
    Observable<ResultEntity<LoginEntity>> loginByOneKey(@Field("cert") String cert,
                                                              @Field("inviteCode") String inviteCode
    );

    /**
     * 上报设备信息 (the device is described by the request's common headers)
     */
    @POST("api-common/v1/data/uploadDeviceInfo")
    Observable<ResultEntity> uploadDeviceInfo();
}
