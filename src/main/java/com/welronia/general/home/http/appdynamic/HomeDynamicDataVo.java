/*
 * Top-level view object for the dynamic home data, holding the large cards in the order
 * HomeDynamicDataBean.transform produced them.
 */
package com.welronia.general.home.http.appdynamic;

import com.welronia.general.commonbiz.http.object.base.BaseVo;

import java.util.List;

/**
 * 首页动态业务数据
 */
public class HomeDynamicDataVo extends BaseVo {

    private List<HomeCardVo> items;

    public List<HomeCardVo> getItems() {
        return items;
    }

    public void setItems(List<HomeCardVo> items) {
        this.items = items;
    }
}
