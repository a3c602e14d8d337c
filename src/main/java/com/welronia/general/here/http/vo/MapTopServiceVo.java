/*
 * Plain holder for a service entry's icon url, id, link url, name and an isMore flag; unlike the
 * beans, it has no transform.
 */
package com.welronia.general.here.http.vo;

import com.welronia.general.commonbiz.http.object.base.BaseVo;

public class MapTopServiceVo extends BaseVo {

    private String iconUrl;
    private String id;
    private String linkUrl;
    private String name;
    /**
     * Read through isMore() and written through setMore(); false until it is set.
     */
    private boolean isMore;

    /**
     * The string fields have no defaults, so each stays null until its setter runs.
     */
    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getName() {
        return name;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public void setName(String name) {
        this.name = name;
    }
}
