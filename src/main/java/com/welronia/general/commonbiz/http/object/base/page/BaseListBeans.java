/*
 * Holds paging meta and a list of beans in the same way as BaseListBean, but types its result as
 * any BaseListVo subclass H. Its transform() returns null, so no conversion happens in this class.
 */
package com.welronia.general.commonbiz.http.object.base.page;

import com.welronia.general.commonbiz.http.object.base.BaseBean;

import java.util.List;

public class BaseListBeans<T extends BaseBean,H extends BaseListVo>
        extends BaseBean<H> {

    /**
     * 分页信息为空时生成的默认分页信息
     *
     * @return 全部为0的分页信息
     */
    private PageInfo generateOriginPageInfo() {

        PageInfo pageInfo = new PageInfo();
        pageInfo.setCurrent_page(0);
        pageInfo.setPage_count(0);
        pageInfo.setPer_page(0);
        pageInfo.setTotal_count(0);

        return pageInfo;
    }
    /**
     * The setters store meta and items as given, so null stays null.
     */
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

    @Override
    public H transform() {
        return null;
    }
}
