/*
 * Holds the converted map list entries; MapListServiceBean.transform always sets a non-null list,
 * which may be empty.
 */
package com.welronia.general.here.http.vo;

import com.welronia.general.commonbiz.http.object.base.BaseVo;

import java.util.List;

public class MapListServiceVo extends BaseVo {

    private List<MapListServiceItemVo> mapListServiceData;

    public List<MapListServiceItemVo> getMapListServiceData() {
        return mapListServiceData;
    }

    public void setMapListServiceData(List<MapListServiceItemVo> mapListServiceData) {
        this.mapListServiceData = mapListServiceData;
    }

}
