/*
 * Describes one property package entry shown in MineLicenceAndPropertyVo.property: an icon, a
 * title, a route and its parameters. Unlike the other items it extends BaseBean, not BaseVo.
 */
package com.welronia.general.mine.http.vo;

import com.welronia.general.commonbiz.http.object.base.BaseBean;

/**
 * 资产
 */
public class PropertyPackageItemVo extends BaseBean {
    /**
     * Icon reference string; this is the only field here with no counterpart in
     * MineBottomActionItemVo.
     */
    private String icon;
    private String pageParams;//页面参数
    private String pageRouter;//页面路由
    private String title;   //标题

    public String getIcon() {
        return icon;
    }

    public String getPageParams() {
        return pageParams;
    }

    public String getPageRouter() {
        return pageRouter;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPageParams(String pageParams) {
        this.pageParams = pageParams;
    }

    public void setPageRouter(String pageRouter) {
        this.pageRouter = pageRouter;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
