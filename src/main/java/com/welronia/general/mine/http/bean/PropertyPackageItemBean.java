/*
 * Holds one property entry of the mine page, for example a housing fund item, and converts it into
 * a PropertyPackageItemVo.
 */
package com.welronia.general.mine.http.bean;

import com.blankj.utilcode.util.StringUtils;
import com.welronia.general.commonbiz.http.object.base.BaseBean;
import com.welronia.general.mine.http.vo.PropertyPackageItemVo;

/**
 * 公积金
 */
public class PropertyPackageItemBean extends BaseBean {


    /**
     * icon : icon
     * title : 住房公积金
     * pageParams : pageParams
     * pageRouter : pageRouter
     */

    private String icon;
    private String title;
    private String pageParams;
    private String pageRouter;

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

    /**
     * Copies the four fields into a new view object, with null2Length0 turning each null into "".
     * pageParams is not parsed here, unlike in MsgListItemBean, so it reaches the view object as
     * the raw response text.
     */
    @Override
    public PropertyPackageItemVo transform() {
        PropertyPackageItemVo propertyPackageItemVo = new PropertyPackageItemVo();
        propertyPackageItemVo.setIcon(StringUtils.null2Length0(icon));
        propertyPackageItemVo.setPageParams(StringUtils.null2Length0(pageParams));
        propertyPackageItemVo.setPageRouter(StringUtils.null2Length0(pageRouter));
        propertyPackageItemVo.setTitle(StringUtils.null2Length0(title));
        return propertyPackageItemVo;
    }
}
