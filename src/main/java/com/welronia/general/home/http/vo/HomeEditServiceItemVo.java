/*
 * Service entry shaped for the adapter library's multi-type lists: implementing MultiItemEntity
 * lets the adapter ask each entry for its view type through getItemType. It has the same twelve
 * display and navigation fields as HomeTabServiceItemVo, but it does not extend BaseVo and adds a
 * settable itemType.
 */
package com.welronia.general.home.http.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeEditServiceItemVo implements MultiItemEntity {

    /**
     * Held as a String even though its getter uses the is prefix, so callers get text back, not a
     * boolean.
     */
    private String isShowHeader;

    /**
     * Defaults to 1, so an entry reports view type 1 unless setItemType assigns another value
     * before the adapter reads it.
     */
    private int itemType = 1;

    private String name;

    private String iconUrl;

    /**
     * Starts false; it is read through isMore and written through setMore.
     */
    private boolean isMore;

    private String typeName;

    private String id;

    private String recomStrength;

    private String linkUrl;

    private String pageParams;

    private String realname;

    private String typeId;

    private String pageRouter;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    @Override
    public int getItemType() {
        return itemType;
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
     * Returns the stored String flag unchanged; unlike isMore, it is not a boolean test.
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

    /**
     * Lets an entry switch to another view type; the adapter sees the new value on its next call
     * to getItemType.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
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
