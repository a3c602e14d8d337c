/*
 * Holds one nearby-service entry from the around/list response and converts it into a
 * MapAroundServiceVo.
 */
package com.welronia.general.here.http.bean;

import com.blankj.utilcode.util.StringUtils;
import com.welronia.general.commonbiz.http.object.base.BaseBean;
import com.welronia.general.here.http.vo.MapAroundServiceVo;

public class MapAroundServiceBean extends BaseBean {

    private String icon;
    private String mapIcon;
    private String title;
    private String type;
    private String url;

    public String getIcon() {
        return icon;
    }

    public String getMapIcon() {
        return mapIcon;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMapIcon(String mapIcon) {
        this.mapIcon = mapIcon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Copies all five strings into a new Vo and turns any null into an empty string through
     * null2Length0, so code that reads the Vo needs no null checks. For example, a null mapIcon
     * becomes "", while a title such as "Parking" passes through unchanged.
     */
    @Override
    public MapAroundServiceVo transform() {
        String iconStr = StringUtils.null2Length0(getIcon());
        String mapIconStr = StringUtils.null2Length0(getMapIcon());
        String titleStr = StringUtils.null2Length0(getTitle());
        String typeStr = StringUtils.null2Length0(getType());
        String urlStr = StringUtils.null2Length0(getUrl());

        // Each call builds a fresh Vo, and its fields are immutable strings, so changes to the Vo
        // do not reach this bean.
        MapAroundServiceVo vo = new MapAroundServiceVo();

        vo.setIcon(iconStr);
        vo.setMapIcon(mapIconStr);
        vo.setTitle(titleStr);
        vo.setType(typeStr);
        vo.setUrl(urlStr);

        return vo;
    }

}
