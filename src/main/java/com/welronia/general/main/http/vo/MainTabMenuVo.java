/*
 * View object holding the converted bottom tab menu items.
 */
package com.welronia.general.main.http.vo;

import com.welronia.general.commonbiz.http.object.base.BaseVo;

import java.util.List;

public class MainTabMenuVo extends BaseVo {

    /**
     * MainTabMenuBean.transform fills this with an empty list rather than null when there are no
     * items.
     */
    private List<MainTabMenuItemVo> listData;

    public List<MainTabMenuItemVo> getListData() {
        return listData;
    }

    public void setListData(List<MainTabMenuItemVo> listData) {
        this.listData = listData;
    }
}
