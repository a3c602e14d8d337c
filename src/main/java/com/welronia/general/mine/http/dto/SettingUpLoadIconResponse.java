package com.welronia.general.mine.http.dto;

import com.welronia.general.commonbiz.http.object.base.BaseResponseDTO;

/**
 * 上传头像返回
 */
public class SettingUpLoadIconResponse extends BaseResponseDTO<String> {
}
