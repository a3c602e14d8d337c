/*
 * Response envelope for one service tab, whose transform turns its HomeTabServiceBean payload into
 * a HomeTabServiceVo.
 */
package com.welronia.general.home.http.dto;

import com.welronia.general.commonbiz.http.object.base.BaseResponseDTO;
import com.welronia.general.home.http.bean.HomeTabServiceBean;
import com.welronia.general.home.http.vo.HomeTabServiceVo;

public class HomeTabServiceResponseDto extends BaseResponseDTO<HomeTabServiceBean> {
    @Override
    public HomeTabServiceVo transform(){
        // Delegates to the payload, so a null data field throws NullPointerException.
        return data.transform();
    }
}
