package com.welronia.general.property.http;

import io.reactivex.Observable;

import com.welronia.general.commonbiz.http.object.base.BaseResponseDTO;
import com.welronia.general.property.httpobject.PropertyDriveLicenseResponseDto;
import com.welronia.general.property.httpobject.PropertyIdCardResponseDto;
import com.welronia.general.property.httpobject.PropertyLicenseListResponseDto;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface PropertyRequestService {
    String HOST2 = "Host:Other";

    /**
     * The three detail calls are form-encoded POSTs that send the ID-card number under the form
     * field name idCard. The list call takes no parameters and has no form body.
     */
    @Headers(HOST2)
    @FormUrlEncoded
    @POST("general-entrance/thirdapp-center/app/pubSecurity/queryDzsfz")
    Observable<PropertyIdCardResponseDto> getIdCardDetail(
            @Field("idCard") String idCard
    );

    @Headers(HOST2)
    @FormUrlEncoded
    @POST("general-entrance/thirdapp-center/app/pubSecurity/queryEJsz")
    Observable<PropertyDriveLicenseResponseDto> getDriveLicenceDetail(
            @Field("idCard") String idCard
    );

    @Headers(HOST2)
    @FormUrlEncoded
    @POST("general-entrance/thirdapp-center/app/pubSecurity/queryEXsz")
    Observable<BaseResponseDTO> getCarLicenseDetail(
            @Field("idCard") String idCard
    );
    //我的-证照包列表
    @Headers(HOST2)
    @POST("general-entrance/thirdapp-center/app/mine/licensedetailList")
    Observable<PropertyLicenseListResponseDto> getLicenseList();

}
