/*
 * One home page module: an id and moduleName, a separate showName and an iconUrl, plus the
 * HomeModuleItemVo entries listed under it. HomeDataVo keeps these modules in list order.
 */
package com.welronia.general.home.http.vo;

import com.welronia.general.commonbiz.http.object.base.BaseVo;

import java.util.List;

/**
 * 可以用于展示的数据
 */
public class HomeModuleVo extends BaseVo {

    private String iconUrl;

    /**
     * Null until setListData is called; no empty default list is created.
     */
    private List<HomeModuleItemVo> listData;

    private String moduleId;

    private String moduleName;

    /**
     * Stored apart from moduleName; nothing here derives one from the other.
     */
    private String showName;

    public String getIconUrl() {
        return iconUrl;
    }

    public List<HomeModuleItemVo> getListData() {
        return listData;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getShowName() {
        return showName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setListData(List<HomeModuleItemVo> listData) {
        this.listData = listData;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }
}
