/*
 * One entry inside a home page module. It carries display fields (title, name, icons, banner
 * images), navigation fields (linkUrl, sourceLink, pageRouter with pageParams), grouping fields
 * (type, typeId, typeName) and a list of strings. The isEdit and hasHead flags are stored as
 * Strings, while isNeedRealName is a boolean. HomeModuleVo keeps these entries in its listData.
 * The class has only plain getters and setters with no defaults, so every String and the list
 * start null and the boolean starts false.
 */
package com.welronia.general.home.http.vo;

import com.welronia.general.commonbiz.http.object.base.BaseVo;

import java.util.List;

/**
 * 首页模块的单项数据
 */
public class HomeModuleItemVo extends BaseVo {

    /**
     * Kept as text; getIsEdit returns it as stored, with no conversion to boolean.
     */
    private String isEdit;

    private String bannerPic;

    private String iconUrl;

    private String linkUrl;

    /**
     * Also a text flag; getHasHead returns the raw String.
     */
    private String hasHead;

    private String id;

    private String title;

    private String recomStrength;

    private String type;

    private String bannerName;

    private String indexPic;

    private String remark;

    private String typeId;

    private String typeName;

    private String bannerUrl;

    private String pageRouter;

    private String name;

    /**
     * Null until setList is called; the setter keeps the reference it is given rather than a copy.
     */
    private List<String> list;

    private String sourceLink;

    /**
     * Kept as one String beside pageRouter; nothing here parses it.
     */
    private String pageParams;

    /**
     * False by default; it is read through isNeedRealName and written through setNeedRealName.
     */
    private boolean isNeedRealName;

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

    /**
     * Returns the stored list reference, so changes made through it are seen by this object.
     */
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

    /**
     * Reports the boolean flag directly; it is the only non-String flag in this class.
     */
    public boolean isNeedRealName() {
        return isNeedRealName;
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

    /**
     * The parameter name drops the is prefix, but it writes the isNeedRealName field.
     */
    public void setNeedRealName(boolean needRealName) {
        isNeedRealName = needRealName;
    }

    public void setPageParams(String pageParams) {
        this.pageParams = pageParams;
    }

    public void setPageRouter(String pageRouter) {
        this.pageRouter = pageRouter;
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
}
