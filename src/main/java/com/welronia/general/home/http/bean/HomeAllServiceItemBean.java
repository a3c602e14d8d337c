/*
 * Turns one service group into a HomeAllServiceItemVo. The group's id and name are copied with
 * null replaced by an empty string. Each child entry is converted by
 * HomeAllServiceItemChildBean.transform into a HomeTabServiceItemVo inside the group data.
 */
package com.welronia.general.home.http.bean;

import com.blankj.utilcode.util.StringUtils;
import com.welronia.general.commonbiz.http.object.base.BaseBean;
import com.welronia.general.home.http.vo.HomeAllServiceItemVo;
import com.welronia.general.home.http.vo.HomeTabServiceItemVo;

import java.util.ArrayList;
import java.util.List;

public class HomeAllServiceItemBean extends BaseBean {
    private List<HomeAllServiceItemChildBean> list;
    private String typeId;
    private String typeName;

    public List<HomeAllServiceItemChildBean> getList() {
        return list;
    }

    public void setList(List<HomeAllServiceItemChildBean> list) {
        this.list = list;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    @Override
    public HomeAllServiceItemVo transform() {
        // null2Length0 turns null into "" and leaves other strings as they are, so the view never
        // gets null for these two fields.
        String typeId = StringUtils.null2Length0(getTypeId());
        String typeName = StringUtils.null2Length0(getTypeName());

        List<HomeTabServiceItemVo> listData = new ArrayList<>();

        HomeAllServiceItemVo homeAllServiceItemVo = new HomeAllServiceItemVo();
        homeAllServiceItemVo.setTypeId(typeId);
        homeAllServiceItemVo.setTypeName(typeName);

        // This list is attached while still empty. The children added below reach the view only if
        // setGroupData keeps this list rather than copying it.
        homeAllServiceItemVo.setGroupData(listData);

        if (list == null || list.size() == 0) {
            // 无需处理
        } else {
            // Child order is kept. A null element would throw when its transform is called.
            for (HomeAllServiceItemChildBean itemBean : list) {
                listData.add(itemBean.transform());
            }
        }

        return homeAllServiceItemVo;
    }
}
