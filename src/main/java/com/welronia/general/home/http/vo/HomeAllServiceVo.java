/*
 * Wraps the full service list as HomeAllServiceItemVo category groups, each of which holds
 * HomeTabServiceItemVo entries.
 */
package com.welronia.general.home.http.vo;

import com.welronia.general.commonbiz.http.object.base.BaseVo;

import java.util.List;

/**
 * 便民服务列表响应数据
 *
 */
public class HomeAllServiceVo extends BaseVo {

    /**
     * Null until setListData is called; no default list is created.
     */
    private List<HomeAllServiceItemVo> listData;

    public List<HomeAllServiceItemVo> getListData() {
        return listData;
    }

    public void setListData(List<HomeAllServiceItemVo> listData) {
        this.listData = listData;
    }
}
