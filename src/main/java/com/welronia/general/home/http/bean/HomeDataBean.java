/*
 * Converts the home page module list into a HomeDataVo by running HomeModuleBean.transform on each
 * module in order. A null or empty items field gives an empty list, not null.
 */
package com.welronia.general.home.http.bean;

import com.welronia.general.commonbiz.http.object.base.BaseBean;
import com.welronia.general.home.http.vo.HomeDataVo;
import com.welronia.general.home.http.vo.HomeModuleVo;

import java.util.ArrayList;
import java.util.List;

public class HomeDataBean extends BaseBean {
    /**
     * This field is public as well as reachable through its getter and setter, so outside code can
     * change it without calling the setter.
     */
    public List<HomeModuleBean> items;

    public List<HomeModuleBean> getItems() {
        return items;
    }

    public void setItems(List<HomeModuleBean> items) {
        this.items = items;
    }

    @Override
    public HomeDataVo transform() {
        HomeDataVo homeDataVo = new HomeDataVo();
        List<HomeModuleVo> listData = new ArrayList<>();
        homeDataVo.setListData(listData);


        if (items == null || items.size() == 0) {
            // 不处理
        } else {
            for (HomeModuleBean itemBean : items) {
                listData.add(itemBean.transform());
            }
        }

        return homeDataVo;
    }
}
