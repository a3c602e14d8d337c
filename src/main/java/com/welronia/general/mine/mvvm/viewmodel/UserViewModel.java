/*
 * Backs the user-account screens: password and SMS-code login, registration, setting and changing
 * passwords, phone binding, profile and avatar updates, real-name checks, settings, licence and
 * property data, and the message list. Each action method sends one request through model and
 * reports back by posting to a SingleLiveEvent that screens observe through the matching getter,
 * and by firing the base class's loading, dismiss or load-state events or showing a toast.
 * Requests take one of two routes: RxJava chains that run the call on Schedulers.io() and deliver
 * to consumers on the main thread, or model.request with an HttpCallback split into onSuccess,
 * onFailure and onError. Some events have several producers, updateResult above all, so an
 * observer must know which call it started.
 */
package com.welronia.general.mine.mvvm.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.blankj.utilcode.util.NetworkUtils;
import com.welronia.general.common.event.SingleLiveEvent;
import com.welronia.general.common.net.http.ExceptionHandler;
import com.welronia.general.common.util.ToastUtil;
import com.welronia.general.common.util.log.TLog;
import com.welronia.general.commonbiz.AppContextHolder;
import com.welronia.general.commonbiz.http.object.base.page.BaseListBean;
import com.welronia.general.commonbiz.http.object.base.page.BaseListResponseDTO;
import com.welronia.general.commonbiz.http.object.base.page.BaseListVo;
import com.welronia.general.commonbiz.http.object.bean.ValidateRealNameBean;
import com.welronia.general.commonbiz.http.object.dto.UserCommonResponseDTO;
import com.welronia.general.commonbiz.http.object.dto.UserInfoResponseDto;
import com.welronia.general.commonbiz.http.object.dto.ValidateRealNameResponseDto;
import com.welronia.general.commonbiz.http.object.vo.UserInfoVo;
import com.welronia.general.commonbiz.mvvm.model.HttpCallback;
import com.welronia.general.commonbiz.mvvm.viewmodel.BaseViewModel;
import com.welronia.general.mine.http.bean.MineLicenceAndPropertyAndActionBean;
import com.welronia.general.mine.http.bean.MsgListItemBean;
import com.welronia.general.mine.http.bean.SocialPlatTokenBean;
import com.welronia.general.mine.http.dto.MineLicenseAndPropertyResponseDto;
import com.welronia.general.mine.http.dto.SettingConfigResponseDto;
import com.welronia.general.mine.http.dto.SettingUpLoadIconResponse;
import com.welronia.general.mine.http.vo.MineLicenceAndPropertyVo;
import com.welronia.general.mine.http.vo.MsgListItemVo;
import com.welronia.general.mine.mvvm.model.MineApi;

import okhttp3.MultipartBody;

public class UserViewModel extends BaseViewModel<MineApi> {

    /**
     * Posted by loadLicenceAndProperty with the transformed data, and only when the reply carries
     * data.
     */
    private SingleLiveEvent<MineLicenceAndPropertyVo> licenceAndProperty;
    private SingleLiveEvent<SocialPlatTokenBean> socialPlatToken;
    private SingleLiveEvent<SocialPlatTokenBean> thirdPartyToken;
    /**
     * Posted by loadMsgList with the transformed page whenever the reply's data is non-null.
     */
    private SingleLiveEvent<BaseListVo<MsgListItemVo>> msgList;
    /**
     * Carries the failure or error text from loadMsgList.
     */
    private SingleLiveEvent<String> msgError;
    /**
     * Fed by three callers: loginByPassword on a "200" code, and the success callbacks of
     * relatePhone and updateProfile.
     */
    private SingleLiveEvent<UserCommonResponseDTO> updateResult;
    /**
     * Receives every non-null bindNewPhone reply, whatever its code, so observers must read the
     * code themselves.
     */
    private SingleLiveEvent<UserCommonResponseDTO> bindResult;
    /**
     * Holds only the message text of a "200" changePassword reply, not the whole response.
     */
    private SingleLiveEvent<String> changePasswordMessage;

    /**
     * 获取用户信息。
     */
    private SingleLiveEvent<UserInfoVo> userInfo;
    //修改用户信息更新是否成功
    private SingleLiveEvent<UserCommonResponseDTO> infoUpdateResult;
    //上传头像
    private SingleLiveEvent<String> uploadIconUrl;

