/*
 * Converts one entry of a home page module into a HomeModuleItemVo. Nineteen of its string fields
 * are copied after null is replaced by an empty string. realname is not copied; it is turned into
 * a boolean need-real-name flag instead. The string list is copied element by element into a new
 * list. Each call makes a new view object, which holds no reference to this bean's list.
 */
package com.welronia.general.home.http.bean;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.welronia.general.commonbiz.http.object.base.BaseBean;
import com.welronia.general.home.http.vo.HomeModuleItemVo;

import java.util.ArrayList;
import java.util.List;

public class HomeModuleItemBean extends BaseBean {
    private String bannerName;
    private String bannerPic;
    private String bannerUrl;
    /**
     * Copied to the view's hasHead, unlike the tab service beans, which map this name to
     * showHeader.
     */
    private String hasHead;
    private String iconUrl;
    private String id;
    private String indexPic;
    /**
     * Passed through as text; no boolean is derived from it here.
     */
    private String isEdit;
    private String linkUrl;
    /**
     * Holds the raw string entries. transform builds a new list from them instead of sharing this
     * one, so later changes to this list do not reach a view already built.
     */
    private List<String> list;
    private String name;
    private String pageParams;
    private String pageRouter;
    /**
     * Only the exact text "1" marks the entry as needing real name, and the string itself is not
     * copied to the view.
     */
    private String realname;
    /**
     * Copied as text; no numeric parsing or range check is done.
     */
    private String recomStrength;
    private String remark;
    private String sourceLink;
    private String title;
    private String type;
    private String typeId;
    private String typeName;

    public String getBannerName() {
        return bannerName;
    }

    public String getBannerPic() {
        return bannerPic;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getHasHead() {
        return hasHead;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getIndexPic() {
        return indexPic;
    }

    public String getIsEdit() {
        return isEdit;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public List<String> getList() {
        return list;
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

    public String getRemark() {
        return remark;
    }

    public String getSourceLink() {
        return sourceLink;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public void setBannerPic(String bannerPic) {
        this.bannerPic = bannerPic;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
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

    public void setIndexPic(String indexPic) {
        this.indexPic = indexPic;
    }

    public void setIsEdit(String isEdit) {
        this.isEdit = isEdit;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setList(List<String> list) {
        this.list = list;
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

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSourceLink(String sourceLink) {
        this.sourceLink = sourceLink;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public HomeModuleItemVo transform() {
        // Each string goes through null2Length0, so null becomes "" and any other value, spaces
        // included, stays as is. The view never holds null for these fields.
        String id = StringUtils.null2Length0(getId());
        String bannerPic = StringUtils.null2Length0(getBannerPic());
        String bannerUrl = StringUtils.null2Length0(getBannerUrl());
        String bannerName = StringUtils.null2Length0(getBannerName());
        String linkUrl = StringUtils.null2Length0(getLinkUrl());
        String name = StringUtils.null2Length0(getName());
        String remark = StringUtils.null2Length0(getRemark());
        String iconUrl = StringUtils.null2Length0(getIconUrl());
        String hasHead = StringUtils.null2Length0(getHasHead());
        String indexPic = StringUtils.null2Length0(getIndexPic());
        String title = StringUtils.null2Length0(getTitle());
        String type = StringUtils.null2Length0(getType());
        String isEdit = StringUtils.null2Length0(getIsEdit());
        String typeId = StringUtils.null2Length0(getTypeId());
        String typeName = StringUtils.null2Length0(getTypeName());
        String pageRouter = StringUtils.null2Length0(getPageRouter());
        String pageParams = StringUtils.null2Length0(getPageParams());
        String sourceLink = StringUtils.null2Length0(getSourceLink());
        String realname = StringUtils.null2Length0(getRealname());
        String recomStrength = StringUtils.null2Length0(getRecomStrength());

        // Created empty and attached to the view before the loop fills it, so the entries reach
        // the view only if setList keeps this list rather than a copy.
        List<String> listData = new ArrayList<>();

        HomeModuleItemVo homeModuleItemVo = new HomeModuleItemVo();

        homeModuleItemVo.setId(id);
        homeModuleItemVo.setBannerPic(bannerPic);
        homeModuleItemVo.setBannerUrl(bannerUrl);
        homeModuleItemVo.setBannerName(bannerName);
        homeModuleItemVo.setLinkUrl(linkUrl);
        homeModuleItemVo.setName(name);
        homeModuleItemVo.setRemark(remark);
        homeModuleItemVo.setIconUrl(iconUrl);
        homeModuleItemVo.setHasHead(hasHead);
        homeModuleItemVo.setIndexPic(indexPic);
        homeModuleItemVo.setTitle(title);
        homeModuleItemVo.setType(type);
        homeModuleItemVo.setIsEdit(isEdit);
        homeModuleItemVo.setTypeId(typeId);
        homeModuleItemVo.setTypeName(typeName);
        homeModuleItemVo.setPageRouter(pageRouter);
        homeModuleItemVo.setPageParams(pageParams);
        homeModuleItemVo.setSourceLink(sourceLink);
        homeModuleItemVo.setList(listData);

        // 是否需要实名
        if ("1".equals(realname)) {
            // This is an exact match on "1". For example, "1" gives true, while "0", "true", " 1"
            // and a null realname (already turned into "") all give false.
            homeModuleItemVo.setNeedRealName(true);
        } else {
            homeModuleItemVo.setNeedRealName(false);
        }

        // recomStrength is copied as text like the other fields and has no effect on needRealName.
        homeModuleItemVo.setRecomStrength(recomStrength);

        // CollectionUtils.isEmpty is true for null and for an empty list, so both leave the view's
        // list empty.
        if (!CollectionUtils.isEmpty(list)) {
            for (String listItem : list) {
                // Null entries become "" instead of being dropped, so the view list has the same
                // size and order as the source. For example, ["a", null] becomes ["a", ""].
                listData.add(StringUtils.null2Length0(listItem));
            }
        }

        return homeModuleItemVo;
    }
}
