/*
 * Maps one tab service entry into a HomeTabServiceItemVo, the same view type that
 * HomeAllServiceItemChildBean builds from grouped entries, with the same eleven fields. Every
 * string is copied after null is replaced by an empty string; none is parsed, trimmed or
 * validated.
 */
package com.welronia.general.home.http.bean;

import com.blankj.utilcode.util.StringUtils;
import com.welronia.general.commonbiz.http.object.base.BaseBean;
import com.welronia.general.home.http.vo.HomeTabServiceItemVo;

public class HomeTabServiceItemBean extends BaseBean {
    /**
     * Copied to the view's showHeader, not to a property called hasHead.
     */
    private String hasHead;
    private String iconUrl;
    private String id;
    private String linkUrl;
    private String name;
    private String pageParams;
    private String pageRouter;
    /**
     * Kept as a string in the view, and no need-real-name flag is derived here. In
     * HomeModuleItemBean, by contrast, only "1" sets that flag.
     */
    private String realname;
    /**
     * Plain text in and out; no numeric parsing is done.
     */
    private String recomStrength;
    private String typeId;
    private String typeName;

    public String getHasHead() {
        return hasHead;
    }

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

    public void setHasHead(String hasHead) {
        this.hasHead = hasHead;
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

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public HomeTabServiceItemVo transform() {
        // null2Length0 returns "" for null and the value itself otherwise, so a bean with no
        // fields set yields a view of eleven empty strings.
        String iconUrl = StringUtils.null2Length0(getIconUrl());
        String id = StringUtils.null2Length0(getId());
        String linkUrl = StringUtils.null2Length0(getLinkUrl());
        String name = StringUtils.null2Length0(getName());
        String typeId = StringUtils.null2Length0(getTypeId());
        String typeName = StringUtils.null2Length0(getTypeName());
        String pageRouter = StringUtils.null2Length0(getPageRouter());
        String pageParams = StringUtils.null2Length0(getPageParams());
        String hasHead = StringUtils.null2Length0(getHasHead());
        String realname = StringUtils.null2Length0(getRealname());
        String recomStrength = StringUtils.null2Length0(getRecomStrength());

        // The view is built fresh here, and nothing in it refers back to this bean.
        HomeTabServiceItemVo homeTabServiceItemVo = new HomeTabServiceItemVo();

        homeTabServiceItemVo.setId(id);
        homeTabServiceItemVo.setIconUrl(iconUrl);
        homeTabServiceItemVo.setLinkUrl(linkUrl);
        homeTabServiceItemVo.setName(name);
        homeTabServiceItemVo.setTypeId(typeId);
        homeTabServiceItemVo.setTypeName(typeName);
        // Keep this mapping in step with HomeAllServiceItemChildBean, since both send hasHead to
        // showHeader for the same view type.
        homeTabServiceItemVo.setShowHeader(hasHead);
        homeTabServiceItemVo.setPageRouter(pageRouter);
        homeTabServiceItemVo.setPageParams(pageParams);
        homeTabServiceItemVo.setRecomStrength(recomStrength);

        // Raw text: for example "1" stays "1" and null becomes "".
        homeTabServiceItemVo.setRealname(realname);

        // Each call returns a new view object.
        return homeTabServiceItemVo;
    }
}
