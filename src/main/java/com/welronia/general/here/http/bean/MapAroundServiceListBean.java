/*
 * Wraps the list of nearby-service beans and maps it, element by element, to a list Vo.
 */
package com.welronia.general.here.http.bean;

import com.welronia.general.commonbiz.http.object.base.BaseBean;
import com.welronia.general.here.http.vo.MapAroundServiceListVo;
import com.welronia.general.here.http.vo.MapAroundServiceVo;

import java.util.ArrayList;
import java.util.List;

public class MapAroundServiceListBean extends BaseBean {

    private List<MapAroundServiceBean> items;

    public List<MapAroundServiceBean> getMapAroundServiceList() {
        return items;
    }

    public void setMapAroundServiceList(List<MapAroundServiceBean> items) {
        this.items = items;
    }

    @Override
    public MapAroundServiceListVo transform() {
        MapAroundServiceListVo listVo = new MapAroundServiceListVo();
        // This local list shadows the field: this.items is the source and items is the target.
        List<MapAroundServiceVo> items = new ArrayList<>();
        // The list is attached before the check, so null or empty input still yields a Vo holding
        // a non-null, empty list.
        listVo.setMapAroundServiceList(items);
        if (this.items == null
                || this.items.size() == 0)
            return listVo;
        // Elements are not null-checked, so each must be non-null; their order is kept.
        for (MapAroundServiceBean bean : this.items) {
            items.add(bean.transform());
        }
        return listVo;
    }

}
