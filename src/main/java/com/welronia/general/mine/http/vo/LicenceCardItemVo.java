/*
 * Mutable view object: every field is a string with a getter and setter and no validation, so any
 * field stays null until it is set.
 */
package com.welronia.general.mine.http.vo;

import com.welronia.general.commonbiz.http.object.base.BaseVo;

/**
 * 证照卡片：背景、图标、标题、副标题及点击跳转的路由和参数。
 */
public class LicenceCardItemVo extends BaseVo {

    private String background;
    private String icon;
    private String title;
    private String subtitle;
    private String pageRouter;
    /**
     * The parameters are held as one string rather than a map, unlike the search beans'
     * pageParamsMap, so whoever opens the route must interpret that string's format.
     */
    private String pageParams;

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getPageRouter() {
        return pageRouter;
    }

    public void setPageRouter(String pageRouter) {
        this.pageRouter = pageRouter;
    }

    public String getPageParams() {
        return pageParams;
    }

    public void setPageParams(String pageParams) {
        this.pageParams = pageParams;
    }
}
