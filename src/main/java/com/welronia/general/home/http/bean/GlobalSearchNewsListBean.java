/*
 * Converts one page of news search results into a GlobalSearchNewsListVo. Each NewsItemBean is
 * turned into a NewsItemVo by its own transform, in list order, and the paging metadata is copied
 * across unchanged.
 */
package com.welronia.general.home.http.bean;

import com.welronia.general.commonbiz.http.object.base.BaseBean;
import com.welronia.general.commonbiz.http.object.base.page.PageInfo;
import com.welronia.general.commonbiz.http.object.bean.NewsItemBean;
import com.welronia.general.commonbiz.http.object.vo.NewsItemVo;
import com.welronia.general.home.http.vo.GlobalSearchNewsListVo;

import java.util.ArrayList;
import java.util.List;

public class GlobalSearchNewsListBean extends BaseBean<GlobalSearchNewsListVo> {
    private List<NewsItemBean> items;
    private PageInfo meta;

    public List<NewsItemBean> getItems() {
        return items;
    }

    public PageInfo getMeta() {
        return meta;
    }

    public void setItems(List<NewsItemBean> items) {
        this.items = items;
    }

    public void setMeta(PageInfo meta) {
        this.meta = meta;
    }


    @Override
    public GlobalSearchNewsListVo transform() {
        GlobalSearchNewsListVo itemVo = new GlobalSearchNewsListVo();
        List<NewsItemVo> listData = new ArrayList<>();

        // 校验
        if (items == null || items.size() == 0) {
            // A null or empty items field yields an empty list rather than null. The later
            // setItems call replaces this list with listData, which is also empty here, so either
            // way the view gets an empty list.
            itemVo.setItems(new ArrayList<NewsItemVo>());
        } else {
            // Elements must be non-null, since each element's transform is called directly.
            for (NewsItemBean itemBean : items) {
                listData.add(itemBean.transform());
            }
        }

        itemVo.setItems(listData);
        // meta is passed on as is, and is null if setMeta was never called.
        itemVo.setMeta(meta);

        return itemVo;
    }
}
