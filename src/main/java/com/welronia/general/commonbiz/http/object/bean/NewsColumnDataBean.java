/*
 * Holds the list of column beans and, in transform, turns it into a NewsColumnDataVo whose list
 * data has one NewsColumnItemVo per item, each built by that NewsColumnItemBean's own transform,
 * in list order.
 */
package com.welronia.general.commonbiz.http.object.bean;

import com.welronia.general.commonbiz.http.object.base.BaseBean;
import com.welronia.general.commonbiz.http.object.vo.NewsColumnDataVo;
import com.welronia.general.commonbiz.http.object.vo.NewsColumnItemVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目数据，外层的数据
 */

public class NewsColumnDataBean extends BaseBean {

    public List<NewsColumnItemBean> items;

    public List<NewsColumnItemBean> getItems() {
        return items;
    }

    public void setItems(List<NewsColumnItemBean> items) {
        this.items = items;
    }

    @Override
    public NewsColumnDataVo transform() {
        NewsColumnDataVo newsColumnDataVo = new NewsColumnDataVo();
        List<NewsColumnItemVo> list = new ArrayList<>();
        // The list is attached before it is filled, and a null or empty items leaves it empty, so
        // the Vo is always handed a list object rather than null.
        newsColumnDataVo.setListData(list);
        if (null != items && 0 != items.size()) {
            for (NewsColumnItemBean newsColumnItemBean : items) {
                list.add(newsColumnItemBean.transform());
            }
        }
        return newsColumnDataVo;
    }
}
