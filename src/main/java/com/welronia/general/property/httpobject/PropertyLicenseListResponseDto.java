package com.welronia.general.property.httpobject;

import com.welronia.general.commonbiz.http.object.base.BaseResponseDTO;

//证照列表响应对象
public class PropertyLicenseListResponseDto extends BaseResponseDTO<PropertyLicenseListBean> {
}
