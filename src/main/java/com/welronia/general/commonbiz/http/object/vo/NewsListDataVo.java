/*
 * Wraps one page of the news list: paging information in meta and the NewsItemVo entries in
 * listData, each exposed through a plain getter and setter.
 */
package com.welronia.general.commonbiz.http.object.vo;

import com.welronia.general.commonbiz.http.object.base.BaseVo;
import com.welronia.general.commonbiz.http.object.base.page.PageInfo;

import java.util.List;

/**
 * 得到新闻列表的ViewObject类
 */

public class NewsListDataVo extends BaseVo {

    private PageInfo meta;
    private List<NewsItemVo> listData;

    public List<NewsItemVo> getListData() {
        return listData;
    }

    public PageInfo getMeta() {
        return meta;
    }

    public void setListData(List<NewsItemVo> listData) {
        this.listData = listData;
    }

    public void setMeta(PageInfo meta) {
        this.meta = meta;
    }
}
