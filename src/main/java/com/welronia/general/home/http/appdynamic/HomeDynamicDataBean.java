/*
 * Holds the list of large cards from the dynamic home data and converts it into a
 * HomeDynamicDataVo by transforming each HomeCardBean in order.
 */
package com.welronia.general.home.http.appdynamic;

import com.blankj.utilcode.util.CollectionUtils;
import com.welronia.general.commonbiz.http.object.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class HomeDynamicDataBean extends BaseBean {

    private List<HomeCardBean> items;

    public List<HomeCardBean> getItems() {
        return items;
    }

    public void setItems(List<HomeCardBean> items) {
        this.items = items;
    }

    @Override
    public HomeDynamicDataVo transform() {
        List<HomeCardVo> listBean = new ArrayList<>();
        HomeDynamicDataVo vo = new HomeDynamicDataVo();
        vo.setItems(listBean);
        // Null or empty items still give a vo with an empty list, so the vo's items are never null
        // after transform.
        if (!CollectionUtils.isEmpty(items)) {
            for (HomeCardBean bean : items) {
                listBean.add(bean.transform());
            }
        }
        return vo;
    }
}
