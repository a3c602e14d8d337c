package com.welronia.general.commonbiz.version.httpObject;

import com.welronia.general.commonbiz.http.object.base.BaseResponseDTO;

/**
 * 类描述 网络返回对象
 */
public class VersionResponseDTO extends BaseResponseDTO<VersionDataBean> {
}
