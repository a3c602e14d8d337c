/*
 * Holds one licence card from the mine-list response: background and icon addresses, a title and
 * subtitle, and a route with its parameters. transform converts it into a LicenceCardItemVo; the
 * getters return the stored values unchanged.
 */
package com.welronia.general.mine.http.bean;

import com.blankj.utilcode.util.StringUtils;
import com.welronia.general.commonbiz.http.object.base.BaseBean;
import com.welronia.general.mine.http.vo.LicenceCardItemVo;

/**
 * 证照信息
 */
public class LicenceCardItemBean extends BaseBean {


    /**
     * background : 背景图地址
     * icon : 图标地址
     * title : 健康证
     * subtitle : 健康证
     * pageParams : pageParams
     * pageRouter : pageRouter
     */

    private String background;
    private String icon;
    private String title;
    private String subtitle;
    private String pageParams;
    /**
     * pageRouter and pageParams stay raw strings both here and in the view object. Nothing in this
     * class parses pageParams.
     */
    private String pageRouter;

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

    /**
     * Copies all six fields into a new LicenceCardItemVo. null2Length0 turns each null into the
     * empty string, so the view object never holds null text. For example, a card whose response
     * lacks subtitle gets subtitle "", while a title of 健康证 passes through unchanged.
     */
    @Override
    public LicenceCardItemVo transform() {
        LicenceCardItemVo licenceCardItemVo = new LicenceCardItemVo();
        licenceCardItemVo.setBackground(StringUtils.null2Length0(background));
        licenceCardItemVo.setIcon(StringUtils.null2Length0(icon));
        licenceCardItemVo.setTitle(StringUtils.null2Length0(title));
        licenceCardItemVo.setSubtitle(StringUtils.null2Length0(subtitle));
        licenceCardItemVo.setPageParams(StringUtils.null2Length0(pageParams));
        licenceCardItemVo.setPageRouter(StringUtils.null2Length0(pageRouter));

        return licenceCardItemVo;
    }
}