    /**
     * Receives every non-null setPasswordBySmsCode reply regardless of its code.
     */
    private SingleLiveEvent<UserCommonResponseDTO> setPasswordResult;

    /**
     * Posted by loginBySmsCode, and only on a "200" code.
     */
    private SingleLiveEvent<UserCommonResponseDTO> smsLoginResult;

    /**
     * Posted by register, and only on a "200" code.
     */
    private SingleLiveEvent<UserCommonResponseDTO> registerResult;

    /**
     * Holds the whole settings response object from loadSettingConfig, not just its data.
     */
    private SingleLiveEvent<SettingConfigResponseDto> settingConfig;
    //用户实名认证验证
    private SingleLiveEvent<ValidateRealNameBean> realNameResult;
    //实名认证查询
    private SingleLiveEvent<ValidateRealNameBean> realNameQuery;

    /**
     * Receives every non-null sendSmsCode reply regardless of its code.
     */
    private SingleLiveEvent<UserCommonResponseDTO> operationResult;

    /**
     * Every request below goes through model; its methods either return a stream this class
     * subscribes to or are handed to model.request together with a callback.
     */
    public UserViewModel(@NonNull Application application, MineApi mineApi) {
        super(application, mineApi);
    }

    /**
     * Each getter stores whatever createLiveData returns back into its field, so the next call
     * passes the stored event back in. The posting code also reaches the events only through these
     * getters and never reads a field directly.
     */
    public SingleLiveEvent<UserCommonResponseDTO> getOperationResult() {
        return operationResult = createLiveData(operationResult);
    }

    public SingleLiveEvent<SocialPlatTokenBean> getSocialPlatToken() {
        return socialPlatToken = createLiveData(socialPlatToken);
    }

