/*
 * Builds a HomeTabServiceVo from the tab's service entries. Each HomeTabServiceItemBean becomes a
 * HomeTabServiceItemVo in the same order, and a null or empty items field gives an empty list, not
 * null.
 */
package com.welronia.general.home.http.bean;

import com.welronia.general.commonbiz.http.object.base.BaseBean;
import com.welronia.general.home.http.vo.HomeTabServiceItemVo;
import com.welronia.general.home.http.vo.HomeTabServiceVo;

import java.util.ArrayList;
import java.util.List;

public class HomeTabServiceBean extends BaseBean {
    private List<HomeTabServiceItemBean> items;

    public List<HomeTabServiceItemBean> getItems() {
        return items;
    }

    public void setItems(List<HomeTabServiceItemBean> items) {
        this.items = items;
    }

    @Override
    public HomeTabServiceVo transform() {
        HomeTabServiceVo homeTabServiceVo = new HomeTabServiceVo();
        List<HomeTabServiceItemVo> listData = new ArrayList<>();
        // Attached before the loop fills it, so the result depends on setListData keeping this
        // same list and not a copy.
        homeTabServiceVo.setListData(listData);


        if (items == null || items.size() == 0) {
            // 不处理
        } else {
            for (HomeTabServiceItemBean itemBean : items) {
                listData.add(itemBean.transform());
            }
        }

        return homeTabServiceVo;
    }
}
