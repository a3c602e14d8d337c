/*
 * View-side page built by BaseListBean.transform, holding paging meta and the converted items; its
 * setters store references as given without copying.
 */
package com.welronia.general.commonbiz.http.object.base.page;

import com.welronia.general.commonbiz.http.object.base.BaseVo;

import java.util.List;

public class BaseListVo<T extends BaseVo> extends BaseVo {

    private PageInfo meta;

    private List<T> items;


    public List<T> getItems() {
        return items;
    }

    public PageInfo getMeta() {
        return meta;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setMeta(PageInfo meta) {
        this.meta = meta;
    }
}
