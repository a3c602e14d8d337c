/*
 * Groups service entries under one category by pairing a typeId and typeName with a list of
 * HomeTabServiceItemVo entries. HomeAllServiceVo holds these groups in listData.
 */
package com.welronia.general.home.http.vo;

import com.welronia.general.commonbiz.http.object.base.BaseVo;

import java.util.List;

/**
 * 响应数据中的一项
 *
 */
public class HomeAllServiceItemVo extends BaseVo {

    /**
     * Entries of this group; each entry also carries its own typeId and typeName fields, and
     * nothing here checks that they match the group's.
     */
    private List<HomeTabServiceItemVo> groupData;

    /**
     * Starts null, like every field here, until its setter is called.
     */
    private String typeId;

    private String typeName;

    public List<HomeTabServiceItemVo> getGroupData() {
        return groupData;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setGroupData(List<HomeTabServiceItemVo> groupData) {
        this.groupData = groupData;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
