/*
 * Top-level home page data: an ordered list of HomeModuleVo modules, each holding its own
 * HomeModuleItemVo entries.
 */
package com.welronia.general.home.http.vo;

import com.welronia.general.commonbiz.http.object.base.BaseVo;

import java.util.List;

public class HomeDataVo extends BaseVo {

    /**
     * Null until setListData is called.
     */
    private List<HomeModuleVo> listData;

    public List<HomeModuleVo> getListData() {
        return listData;
    }

    public void setListData(List<HomeModuleVo> listData) {
        this.listData = listData;
    }
}
