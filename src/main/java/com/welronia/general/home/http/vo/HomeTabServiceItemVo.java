/*
 * One service entry in a tab list, holding display fields (name, iconUrl), navigation fields
 * (linkUrl, pageRouter, pageParams), category fields (typeId, typeName) and flags. It extends
 * BaseVo and is the element type of both HomeTabServiceVo.listData and
 * HomeAllServiceItemVo.groupData. HomeEditServiceItemVo repeats the same twelve fields for adapter
 * use.
 */
package com.welronia.general.home.http.vo;

import com.welronia.general.commonbiz.http.object.base.BaseVo;

/**
 * 服务部分tab tab页列表中的项
 *
 */
public class HomeTabServiceItemVo extends BaseVo {

    /**
     * Held as a String even though its getter is named isShowHeader, so callers get text rather
     * than a boolean.
     */
    private String isShowHeader;

    private String name;

    private String iconUrl;

    /**
     * Starts false; it is read through isMore and written through setMore.
     */
    private boolean isMore;

    private String id;

    private String typeName;

    private String recomStrength;

    private String linkUrl;

    private String pageParams;

    /**
     * Kept as a String, unlike the boolean isNeedRealName in HomeModuleItemVo.
     */
    private String realname;

    private String typeId;

    private String pageRouter;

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

    public String getPageParams() {
        return pageParams;
    }

    public String getPageRouter() {
        return pageRouter;
    }

    public String getRealname() {
        return realname;
    }

    public String getRecomStrength() {
        return recomStrength;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isMore() {
        return isMore;
    }

    /**
     * Returns the stored String as is; it is not a boolean test.
     */
    public String isShowHeader() {
        return isShowHeader;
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

    /**
     * Writes the isMore field; the parameter name drops the is prefix.
     */
    public void setMore(boolean more) {
        isMore = more;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageParams(String pageParams) {
        this.pageParams = pageParams;
    }

    public void setPageRouter(String pageRouter) {
        this.pageRouter = pageRouter;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setRecomStrength(String recomStrength) {
        this.recomStrength = recomStrength;
    }

    /**
     * Stores the text flag read back by isShowHeader.
     */
    public void setShowHeader(String showHeader) {
        isShowHeader = showHeader;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
