package com.welronia.general.home.http;

import com.welronia.general.commonbiz.http.object.base.BaseResponseDTO;

import java.util.List;

/**
 * 热搜接口返回类
 */
public class HotSearchReponseDTO extends BaseResponseDTO<List<String>> {
}
