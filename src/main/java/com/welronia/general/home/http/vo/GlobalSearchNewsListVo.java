/*
 * Holds one page of news search results: the NewsItemVo entries in items and the paging details in
 * meta, both set and read through plain accessors.
 */
package com.welronia.general.home.http.vo;

import com.welronia.general.commonbiz.http.object.base.BaseVo;
import com.welronia.general.commonbiz.http.object.base.page.PageInfo;
import com.welronia.general.commonbiz.http.object.vo.NewsItemVo;

import java.util.List;

public class GlobalSearchNewsListVo extends BaseVo {
    /**
     * Null until setItems is called; no empty list is created by default.
     */
    private List<NewsItemVo> items;

    /**
     * Paging details for the items list, stored apart from the entries themselves.
     */
    private PageInfo meta;

    public List<NewsItemVo> getItems() {
        return items;
    }

    public PageInfo getMeta() {
        return meta;
    }

    public void setItems(List<NewsItemVo> items) {
        this.items = items;
    }

    public void setMeta(PageInfo meta) {
        this.meta = meta;
    }
}
