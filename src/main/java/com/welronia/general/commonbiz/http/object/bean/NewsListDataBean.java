/*
 * Holds one page of news items plus its paging info and turns it into a NewsListDataVo, calling
 * transform on each NewsItemBean in order.
 */
package com.welronia.general.commonbiz.http.object.bean;

import com.welronia.general.commonbiz.http.object.base.BaseBean;
import com.welronia.general.commonbiz.http.object.base.page.PageInfo;
import com.welronia.general.commonbiz.http.object.vo.NewsItemVo;
import com.welronia.general.commonbiz.http.object.vo.NewsListDataVo;

import java.util.ArrayList;
import java.util.List;

public class NewsListDataBean extends BaseBean
{
    public List<NewsItemBean> items;
    public PageInfo meta;

    public List<NewsItemBean> getItems() { return this.items; }

    public PageInfo getMeta() { return this.meta; }

    public void setItems(List<NewsItemBean> items) { this.items = items; }

    public void setMeta(PageInfo meta) { this.meta = meta; }

    @Override
    public NewsListDataVo transform()
    {
        NewsListDataVo vo = new NewsListDataVo();
        List<NewsItemVo> list = new ArrayList<>();

        vo.setListData(list);
        vo.setMeta(meta);
        // Null or empty items give a view object with an empty list; meta is passed on as
        // received, even when null.
        if (items == null || items.size() == 0) return vo;

        for (NewsItemBean bean : items)
        {
            // Each element must be non-null, as transform is called on it directly.
            list.add(bean.transform());
        }

        return vo;
    }
}