    /**
     * The annotation silences the lint check for the Disposable that subscribe returns, which is
     * discarded here and in the other RxJava methods below.
     */
    @SuppressLint("CheckResult")
    public void loginByPassword(String phone, String password) {
        // observeOn moves the consumers, and the events they post, onto the main thread.
        // subscribeOn moves the request onto the Schedulers.io() scheduler no matter where it sits in the
        // chain.
        model.loginByPassword(phone, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The dialog shown here is hidden in doFinally, which runs after success,
                        // after an error or on disposal.
                        getLoadingDialogEvent().call();
                    }
                })
                .doFinally(() -> getDismissLoadingEvent().call())
                .subscribe(new Consumer<UserCommonResponseDTO>() {
                    @Override
                    public void accept(UserCommonResponseDTO userCommonResponseDTO) throws Exception {
                        if (userCommonResponseDTO != null) {
                            // The dismiss event fires here and once more from doFinally, so a
                            // non-null reply raises it twice.
                            getDismissLoadingEvent().call();
                            // The code is compared as a string, with the literal first, so a null
                            // code falls to the else branch instead of throwing. For example, a
                            // reply with code "500" shows its msg and posts nothing.
                            if ("200".equals(userCommonResponseDTO.getCode())) {
                                // A 200 result goes to updateResult, the same event updateProfile
                                // posts to, and not to registerResult.
                                getUpdateResult().setValue(userCommonResponseDTO);
                            } else {
                                // A non-200 reply only shows a toast, so updateResult observers
                                // are never told about a failed password login.
                                Toast.makeText(AppContextHolder.getContext(), userCommonResponseDTO.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, throwable -> {
                    // The toast shows the text ExceptionHandler derives from the throwable, while
                    // the log keeps the throwable's raw message.
                    ToastUtil.showToast(1, ExceptionHandler.handleException(throwable).getMessage());
                    TLog.e(throwable.getMessage());
                });
    }

    /**
     * Same chain as loginByPassword, including the loading dialog and the double dismiss, but a
     * "200" reply goes to smsLoginResult.
     */
    @SuppressLint("CheckResult")
    public void loginBySmsCode(String phone, String code) {
        model.loginBySmsCode(phone, code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getLoadingDialogEvent().call();
                    }
                })
                .doFinally(() -> {
                    getDismissLoadingEvent().call();
                })
                .subscribe(new Consumer<UserCommonResponseDTO>() {
                    @Override
                    public void accept(UserCommonResponseDTO userCommonResponseDTO) throws Exception {
                        if (userCommonResponseDTO != null) {
                            getDismissLoadingEvent().call();
                            if ("200".equals(userCommonResponseDTO.getCode())) {
                                getSmsLoginResult().setValue(userCommonResponseDTO);
                            } else {
                                Toast.makeText(AppContextHolder.getContext(), userCommonResponseDTO.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, throwable -> {
                    ToastUtil.showToast(1, ExceptionHandler.handleException(throwable).getMessage());
                    TLog.e(throwable.getMessage());
                });
    }

    /**
     * No dialog is shown here, yet every callback dismisses one, which pairs with a dialog the
     * caller showed. The result is posted on success and on failure, but not on error.
     */
    public void validateRealName(String idCard, String name, String photo) {
        model.request(model.postValidateRealName(idCard, name, photo), new HttpCallback<ValidateRealNameResponseDto>() {
            @Override
            public void onSuccess(ValidateRealNameResponseDto responseDto, String message) {
                getDismissLoadingEvent().call();
                // Posts the response's data field as it is; the shown code does not check it for
                // null.
                getRealNameResult().setValue(responseDto.data);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                getDismissLoadingEvent().call();
                // On failure observers get an empty ValidateRealNameBean rather than nothing, so
                // they must tell it apart from a real result by its contents.
                getRealNameResult().setValue(new ValidateRealNameBean());
            }

            @Override
            public void onError(String message) {
                getDismissLoadingEvent().call();
                // A transport-level error only shows a toast, and realNameResult stays silent.
                ToastUtil.showToast(1, message);
            }
        });
    }

    /**
     * Unlike validateRealName, both failure paths only toast, so realNameQuery is posted only on
     * success.
     */
    public void queryRealName(String idCard, String name) {
        model.request(model.fetchRealName(idCard, name), new HttpCallback<ValidateRealNameResponseDto>() {
            @Override
            public void onSuccess(ValidateRealNameResponseDto responseDto, String message) {
                getDismissLoadingEvent().call();
                getRealNameQuery().setValue(responseDto.data);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                getDismissLoadingEvent().call();
                ToastUtil.showToast(1, message);
            }

            @Override
            public void onError(String message) {
                getDismissLoadingEvent().call();
                ToastUtil.showToast(1, message);
            }
        });
    }

    /**
     * None of the callbacks fire the dismiss event, so this suits a call made without a loading
     * dialog. A failure shows only a toast.
     */
    public void loadSettingConfig() {
        model.request(model.fetchSettingConfig(), new HttpCallback<SettingConfigResponseDto>() {
            @Override
            public void onSuccess(SettingConfigResponseDto configResponseDto, String message) {
                getSettingConfig().setValue(configResponseDto);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                ToastUtil.showToast(1, message);
            }

            @Override
            public void onError(String message) {
                ToastUtil.showToast(1, message);
            }
        });
    }

    public SingleLiveEvent<UserCommonResponseDTO> getBindResult() {
        return bindResult = createLiveData(bindResult);
    }

    public SingleLiveEvent<String> getChangePasswordMessage() {
        return changePasswordMessage = createLiveData(changePasswordMessage);
    }

    public SingleLiveEvent<MineLicenceAndPropertyVo> getLicenceAndProperty() {
        return licenceAndProperty = createLiveData(licenceAndProperty);
    }

    /**
     * Failures are reported through the base class's load-state event as STATE_FAILED rather than
     * as a toast, and no branch dismisses a dialog.
     */
    public void loadLicenceAndProperty() {
        model.request(model.fetchLicenceAndProperty(), new HttpCallback<MineLicenseAndPropertyResponseDto>() {
            @Override
            public void onSuccess(MineLicenseAndPropertyResponseDto responseDto, String message) {
                MineLicenceAndPropertyAndActionBean data = responseDto.getData();
                if (data != null) {
                    // transform turns the response bean into the view object that observers
                    // receive.
                    MineLicenceAndPropertyVo vo = data.transform();
                    getLicenceAndProperty().setValue(vo);
                } else {
                    // A successful reply with null data counts as a failure, just like onFailure
                    // and onError.
                    getLoadStateEvent().setValue(STATE_FAILED);
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                getLoadStateEvent().setValue(STATE_FAILED);
            }

            @Override
            public void onError(String message) {
                getLoadStateEvent().setValue(STATE_FAILED);
            }
        });
    }

    public SingleLiveEvent<UserCommonResponseDTO> getUpdateResult() {
        return updateResult = createLiveData(updateResult);
    }

    public SingleLiveEvent<String> getMsgError() {
        return msgError = createLiveData(msgError);
    }

    public SingleLiveEvent<BaseListVo<MsgListItemVo>> getMsgList() {
        return msgList = createLiveData(msgList);
    }

    /**
     * 获取第三方平台Token。
     */
    public SingleLiveEvent<SocialPlatTokenBean> getThirdPartyToken() {
        // Returns the same lazily stored event pattern as the other getters, for the third-party
        // token.
        return thirdPartyToken = createLiveData(thirdPartyToken);
    }

    /**
     * Carries either the server's real-name result or, after a failure, an empty bean.
     */
    public SingleLiveEvent<ValidateRealNameBean> getRealNameResult() {
        return realNameResult = createLiveData(realNameResult);
    }

    /**
     * Posted only by a successful queryRealName.
     */
    public SingleLiveEvent<ValidateRealNameBean> getRealNameQuery() {
        return realNameQuery = createLiveData(realNameQuery);
    }

    public SingleLiveEvent<SettingConfigResponseDto> getSettingConfig() {
        return settingConfig = createLiveData(settingConfig);
    }

    /**
     * Fed by every non-null updateUserInfo reply, including non-200 codes.
     */
    public SingleLiveEvent<UserCommonResponseDTO> getInfoUpdateResult() {
        return infoUpdateResult = createLiveData(infoUpdateResult);
    }

    /**
     * Holds the data string from a successful uploadIcon reply.
     */
    public SingleLiveEvent<String> getUploadIconUrl() {
        return uploadIconUrl = createLiveData(uploadIconUrl);
    }

    /**
     * Holds the view object that loadUserInfo builds from the whole user-info response.
     */
    public SingleLiveEvent<UserInfoVo> getUserInfo() {
        return userInfo = createLiveData(userInfo);
    }

    public SingleLiveEvent<UserCommonResponseDTO> getSetPasswordResult() {
        return setPasswordResult = createLiveData(setPasswordResult);
    }

    public SingleLiveEvent<UserCommonResponseDTO> getSmsLoginResult() {
        return smsLoginResult = createLiveData(smsLoginResult);
    }

    public SingleLiveEvent<UserCommonResponseDTO> getRegisterResult() {
        return registerResult = createLiveData(registerResult);
    }

    /**
     * Same flow as loginBySmsCode, but a "200" reply goes to registerResult, and non-200 messages
     * are shown through ToastUtil rather than Toast.makeText.
     */
    @SuppressLint("CheckResult")
    public void register(String phone, String code) {
        model.registerBySmsCode(phone, code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getLoadingDialogEvent().call();
                    }
                })
                .doFinally(() -> {
                    getDismissLoadingEvent().call();
                })
                .subscribe(new Consumer<UserCommonResponseDTO>() {
                    @Override
                    public void accept(UserCommonResponseDTO userCommonResponseDTO) throws Exception {
                        if (userCommonResponseDTO != null) {
                            getDismissLoadingEvent().call();
                            if ("200".equals(userCommonResponseDTO.getCode())) {
                                // Only here is registerResult posted, so a failed registration
                                // leaves its observers silent apart from the toast.
                                getRegisterResult().setValue(userCommonResponseDTO);
                            } else {
                                ToastUtil.showToast(1, userCommonResponseDTO.getMsg());
                            }
                        }
                    }
                }, throwable -> {
                    ToastUtil.showToast(1, ExceptionHandler.handleException(throwable).getMessage());
                    TLog.e(throwable.getMessage());
                });
    }

    /**
     * 三方账号绑定手机: a "200" answer (the new tokens) goes to updateResult, others are toasted.
     */
    public void relatePhone(String mobile, String code, String socialType, String socialId) {
        // No callback fires a dismiss event. Failure and error both toast the message, and only
        // onSuccess posts.
        model.request(model.postRelatePhone(mobile, code, socialType, socialId), new HttpCallback<UserCommonResponseDTO>() {
            @Override
            public void onSuccess(UserCommonResponseDTO responseDTO, String message) {
                getUpdateResult().setValue(responseDTO);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                ToastUtil.showToast(1, message);
            }

            @Override
            public void onError(String message) {
                ToastUtil.showToast(1, message);
            }
        });
    }

    @SuppressLint("CheckResult")
    public void setPasswordBySmsCode(String mobile, String password, String code) {
        // This chain has no doOnSubscribe or doFinally, so no dialog is shown here. The dismiss on
        // a non-null response pairs with a dialog the caller showed. An error dismisses it too and
        // is toasted.
        model.setPasswordBySmsCode(mobile, password, code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<UserCommonResponseDTO>() {
                    @Override
                    public void accept(UserCommonResponseDTO userCommonResponseDTO) throws Exception {
                        if (userCommonResponseDTO != null) {
                            getDismissLoadingEvent().call();
                            // The reply is posted whatever its code, so the screen decides between
                            // success and failure from the response itself.
                            getSetPasswordResult().setValue(userCommonResponseDTO);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getDismissLoadingEvent().call();
                        ToastUtil.showToast(1, ExceptionHandler.handleException(throwable).getMessage());
                        TLog.e(throwable.getMessage());
                    }
                });
    }

    /**
     * Unlike the chains with doOnSubscribe, nothing here shows a dialog, and the dismiss calls
     * below close one the caller opened.
     */
    @SuppressLint("CheckResult")
    public void updateUserInfo(@Nullable String nickName, @Nullable String avatar, @Nullable String sex, @Nullable String profession, @Nullable String address, @Nullable String inviteCode) {
        // Same flow as setPasswordBySmsCode: the caller shows the dialog, and every non-null
        // response reaches infoUpdateResult unchecked. Any argument may be null and is passed on
        // as is.
        model.postUpdateUserInfo(nickName, avatar, sex, profession, address, inviteCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<UserCommonResponseDTO>() {
                    @Override
                    public void accept(UserCommonResponseDTO userCommonResponseDTO) throws Exception {
                        if (userCommonResponseDTO != null) {
                            getDismissLoadingEvent().call();
                            getInfoUpdateResult().setValue(userCommonResponseDTO);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getDismissLoadingEvent().call();
                        ToastUtil.showToast(1, ExceptionHandler.handleException(throwable).getMessage());
                        TLog.e(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void sendSmsCode(String phone) {
        // Connectivity is checked before building the request. When offline it dismisses any open
        // dialog, shows a fixed no-network toast and returns without contacting the server, so
        // operationResult is not posted.
        if (!NetworkUtils.isConnected()) {
            getDismissLoadingEvent().call();
            ToastUtil.showToast("无网络连接");
            return;
        }
        model.sendSmsCode(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // This chain has no doFinally, so each consumer below must dismiss the
                        // dialog itself.
                        getLoadingDialogEvent().call();
                    }
                })
                .subscribe(new Consumer<UserCommonResponseDTO>() {
                    @Override
                    public void accept(UserCommonResponseDTO userCommonResponseDTO) throws Exception {
                        // Unlike the other chains, the dismiss runs before the null check, so the
                        // dialog closes even for a null reply.
                        getDismissLoadingEvent().call();
                        if (userCommonResponseDTO != null) {
                            // Any non-null reply is posted, whatever its code.
                            getOperationResult().setValue(userCommonResponseDTO);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getDismissLoadingEvent().call();
                        // The error path shows a fixed toast, not the error's own message, as well
                        // as logging.
                        Toast.makeText(AppContextHolder.getContext(), "获取失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                        TLog.e(throwable.getMessage());
                    }
                });

    }

    @SuppressLint("CheckResult")
    public void bindNewPhone(String token, String mobile, String code) {
        // Same flow as setPasswordBySmsCode. bindResult is fed only from here.
        model.bindNewPhone(token, mobile, code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<UserCommonResponseDTO>() {
                    @Override
                    public void accept(UserCommonResponseDTO userCommonResponseDTO) throws Exception {
                        if (userCommonResponseDTO != null) {
                            getDismissLoadingEvent().call();
                            // As with setPasswordBySmsCode, non-200 replies are posted here too
                            // and are not toasted.
                            getBindResult().setValue(userCommonResponseDTO);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getDismissLoadingEvent().call();
                        ToastUtil.showToast(1, ExceptionHandler.handleException(throwable).getMessage());
                        TLog.e(throwable.getMessage());
                    }
                });
    }

    /**
     * The token is passed straight to fetchUserInfo, and every branch dismisses a dialog the
     * caller opened.
     */
    public void loadUserInfo(String token) {
        model.request(model.fetchUserInfo(token), new HttpCallback<UserInfoResponseDto>() {
            @Override
            public void onSuccess(UserInfoResponseDto userInfoResponseDto, String message) {
                getDismissLoadingEvent().call();
                // The whole response DTO is transformed here, not a data field, unlike
                // loadLicenceAndProperty and loadMsgList.
                UserInfoVo userInfoVo = userInfoResponseDto.transform();
                getUserInfo().setValue(userInfoVo);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                getDismissLoadingEvent().call();
                ToastUtil.showToast(1, message);
            }

            @Override
            public void onError(String message) {
                getDismissLoadingEvent().call();
                // Both failure paths toast the message and leave userInfo unposted.
                ToastUtil.showToast(1, message);
            }
        });
    }

    /**
     * The part is passed on as built by the caller. Failure and error only dismiss the dialog,
     * with no toast and no event, so uploadIconUrl observers hear nothing when the upload fails.
     */
    public void uploadIcon(MultipartBody.Part part) {
        model.request(model.postUploadIcon(part), new HttpCallback<SettingUpLoadIconResponse>() {
            @Override
            public void onSuccess(SettingUpLoadIconResponse response, String message) {
                getDismissLoadingEvent().call();
                getUploadIconUrl().setValue(response.data);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                getDismissLoadingEvent().call();
            }

            @Override
            public void onError(String message) {
                getDismissLoadingEvent().call();
            }
        });
    }

    @SuppressLint("CheckResult")
    public void changePassword(String token, String oldPassword, String newPassword) {
        // Same flow as setPasswordBySmsCode. On a 200 code only the message text is posted, to
        // changePasswordMessage; other codes are toasted and post nothing.
        model.changePassword(token, oldPassword, newPassword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<UserCommonResponseDTO>() {
                    @Override
                    public void accept(UserCommonResponseDTO userCommonResponseDTO) throws Exception {
                        if (userCommonResponseDTO != null) {
                            getDismissLoadingEvent().call();
                            if ("200".equals(userCommonResponseDTO.getCode())) {
                                // An observer of changePasswordMessage receives a plain string and
                                // cannot see the response code.
                                getChangePasswordMessage().setValue(userCommonResponseDTO.getMsg());
                            } else {
                                ToastUtil.showToast(1, userCommonResponseDTO.getMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getDismissLoadingEvent().call();
                        ToastUtil.showToast(1, ExceptionHandler.handleException(throwable).getMessage());
                        TLog.e(throwable.getMessage());
                    }
                });
    }

    public void loadMsgList(int type, int page) {
        // Type and page are sent as strings. For example, loadMsgList(2, 20) sends "2", "20" and
        // the fixed page size "10".
        model.request(model.fetchMsgList("" + type, "" + page, "10"), new HttpCallback<BaseListResponseDTO<BaseListBean<MsgListItemBean, MsgListItemVo>>>() {
            @Override
            public void onSuccess(BaseListResponseDTO<BaseListBean<MsgListItemBean, MsgListItemVo>> baseListBeanBaseListResponseDTO, String message) {
                BaseListBean<MsgListItemBean, MsgListItemVo> data = baseListBeanBaseListResponseDTO.getData();
                // A reply with null data posts neither msgList nor msgError, so the screen gets no
                // event at all for it.
                if (data != null) {
                    // The raw BaseListVo returned by transform is posted to the typed msgList
                    // event.
                    BaseListVo vo = data.transform();
                    getMsgList().setValue(vo);
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                // onFailure and onError both report through msgError, so observers cannot tell them
                // apart.
                TLog.e(message);
                // The same text is logged and then posted, so the screen can show or ignore it.
                getMsgError().setValue(message);
            }

            @Override
            public void onError(String message) {
                TLog.e(message);
                getMsgError().setValue(message);
            }
        });
    }

    public void updateProfile(String userId, String nickname, String sign, String avatar) {
        // Failures only dismiss the dialog. Success shares updateResult with loginByPassword.
        model.request(model.postUpdateProfile(userId, nickname, sign, avatar), new HttpCallback<UserCommonResponseDTO>() {
            @Override
            public void onSuccess(UserCommonResponseDTO userCommonResponseDTO, String message) {
                getDismissLoadingEvent().call();
                // The response is posted without checking its code, and observers share this event
                // with loginByPassword and relatePhone.
                getUpdateResult().setValue(userCommonResponseDTO);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                // Neither failure path toasts or posts, so the screen only sees its dialog close.
                getDismissLoadingEvent().call();
            }

            @Override
            public void onError(String message) {
                getDismissLoadingEvent().call();
            }
        });
    }
}
