/*
 * Response wrapper for the map list calls; its transform delegates to
 * MapListServiceBean.transform.
 */
package com.welronia.general.here.http.dto;

import com.welronia.general.commonbiz.http.object.base.BaseResponseDTO;
import com.welronia.general.here.http.bean.MapListServiceBean;
import com.welronia.general.here.http.vo.MapListServiceVo;

public class MapListServiceResponseDto
    extends BaseResponseDTO<MapListServiceBean> {

    @Override
    public MapListServiceVo transform() {
        // data is inherited and used without a check, so it must be non-null.
        return data.transform();
    }

}
