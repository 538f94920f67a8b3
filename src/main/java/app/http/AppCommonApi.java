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
import n5.f_2;

/**
 * Paths under api-common and api-app share the same base URL.
 */
public interface AppCommonApi {
    @GET("api-common/v1/data/getUserAuthUploadConfig")
    f_2<ResultEntity<ImageUploadEntity>> getUserAuthUploadConfig();

    /**
     * phone goes out as newPhone and verificationCode as code.
     */
    @FormUrlEncoded
    @POST("api-app/v1/user/changeBindPhone")
    f_2<ResultEntity> changeBindPhone(@Field("newPhone") String phone,
                                                  @Field("code") String verificationCode,
                                                  @Field("countryId") String countryId);

    /**
     * versionCode is sent under the name versionNum.
     */
    @GET("api-common/v1/data/getAppVersionNew")
    f_2<ResultEntity<VersionEntity>> getAppVersionNew(@Query("versionNum") int versionCode);

    @POST("api-common/v1/login/activation")
    f_2<ResultEntity> activation();

    /**
     * isDevSend is form-encoded as the text true or false. Null sessionId, sig, token or scene
     * values are left out of the body.
     */
    @FormUrlEncoded
    @POST("api-common/v1/login/sendSmsCode")
    f_2<ResultEntity<CodeEntity>> sendSmsCode(@Field("phone") String phone,
                                                       @Field("codeType") int codeType,
                                                       @Field("isDevSend") boolean isDevSend,
                                                       @Field("countryId") String countryId,
                                                       @Field("sessionId") String sessionId,
                                                       @Field("sig") String sig,
                                                       @Field("token") String token,
                                                       @Field("scene") String scene);

    @GET("api-common/v1/login/getRtmToken")
    f_2<ResultEntity<String>> getRtmToken();


    @GET("api-common/v1/data/getFeedVideoUploadConfig")
    f_2<ResultEntity<ImageUploadEntity>> getFeedVideoUploadConfig();

    @GET("api-common/v1/data/getFeedImageUploadConfig")
    f_2<ResultEntity<ImageUploadEntity>> getFeedImageUploadConfig();

    @GET("api-common/v1/data/getReportUploadConfig")
    f_2<ResultEntity<ImageUploadEntity>> getReportUploadConfig(@Query("userId") String userId);

    @GET("api-common/v1/data/getCountryPhoneCode")
    f_2<ResultEntity<ListEntity<AreaCodeENtity>>> getCountryPhoneCode();

    @FormUrlEncoded
    @POST("api-common/v1/login/setPassword")
    f_2<ResultEntity<LoginEntity>> setPassword(@Field("password") String password);

    @GET("api-common/v1/data/getSkillVoiceUploadConfig")
    f_2<ResultEntity<ImageUploadEntity>> getSkillVoiceUploadConfig();

    @FormUrlEncoded
    @POST("api-app/v1/user/verifyBindNext")
    f_2<ResultEntity> verifyBindNext(@Field("code") String verificationCode,
                                                 @Field("countryId") String countryId);

    /**
     * isGif is an int rather than a boolean, so the server receives a number.
     */
    @GET("api-common/v1/data/getUserAvatarUploadConfig")
    f_2<ResultEntity<ImageUploadEntity>> getUserAvatarUploadConfig(@Query("isGif") int isGif);

    @FormUrlEncoded
    @POST("api-common/v1/login/byPassword")
    f_2<ResultEntity<LoginEntity>> loginByPassword(@Field("phone") String phone,
                                                               @Field("password") String password,
                                                               @Field("countryId") String countryId);

    /**
     * A null inviteCode or refreshToken is omitted from the form, so both can be left empty.
     */
    @FormUrlEncoded
    @POST("api-common/v1/login/bySmsCode")
    f_2<ResultEntity<LoginEntity>> loginBySmsCode(@Field("phone") String phone,
                                                              @Field("code") String code,
                                                              @Field("inviteCode") String inviteCode,
                                                              @Field("refreshToken") String refreshToken,
                                                              @Field("countryId") String countryId);

    /**
     * type selects the third-party provider as an int code, and code is sent as given.
     */
    @FormUrlEncoded
    @POST("api-common/v1/login/byThirdPartyOAuth")
    f_2<ResultEntity<LoginEntity>> loginByThirdPartyOAuth(@Field("type") int type,
                                                                      @Field("code") String code,
                                                                      @Field("inviteCode") String inviteCode);

    @GET("api-common/v1/data/getRtcRoomCoverUploadConfig")
    f_2<ResultEntity<ImageUploadEntity>> getRtcRoomCoverUploadConfig();

    @GET("api-common/v1/data/getSkillImagePhotoUploadConfig")
    f_2<ResultEntity<ImageUploadEntity>> getSkillImagePhotoUploadConfig();

    /**
     * 获取视频封面上传配置
     */
    @GET("api-common/v1/data/getFeedVideoCoverUploadConfig")
    f_2<ResultEntity<ImageUploadEntity>> getFeedVideoCoverUploadConfig();

    /**
     * 建议反馈类型列表
     */
    @GET("api-common/v1/data/getSuggestTypeList")
    f_2<ResultEntity<ListEntity<SuggestTypeEntity>>> getSuggestTypeList();

    /**
     * 建议反馈上传配置
     */
    @GET("api-common/v1/data/getSuggestUploadConfig")
    f_2<ResultEntity<ImageUploadEntity>> getSuggestUploadConfig();

    /**
     * Sends only cert and inviteCode, with no phone or countryId, unlike the other login calls.
     */
    @FormUrlEncoded
    @POST("api-common/v1/login/byOneKey")
    f_2<ResultEntity<LoginEntity>> loginByOneKey(@Field("cert") String cert,
                                                              @Field("inviteCode") String inviteCode
    );
}
