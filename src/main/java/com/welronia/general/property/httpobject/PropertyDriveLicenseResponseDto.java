package com.welronia.general.property.httpobject;

import com.welronia.general.commonbiz.http.object.base.BaseResponseDTO;
import com.welronia.general.property.http.DriveLicenseDetailBean;

//驾驶证信息响应对象
public class PropertyDriveLicenseResponseDto extends BaseResponseDTO<DriveLicenseDetailBean> {
}
