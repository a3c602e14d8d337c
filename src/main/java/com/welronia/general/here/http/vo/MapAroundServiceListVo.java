/*
 * Holds the converted nearby-service list; when MapAroundServiceListBean.transform builds it, the
 * list is never null, though it may be empty.
 */
package com.welronia.general.here.http.vo;

import com.welronia.general.commonbiz.http.object.base.BaseVo;

import java.util.List;

public class MapAroundServiceListVo extends BaseVo {

    private List<MapAroundServiceVo> mapAroundServiceList;

    public List<MapAroundServiceVo> getMapAroundServiceList() {
        return mapAroundServiceList;
    }

    public void setMapAroundServiceList(List<MapAroundServiceVo> mapAroundServiceList) {
        this.mapAroundServiceList = mapAroundServiceList;
    }

}
