/*
 * Paged response bean that holds paging meta and a list of item beans. Its transform() builds a
 * BaseListVo by converting each item with that item's own transform().
 */
package com.welronia.general.commonbiz.http.object.base.page;

import com.welronia.general.commonbiz.http.object.base.BaseBean;
import com.welronia.general.commonbiz.http.object.base.BaseVo;

import java.util.ArrayList;
import java.util.List;

public class BaseListBean<T extends BaseBean<H>,H extends BaseVo> extends BaseBean{
        private PageInfo meta;

        private List<T> items;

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
    public BaseListVo<H> transform() {
        BaseListVo<H> baseListVo = new BaseListVo<H>();

        PageInfo pageInfo = meta;

        // A missing meta becomes a fresh all-zero PageInfo, so the result never holds null meta; a
        // present meta is shared with the result, not copied.
        if (meta == null) {
            pageInfo = generateOriginPageInfo();
        }

        List<T> list = items;
        List<H> hp = null;

        // Null items produce an empty list, so the result's items are never null.
        if (list == null) {
            hp = new ArrayList<H>();
        }else {
            hp = new ArrayList<>();
            for (T t : items) {
                // Three beans give three view objects in the same order; a null element throws
                // NullPointerException.
                hp.add(t.transform());
            }
        }

        baseListVo.setMeta(pageInfo);
        baseListVo.setItems(hp);

        return baseListVo;
    }
}
