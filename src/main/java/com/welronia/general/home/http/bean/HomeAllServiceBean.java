/*
 * Builds a HomeAllServiceVo from the groups of the all-services list. Each HomeAllServiceItemBean
 * becomes a HomeAllServiceItemVo in input order, and a null or empty items field gives an empty
 * list.
 */
package com.welronia.general.home.http.bean;

import com.welronia.general.commonbiz.http.object.base.BaseBean;
import com.welronia.general.home.http.vo.HomeAllServiceItemVo;
import com.welronia.general.home.http.vo.HomeAllServiceVo;

import java.util.ArrayList;
import java.util.List;

public class HomeAllServiceBean extends BaseBean {
    private List<HomeAllServiceItemBean> items;

    public List<HomeAllServiceItemBean> getItems() {
        return items;
    }

    public void setItems(List<HomeAllServiceItemBean> items) {
        this.items = items;
    }

    @Override
    public HomeAllServiceVo transform() {
        HomeAllServiceVo homeAllServiceVo = new HomeAllServiceVo();
        List<HomeAllServiceItemVo> listData = new ArrayList<>();
        // The list is attached before it is filled, so the result relies on setListData keeping
        // this same list and not a copy.
        homeAllServiceVo.setListData(listData);


        if (items == null || items.size() == 0) {
            // 不处理
        } else {
            for (HomeAllServiceItemBean itemBean : items) {
                listData.add(itemBean.transform());
            }
        }

        return homeAllServiceVo;
    }
}
