/*
 * Licence-data layer: the constructor builds one PropertyRequestService, and each method forwards
 * to one service call and returns its Observable without scheduling or mapping it.
 */
package com.welronia.general.property.mvvm.model;

import android.app.Application;

import com.welronia.general.commonbiz.http.object.base.BaseResponseDTO;
import com.welronia.general.commonbiz.mvvm.model.CommonRepository;
import com.welronia.general.property.http.PropertyRequestService;
import com.welronia.general.property.httpobject.PropertyDriveLicenseResponseDto;
import com.welronia.general.property.httpobject.PropertyIdCardResponseDto;
import com.welronia.general.property.httpobject.PropertyLicenseListResponseDto;

import io.reactivex.Observable;

/**
 * Repository of the licence pages: the licence list and the electronic ID card, driving and
 * vehicle licences of an ID-card number.
 */
public class PropertyService extends CommonRepository {
    private final PropertyRequestService service;

    public PropertyService(Application application) {
        super(application);
        service = create(PropertyRequestService.class);
    }

    public Observable<PropertyDriveLicenseResponseDto> driveLicenseRequest(String idCard) {
        // The ID-card number is the only key, and the same value also serves the ID-card and
        // car-licence calls below.
        return service.getDriveLicenceDetail(idCard);
    }

    public Observable<PropertyIdCardResponseDto> idCardRequest(String idCard) {
        return service.getIdCardDetail(idCard);
    }

    public Observable<PropertyLicenseListResponseDto> licenseListRequest() {
        // This is the only call here that takes no ID-card argument.
        return service.getLicenseList();
    }

    public Observable<BaseResponseDTO> carLicenseRequest(String idCard) {
        // Returns the base response type, unlike the three typed calls above.
        return service.getCarLicenseDetail(idCard);
    }
}
