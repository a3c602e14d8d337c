/*
 * Response envelope for a service behavior record, whose transform turns its
 * HomeServiceBehaviorBean payload into a HomeServiceBehaviorVo.
 */
package com.welronia.general.home.http.dto;

import com.welronia.general.commonbiz.http.object.base.BaseResponseDTO;
import com.welronia.general.home.http.bean.HomeServiceBehaviorBean;
import com.welronia.general.home.http.vo.HomeServiceBehaviorVo;

public class HomeServiceBehaviorResponseDto extends BaseResponseDTO<HomeServiceBehaviorBean> {
    @Override
    public HomeServiceBehaviorVo transform(){
        // Narrows the return type of the base transform; it throws NullPointerException if data is
        // null.
        return data.transform();
    }
}
