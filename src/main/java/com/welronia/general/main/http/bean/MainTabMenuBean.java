/*
 * Response payload for the bottom tab menu. It converts its items into a MainTabMenuVo, one item
 * view object per bean, in the same order.
 */
package com.welronia.general.main.http.bean;

import com.welronia.general.commonbiz.http.object.base.BaseBean;
import com.welronia.general.main.http.vo.MainTabMenuItemVo;
import com.welronia.general.main.http.vo.MainTabMenuVo;

import java.util.ArrayList;
import java.util.List;

public class MainTabMenuBean extends BaseBean {
    public List<MainTabMenuItemBean> items;

    public List<MainTabMenuItemBean> getItems() {
        return items;
    }
    public void setItems(List<MainTabMenuItemBean> items) {
        this.items = items;
    }

    @Override
    public MainTabMenuVo transform() {
        MainTabMenuVo mainTabMenuVo = new MainTabMenuVo();
        List<MainTabMenuItemVo> listData = new ArrayList<>();
        // The list is attached before it is filled, so the result always carries a non-null list,
        // which is empty when the response has no items.
        mainTabMenuVo.setListData(listData);

        if (items == null || items.size() == 0){
            return mainTabMenuVo;
        }
        for (MainTabMenuItemBean item : items) {
            MainTabMenuItemVo mainTabMenuItemVo = item.transform();
            listData.add(mainTabMenuItemVo);
        }

        return mainTabMenuVo;
    }
}
