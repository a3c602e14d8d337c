/*
 * Runs four property queries through the PropertyService model and routes each outcome to lazily
 * created SingleLiveEvent streams for the UI to observe. Every query hands model.request a request
 * built by the model and an HttpCallback. On failure or error the callback logs the message and
 * posts it to the one error event that all four queries share. The detail queries dismiss loading
 * before publishing their payload. The license list query publishes only a non-empty result and
 * reports anything else as an error.
 */
package com.welronia.general.property.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.CollectionUtils;
import com.welronia.general.common.event.SingleLiveEvent;
import com.welronia.general.common.util.log.TLog;
import com.welronia.general.commonbiz.http.object.base.BaseResponseDTO;
import com.welronia.general.commonbiz.mvvm.model.HttpCallback;
import com.welronia.general.commonbiz.mvvm.viewmodel.BaseViewModel;
import com.welronia.general.property.http.DriveLicenseDetailBean;
import com.welronia.general.property.http.IdCardBean;
import com.welronia.general.property.httpobject.PropertyDriveLicenseResponseDto;
import com.welronia.general.property.httpobject.PropertyIdCardResponseDto;
import com.welronia.general.property.httpobject.PropertyLicenseListBean;
import com.welronia.general.property.httpobject.PropertyLicenseListResponseDto;
import com.welronia.general.property.httpobject.PropertyLicenseListVo;
import com.welronia.general.property.mvvm.model.PropertyService;

public class PropertyViewModel extends BaseViewModel<PropertyService> {
    /**
     * Each event field stays null until its getter first runs, so read the events through the
     * getters rather than these fields.
     */
    private SingleLiveEvent<DriveLicenseDetailBean> driveLicenseEvent;
    private SingleLiveEvent<IdCardBean> idCardEvent;
    private SingleLiveEvent<String> errorEvent;

    private SingleLiveEvent<PropertyLicenseListVo> licenseListEvent;

    public PropertyViewModel(@NonNull Application application, PropertyService model) {
        super(application, model);
    }

    public void queryCarLicense(String idCard) {
        // A successful query fires the dismiss-loading and content events and publishes no data.
        model.request(this.model.carLicenseRequest(idCard), new HttpCallback<BaseResponseDTO>() {
            @Override
            public void onSuccess(BaseResponseDTO responseDTO, String msg) {
                getDismissLoadingEvent().call();
                getContentEvent().call();
            }

            // The error code is dropped here, and observers receive only the message text.
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                TLog.e(errorMessage);
                getErrorLiveData().setValue(errorMessage);
            }

            @Override
            public void onError(String message) {
                TLog.e(message);
                getErrorLiveData().setValue(message);
            }
        });
    }

    /**
     * The idNumber is passed to driveLicenseRequest, and the response's data payload goes to the
     * drive-license event.
     */
    public void queryDriveLicense(String idNumber) {
        model.request(this.model.driveLicenseRequest(idNumber), new HttpCallback<PropertyDriveLicenseResponseDto>() {
            @Override
            public void onSuccess(PropertyDriveLicenseResponseDto propertyDriveLicenseResponseDto, String msg) {
                getDismissLoadingEvent().call();
                // Loading is dismissed first, then observers receive whatever getData returns,
                // including null.
                getDriveLicenseLiveData().setValue(propertyDriveLicenseResponseDto.getData());
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                TLog.e(errorMessage);
                getErrorLiveData().setValue(errorMessage);
            }

            @Override
            public void onError(String message) {
                TLog.e(message);
                getErrorLiveData().setValue(message);
            }
        });
    }

    /**
     * Follows the same pattern as queryDriveLicense but builds idCardRequest and publishes an
     * IdCardBean.
     */
    public void queryIdCard(String idCard) {
        model.request(this.model.idCardRequest(idCard), new HttpCallback<PropertyIdCardResponseDto>() {
            @Override
            public void onSuccess(PropertyIdCardResponseDto idCardResponseDto, String msg) {
                getDismissLoadingEvent().call();
                getIdCardLiveData().setValue(idCardResponseDto.getData());
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                TLog.e(errorMessage);
                getErrorLiveData().setValue(errorMessage);
            }

            @Override
            public void onError(String message) {
                TLog.e(message);
                getErrorLiveData().setValue(message);
            }
        });
    }

    /**
     * The assignment stores whatever createLiveData returns, so later calls pass the same event
     * back in and observers stay attached to it.
     */
    public SingleLiveEvent<DriveLicenseDetailBean> getDriveLicenseLiveData() {
        return driveLicenseEvent = createLiveData(driveLicenseEvent);
    }

    public SingleLiveEvent<String> getErrorLiveData() {
        return errorEvent = createLiveData(errorEvent);
    }

    public SingleLiveEvent<IdCardBean> getIdCardLiveData() {
        return idCardEvent = createLiveData(idCardEvent);
    }

    /**
     * Takes no argument, because licenseListRequest builds the request without any input.
     */
    public void queryLicenseList() {
        model.request(this.model.licenseListRequest(), new HttpCallback<PropertyLicenseListResponseDto>() {
            @Override
            public void onSuccess(PropertyLicenseListResponseDto licenseListResponseDto, String msg) {
                PropertyLicenseListBean data = licenseListResponseDto.getData();

                // An item list needs a non-null bean and at least one item. For example, data with
                // zero items skips the list event and sends the success message msg to the error
                // event.
                if (data!=null&&!CollectionUtils.isEmpty(data.getItems())) {
                    // transform turns the response bean into the PropertyLicenseListVo that
                    // observers receive.
                    getLicenseListLiveData().setValue(data.transform());
                } else {
                    getErrorLiveData().setValue(msg);
                }


            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                TLog.e(errorMessage);
                getErrorLiveData().setValue(errorMessage);
            }

            @Override
            public void onError(String message) {
                TLog.e(message);
                getErrorLiveData().setValue(message);
            }
        });
    }

    public SingleLiveEvent<PropertyLicenseListVo> getLicenseListLiveData() {
        return licenseListEvent = createLiveData(licenseListEvent);
    }
}
