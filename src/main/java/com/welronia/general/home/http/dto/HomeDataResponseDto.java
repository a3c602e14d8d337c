/*
 * Response envelope for the home page data, whose transform turns its HomeDataBean payload into a
 * HomeDataVo.
 */
package com.welronia.general.home.http.dto;

import com.welronia.general.commonbiz.http.object.base.BaseResponseDTO;
import com.welronia.general.home.http.bean.HomeDataBean;
import com.welronia.general.home.http.vo.HomeDataVo;

public class HomeDataResponseDto extends BaseResponseDTO<HomeDataBean> {
    @Override
    public HomeDataVo transform(){
        // Returns whatever the payload's transform builds; data must be non-null.
        return data.transform();
    }
}
