package com.welronia.general.mine.http.dto;

import com.welronia.general.commonbiz.http.object.base.BaseResponseDTO;
import com.welronia.general.mine.http.bean.SettingConfigBean;

/**
 * 设置配置返回
 */
public class SettingConfigResponseDto extends BaseResponseDTO<SettingConfigBean> {
}
