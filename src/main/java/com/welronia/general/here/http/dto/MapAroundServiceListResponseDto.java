/*
 * Response wrapper for the around/list call; its transform hands the bean payload on to
 * MapAroundServiceListBean.transform.
 */
package com.welronia.general.here.http.dto;

import com.welronia.general.commonbiz.http.object.base.BaseResponseDTO;
import com.welronia.general.here.http.bean.MapAroundServiceListBean;
import com.welronia.general.here.http.vo.MapAroundServiceListVo;

public class MapAroundServiceListResponseDto
    extends BaseResponseDTO<MapAroundServiceListBean> {

    @Override
    public MapAroundServiceListVo transform() {
        // data comes from BaseResponseDTO and is used without a check, so it must be non-null.
        return data.transform();
    }

}
