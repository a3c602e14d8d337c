/*
 * Wraps the list of place beans from a map list response and converts it into a MapListServiceVo.
 */
package com.welronia.general.here.http.bean;

import com.welronia.general.commonbiz.http.object.base.BaseBean;
import com.welronia.general.here.http.vo.MapListServiceItemVo;
import com.welronia.general.here.http.vo.MapListServiceVo;

import java.util.ArrayList;
import java.util.List;

public class MapListServiceBean extends BaseBean {

    private List<MapListServiceItemBean> items;

    public List<MapListServiceItemBean> getItems() {
        return items;
    }

    public void setItems(List<MapListServiceItemBean> items) {
        this.items = items;
    }

    @Override
    public MapListServiceVo transform() {
        MapListServiceVo vo = new MapListServiceVo();
        List<MapListServiceItemVo> itemVoes = new ArrayList<>();
        // The list is attached before the emptiness check, so a null or empty items list still
        // gives a Vo with an empty, non-null list.
        vo.setMapListServiceData(itemVoes);
        if (items == null
                || items.size() == 0)
            return vo;
        // Each element is transformed in order and must be non-null.
        for (MapListServiceItemBean item : items) {
            itemVoes.add(item.transform());
        }
        return vo;
    }

}
