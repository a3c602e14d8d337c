/*
 * Holds one global search result in two parts: a list of header items that is not paged, and a
 * paged news list whose own transform turns it into a view object.
 */
package com.welronia.general.home.http.bean;

import com.welronia.general.commonbiz.http.object.base.BaseBean;

import java.util.List;

public class GlobalSearchBean extends BaseBean {
    /**
     * Header entries, kept as received; the field stays null if the setter is never called.
     */
    private List<GlobalSearchHeaderItemBean> esNoPaginationList;
    private GlobalSearchNewsListBean esPagination;

    public List<GlobalSearchHeaderItemBean> getEsNoPaginationList() {
        return esNoPaginationList;
    }

    public GlobalSearchNewsListBean getEsPagination() {
        return esPagination;
    }

    public void setEsNoPaginationList(List<GlobalSearchHeaderItemBean> esNoPaginationList) {
        this.esNoPaginationList = esNoPaginationList;
    }

    public void setEsPagination(GlobalSearchNewsListBean esPagination) {
        this.esPagination = esPagination;
    }
}
