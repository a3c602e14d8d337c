/*
 * Backs the SMS check of the safety lock on top of CommonRepository. sendVerifyCode and verifyCode
 * each post a successful answer to their own event. Refusals and network errors from both go to
 * one shared error event. The callback posts no loading events, so any loading UI is up to the
 * page.
 */
package com.welronia.general.commonbiz.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.welronia.general.common.event.SingleLiveEvent;
import com.welronia.general.commonbiz.http.object.dto.UserCommonResponseDTO;
import com.welronia.general.commonbiz.mvvm.model.CommonRepository;
import com.welronia.general.commonbiz.mvvm.model.HttpCallback;

/**
 * Posts results with setValue, which works here because CommonRepository.request calls back on the
 * main thread.
 */
public class CommonViewModel extends BaseViewModel<CommonRepository> {

    /**
     * Both events are created lazily through createLiveData, like those in BaseViewModel.
     */
    private SingleLiveEvent<UserCommonResponseDTO> sendCodeLiveData, verifyLiveData;
    private SingleLiveEvent<String> errorLiveData;

    public CommonViewModel(@NonNull Application application, CommonRepository repository) {
        super(application, repository);
    }

    public SingleLiveEvent<UserCommonResponseDTO> getSendCodeLiveData() {
        return sendCodeLiveData = createLiveData(sendCodeLiveData);
    }

    public SingleLiveEvent<UserCommonResponseDTO> getVerifyLiveData() {
        return verifyLiveData = createLiveData(verifyLiveData);
    }

    /**
     * The code of a refused request, or the message when there was no answer.
     */
    public SingleLiveEvent<String> getErrorLiveData() {
        return errorLiveData = createLiveData(errorLiveData);
    }

    public void sendVerifyCode(String mobile) {
        model.sendVerifyCode(mobile, callback(getSendCodeLiveData()));
    }

    public void verifyCode(String mobile, String code) {
        model.verifyCode(mobile, code, callback(getVerifyLiveData()));
    }

    /**
     * One factory serves both requests, so an observer of the error event cannot tell which
     * request failed.
     */
    private HttpCallback<UserCommonResponseDTO> callback(final SingleLiveEvent<UserCommonResponseDTO> result) {
        return new HttpCallback<UserCommonResponseDTO>() {
            @Override
            public void onSuccess(UserCommonResponseDTO data, String msg) {
                result.setValue(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                // Posts the server's code, not its message, so a wrong code shows up as "500".
                getErrorLiveData().setValue(code);
            }

            @Override
            public void onError(String msg) {
                // Unlike onFailure, this posts the readable message from the exception handler.
                getErrorLiveData().setValue(msg);
            }
        };
    }
}
