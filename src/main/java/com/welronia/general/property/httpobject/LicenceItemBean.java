/*
 * One licence card entry from the list response, holding six strings. transform copies them into a
 * new LicenceCardItemVo and replaces each null with an empty string through
 * StringUtils.null2Length0. The fragment and RouteNavigationTask then read only non-null values.
 */
package com.welronia.general.property.httpobject;

import com.blankj.utilcode.util.StringUtils;
import com.welronia.general.commonbiz.http.object.base.BaseBean;
import com.welronia.general.mine.http.vo.LicenceCardItemVo;

//name="7.证照管理-证照项目http对象"
public class LicenceItemBean extends BaseBean {

    //字段名称="证照项目图标(路径)"
    private String icon;

    //字段名称="证照项目背景(路径)"
    private String background;

    //字段名称="证照项目名称"
    private String title;

    /**
     * Shown as the second text line of a card row, in tvLicenseName.
     */
    private String subtitle;

    //字段名称="跳转路由表"
    private String pageRouter;

    //字段名称="跳转参数列表"
    private String pageParams;

    public String getBackground() {
        return background;
    }

    public String getIcon() {
        return icon;
    }

    public String getPageParams() {
        return pageParams;
    }

    public String getPageRouter() {
        return pageRouter;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setBackground(String background) {
        this.background = background;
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

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public LicenceCardItemVo transform() {
        // Each call builds a fresh view object, so changing it does not touch this bean.
        LicenceCardItemVo vo = new LicenceCardItemVo();
        vo.setBackground(StringUtils.null2Length0(background));
        vo.setIcon(StringUtils.null2Length0(icon));
        vo.setTitle(StringUtils.null2Length0(title));
        vo.setSubtitle(StringUtils.null2Length0(subtitle));
        // pageParams is passed unchanged as one string to PageRouter.navigate.
        vo.setPageParams(StringUtils.null2Length0(pageParams));
        // A missing route becomes an empty string: a null pageRouter gives "", TextUtils.isEmpty
        // is true, and tapping that card navigates nowhere.
        vo.setPageRouter(StringUtils.null2Length0(pageRouter));
        return vo;
    }
}
