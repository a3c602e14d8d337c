package com.welronia.general.property.httpobject;

import com.welronia.general.commonbiz.http.object.base.BaseResponseDTO;
import com.welronia.general.property.http.IdCardBean;

//身份证信息响应对象
public class PropertyIdCardResponseDto extends BaseResponseDTO<IdCardBean> {
}
