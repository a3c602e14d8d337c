/*
 * Member-centre data layer: the constructor builds one UserRequestService, and each method
 * forwards its arguments in order to one service call and returns that Observable untouched. The
 * account calls (login, register, SMS, password, phone binding, profile) all answer with
 * UserCommonResponseDTO, and the rest return their own response types. Only bindNewPhone,
 * changePassword and fetchUserInfo take a token argument. No scheduler or error mapping is applied
 * here.
 */
package com.welronia.general.mine.mvvm.model;

import android.app.Application;

import com.welronia.general.commonbiz.http.object.base.page.BaseListBean;
import com.welronia.general.commonbiz.http.object.base.page.BaseListResponseDTO;
import com.welronia.general.commonbiz.http.object.dto.UserCommonResponseDTO;
import com.welronia.general.commonbiz.http.object.dto.UserInfoResponseDto;
import com.welronia.general.commonbiz.http.object.dto.ValidateRealNameResponseDto;
import com.welronia.general.commonbiz.mvvm.model.CommonRepository;
import com.welronia.general.mine.http.UserRequestService;
import com.welronia.general.mine.http.bean.MsgListItemBean;
import com.welronia.general.mine.http.dto.MineLicenseAndPropertyResponseDto;
import com.welronia.general.mine.http.dto.SettingConfigResponseDto;
import com.welronia.general.mine.http.dto.SettingUpLoadIconResponse;
import com.welronia.general.mine.http.vo.MsgListItemVo;

import io.reactivex.Observable;
import okhttp3.MultipartBody;

/**
 * Repository of the member centre (UserRequestService).
 */
public class MineApi extends CommonRepository {

    private final UserRequestService service;

    public MineApi(Application application) {
        super(application);
        service = create(UserRequestService.class);
    }

    /** 密码登录. */
    public Observable<UserCommonResponseDTO> loginByPassword(String phone, String password) {
        // Phone and password go through as given; nothing here hashes or trims them.
        return service.login(phone, password);
    }

    /** 验证码登录. */
    public Observable<UserCommonResponseDTO> loginBySmsCode(String phone, String code) {
        // Returns the same response type as password login, so one handler can serve both login
        // paths.
        return service.checkLoginVerifyCode(phone, code);
    }

    /** 验证码注册. */
    public Observable<UserCommonResponseDTO> registerBySmsCode(String phone, String code) {
        // Takes the same phone-plus-code shape as SMS login but calls a separate endpoint.
        return service.checkRegistVerifyCode(phone, code);
    }

    /** 发送短信验证码. */
    public Observable<UserCommonResponseDTO> sendSmsCode(String phone) {
        // Takes only the phone; the code-taking methods in this class expect a code that was
        // obtained separately.
        return service.sendSmsCode(phone);
    }

    /** 短信验证码设置密码 (forgot / set password). */
    public Observable<UserCommonResponseDTO> setPasswordBySmsCode(String mobile, String password, String code) {
        // The argument order here is mobile, password, code, matching the order of
        // verifyCode4SetPwd.
        return service.verifyCode4SetPwd(mobile, password, code);
    }

    /** 更换手机号. */
    public Observable<UserCommonResponseDTO> bindNewPhone(String token, String mobile, String code) {
        // The token is passed explicitly, followed by the new mobile number and its code.
        return service.bindNewPhone(token, mobile, code);
    }

    /** 修改密码. */
    public Observable<UserCommonResponseDTO> changePassword(String token, String oldPassword, String newPassword) {
        return service.changePassword(token, oldPassword, newPassword);
    }

    /** 三方账号绑定手机. */
    public Observable<UserCommonResponseDTO> postRelatePhone(String mobile, String code, String socialType, String socialId) {
        // socialType and socialId identify the third-party account being linked, and they are
        // passed on as given.
        return service.thirdPlatBindPhone(mobile, code, socialType, socialId);
    }

    /** 修改资料, fields in the service's order; null fields are not sent. */
    public Observable<UserCommonResponseDTO> postUpdateUserInfo(String nickName, String avatar, String sex, String profession, String address, String inviteCode) {
        return service.upDateUserInfo(nickName, avatar, sex, profession, address, inviteCode);
    }

    public Observable<UserCommonResponseDTO> postUpdateProfile(String userId, String nickName, String sign, String avatar) {
        return service.upDateUserInfo(nickName, avatar, null, null, null, null);
    }

    public Observable<SettingUpLoadIconResponse> postUploadIcon(MultipartBody.Part part) {
        // The multipart part arrives ready-made; this method adds nothing to it.
        return service.getUpLoadIconData(part);
    }

    public Observable<UserInfoResponseDto> fetchUserInfo(String token) {
        // The token is the only input; it is forwarded without any check.
        return service.getUserInfo(token);
    }

    public Observable<SettingConfigResponseDto> fetchSettingConfig() {
        return service.getUserSettingConfig();
    }

    public Observable<MineLicenseAndPropertyResponseDto> fetchLicenceAndProperty() {
        return service.getMineLicenseAndPropertyList();
    }

    /** 消息列表: type ("0" mine, "1" system, "2" push), page, page size. */
    public Observable<BaseListResponseDTO<BaseListBean<MsgListItemBean, MsgListItemVo>>> fetchMsgList(String type, String page, String size) {
        // All three values are strings passed straight through; each page of the response pairs
        // MsgListItemBean with MsgListItemVo.
        return service.getMsgList(type, page, size);
    }

    /** 实名查询 (queryRealName): id number and name. */
    public Observable<ValidateRealNameResponseDto> fetchRealName(String idCard, String name) {
        // Takes only two arguments, the ID-card number first and the name second.
        return service.validateRealName(idCard, name);
    }

    /** 实名认证 (validateRealName): id number, name and face photo. */
    public Observable<ValidateRealNameResponseDto> postValidateRealName(String idCard, String name, String photo) {
        // The photo is passed as a string, so its encoding is whatever the caller supplies.
        return service.validateRealIndividual(idCard, name, photo);
    }
}
