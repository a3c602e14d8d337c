/*
 * Declares the Retrofit endpoints for account and profile work: password and SMS-code login, QQ
 * and WeChat sign-in and phone binding, profile edits and avatar upload, password and phone
 * resets, real-name checks, the message list and the mine-page card list. Retrofit generates the
 * implementation. Each call returns an RxJava Observable whose request is sent when it is
 * subscribed, so the Retrofit instance needs an RxJava call adapter. Every endpoint carries the
 * HOST2 header. Every path is relative, so it resolves against that instance's base URL. Only
 * getUserInfo, bindNewPhone and changePassword take the access token as a header argument; the
 * rest declare no token of their own.
 */
package com.welronia.general.mine.http;

import androidx.annotation.Nullable;

import io.reactivex.Observable;

import com.welronia.general.commonbiz.http.object.base.page.BaseListBean;
import com.welronia.general.commonbiz.http.object.base.page.BaseListResponseDTO;
import com.welronia.general.commonbiz.http.object.dto.UserCommonResponseDTO;
import com.welronia.general.commonbiz.http.object.dto.UserInfoResponseDto;
import com.welronia.general.commonbiz.http.object.dto.ValidateRealNameResponseDto;
import com.welronia.general.mine.http.bean.MsgListItemBean;
import com.welronia.general.mine.http.dto.MineLicenseAndPropertyResponseDto;
import com.welronia.general.mine.http.dto.SettingConfigResponseDto;
import com.welronia.general.mine.http.dto.SettingUpLoadIconResponse;
import com.welronia.general.mine.http.dto.SocialPlatTokenResponseDto;
import com.welronia.general.mine.http.vo.MsgListItemVo;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface UserRequestService {

    String HOST2 = "Host:Other";

    /**
     * 登录
     *
     * @param email
     * @param password
     * @return
     */
    @Headers({HOST2})
    @FormUrlEncoded
    @POST("general-entrance/member-center/app/login")
    Observable<UserCommonResponseDTO> login(
            @Field("username") String email,
            @Field("password") String password
    );


    /**
     * Fetches one page of messages through GET query parameters. type, pageNumber and pageSize are
     * passed as strings, and a null one is dropped from the query instead of being sent empty. The
     * type arguments pair the raw item MsgListItemBean with the MsgListItemVo that its transform
     * produces.
     */
    @Headers({HOST2})
    @GET("general-entrance/content-center/comment/personInformation")
    Observable<BaseListResponseDTO<BaseListBean<MsgListItemBean, MsgListItemVo>>> getMsgList(
            @Query("type") String type,
            @Query("pageNumber") String pageNumber,
            @Query("pageSize") String pageSize
    );


    /**
     * 三方app绑定手机号码
     *
     * @param mobile
     * @param code
     * @param socialType
     * @param socialId
     * @return
     */
    @Headers({HOST2})
    @FormUrlEncoded
    @POST("general-entrance/member-center/app/auth/sms/relate")
    Observable<UserCommonResponseDTO> thirdPlatBindPhone(
            @Field("mobile") String mobile,
            @Field("code") String code,
            @Field("socialType") String socialType,
            @Field("socialId") String socialId
    );

    /**
     * 获取第三方平台ToKen（QQ）
     *
     * @param openId   openId
     * @param username 昵称
     * @param avatar   头像URL
     * @return
     */
    @Headers({HOST2})
    @FormUrlEncoded
    @POST("general-entrance/member-center/app/social/qq/callback")
    Observable<SocialPlatTokenResponseDto> getQQToken(
            @Field("openId") String openId,
            @Field("username") String username,
            @Field("avatar") String avatar
    );

    /**
     * 获取第三方平台ToKen（微信）
     *
     * @param code code
     * @return
     */
    @Headers({HOST2})
    @FormUrlEncoded
    @POST("general-entrance/member-center/app/social/wechat/callback")
    Observable<SocialPlatTokenResponseDto> getWeChatToken(
            @Field("code") String code
    );

    /**
     * 上传设置用户头像
     *
     * @param photo
     * @return
     */
    @Headers({HOST2})
    @POST("general-entrance/member-center/app/member/img/upload")
    @Multipart
    Observable<SettingUpLoadIconResponse> getUpLoadIconData(
            @Part MultipartBody.Part photo);

    /**
     * 修改用户信息(昵称/头像/行业/地址/性别)
     *
     * @param nickName nickName
     * @param avatar   avatar
     * @return
     */

    @Headers({HOST2})
    @FormUrlEncoded
    @POST("general-entrance/member-center/app/member/edit")
    Observable<UserCommonResponseDTO> upDateUserInfo(
            @Field("nickName") @Nullable String nickName,
            @Field("avatar") @Nullable String avatar,
            @Field("sex") @Nullable String sex,
            @Field("profession") @Nullable String profession,
            @Field("address") @Nullable String address,
            @Field("inviteCode") @Nullable String inviteCode
    );

    /**
     * 获取用户信息
     *
     * @return
     */
    @Headers({HOST2})
    @GET("general-entrance/member-center/app/member/info")
    Observable<UserInfoResponseDto> getUserInfo(
            @Header("accessToken") String accessToken
    );

    /**
     * 用户设置配置接口
     *
     * @return 返回用户设置配置信息
     */
    @Headers({HOST2})
    @GET("general-entrance/member-center/app/settings/orig/data")
    Observable<SettingConfigResponseDto> getUserSettingConfig();

    /**
     * 修改手机号，验证新手机号验证码
     *
     * @param accessToken
     * @param mobile
     * @param code
     * @return
     */
    @Headers({HOST2})
    @FormUrlEncoded
    @POST("general-entrance/member-center/app/member/sms/tel/reset")
    Observable<UserCommonResponseDTO> bindNewPhone(@Header("accessToken") String accessToken,
                                          @Field("mobile") String mobile,
                                          @Field("code") String code);

    /**
     * 通过短信验证码设置密码
     *
     * @param mobile   手机号
     * @param password 密码
     * @param code     验证码
     * @return
     */
    @Headers({HOST2})
    @FormUrlEncoded
    @POST("general-entrance/member-center/app/member/sms/pass/reset")
    Observable<UserCommonResponseDTO> verifyCode4SetPwd(@Field("mobile") String mobile,
                                               @Field("password") String password,
                                               @Field("code") String code);

    /**
     * 修改密码
     *
     * @param oriPassword 原密码
     * @param newPassword 新密码
     * @return
     */
    @Headers({HOST2})
    @FormUrlEncoded
    @POST("general-entrance/member-center/app/member/pass/reset")
    Observable<UserCommonResponseDTO> changePassword(@Header("accessToken") String accessToken,
                                            @Field("oriPassword") String oriPassword,
                                            @Field("newPassword") String newPassword);

    /**
     * 发送短信验证码
     *
     * @param mobile 手机号
     * @return
     */
    @Headers({HOST2})
    @FormUrlEncoded
    @POST("general-entrance/member-center/app/auth/sms/send")
    Observable<UserCommonResponseDTO> sendSmsCode(@Field("mobile") String mobile);

    /**
     * 校验注册短信验证码
     *
     * @param mobile 手机号
     * @param code   验证码
     * @return
     */
    @Headers({HOST2})
    @FormUrlEncoded
    @POST("general-entrance/member-center/app/auth/sms/regist")
    Observable<UserCommonResponseDTO> checkRegistVerifyCode(@Field("mobile") String mobile,
                                                   @Field("code") String code);

    /**
     * Form-posts a mobile number and code to the SMS login path and yields the same
     * UserCommonResponseDTO as the password login. sendSmsCode is the only call here that posts a
     * mobile number alone.
     */
    @Headers({HOST2})
    @FormUrlEncoded
    @POST("general-entrance/member-center/app/auth/sms/login")
    Observable<UserCommonResponseDTO> checkLoginVerifyCode(@Field("mobile") String mobile,
                                                  @Field("code") String code);


    /**
     * 验证真名
     *
     * @param sfzmhm 身份证号码
     * @param xm     姓名
     * @return 返回认证结果
     */
    @Headers({HOST2})
    @FormUrlEncoded
    @POST("general-entrance/thirdapp-center/app/pubSecurity/certification")
    Observable<ValidateRealNameResponseDto> validateRealName(@Field("sfzmhm") String sfzmhm,
                                                    @Field("xm") String xm);

    /**
     * 验证真名（个人）
     *
     * @param sfzmhm 身份证号码
     * @param xm     姓名
     * @param photo  照片
     * @return 返回认证结果
     */
    @Headers({HOST2})
    @FormUrlEncoded
    @POST("general-entrance/thirdapp-center/app/pubSecurity/personCertification")
    Observable<ValidateRealNameResponseDto> validateRealIndividual(@Field("sfzmhm") String sfzmhm,
                                                          @Field("xm") String xm,
                                                          @Field("photo") String photo);


    /**
     * 获取我的证照、资产及底部操作列表
     *
     * @return
     */
    @Headers({HOST2})
    @POST("general-entrance/thirdapp-center/app/mine/mineList")
    Observable<MineLicenseAndPropertyResponseDto> getMineLicenseAndPropertyList();
}
