/*
 * Response envelope for the full service list, whose transform turns its HomeAllServiceBean
 * payload into a HomeAllServiceVo.
 */
package com.welronia.general.home.http.dto;

import com.welronia.general.commonbiz.http.object.base.BaseResponseDTO;
import com.welronia.general.home.http.bean.HomeAllServiceBean;
import com.welronia.general.home.http.vo.HomeAllServiceVo;

public class HomeAllServiceReponseDto extends BaseResponseDTO<HomeAllServiceBean> {
    @Override
    public HomeAllServiceVo transform(){
        // Delegates to the payload's own conversion, so a null data field throws
        // NullPointerException here.
        return data.transform();
    }
}
