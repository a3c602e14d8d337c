/*
 * Turns one home page module into a HomeModuleVo. Its id, names and icon are copied with null
 * replaced by an empty string. Each of its entries is converted by HomeModuleItemBean.transform
 * into a HomeModuleItemVo, keeping their order.
 */
package com.welronia.general.home.http.bean;

import com.blankj.utilcode.util.StringUtils;
import com.welronia.general.commonbiz.http.object.base.BaseBean;
import com.welronia.general.home.http.vo.HomeModuleItemVo;
import com.welronia.general.home.http.vo.HomeModuleVo;

import java.util.ArrayList;
import java.util.List;

public class HomeModuleBean extends BaseBean {
    private String iconUrl;
    private List<HomeModuleItemBean> list;
    /**
     * Spelled moudle here and in its getter and setter. transform copies it to the view's
     * setModuleId, and moudleName likewise to setModuleName.
     */
    private String moudleId;
    private String moudleName;
    /**
     * Copied to the view separately from moudleName; neither falls back to the other when empty.
     */
    private String showName;

    public String getIconUrl() {
        return iconUrl;
    }

    public List<HomeModuleItemBean> getList() {
        return list;
    }

    public String getMoudleId() {
        return moudleId;
    }

    public String getMoudleName() {
        return moudleName;
    }

    public String getShowName() {
        return showName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setList(List<HomeModuleItemBean> list) {
        this.list = list;
    }

    public void setMoudleId(String moudleId) {
        this.moudleId = moudleId;
    }

    public void setMoudleName(String moudleName) {
        this.moudleName = moudleName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    @Override
    public HomeModuleVo transform() {
        String moudleId = StringUtils.null2Length0(getMoudleId());
        String moudleName = StringUtils.null2Length0(getMoudleName());
        String showName = StringUtils.null2Length0(getShowName());
        String iconUrl = StringUtils.null2Length0(getIconUrl());
        List<HomeModuleItemVo> listData = new ArrayList<>();

        HomeModuleVo homeModuleVo = new HomeModuleVo();
        homeModuleVo.setModuleId(moudleId);
        homeModuleVo.setModuleName(moudleName);
        homeModuleVo.setShowName(showName);
        homeModuleVo.setIconUrl(iconUrl);
        // The list is set on the view while still empty and filled afterwards, which only works if
        // setListData keeps this list rather than copying it.
        homeModuleVo.setListData(listData);


        // A null or empty list leaves the module with zero entries, so the view gets an empty
        // list.
        if (list == null || list.size() == 0) {
            // 无需处理
        } else {
            for (HomeModuleItemBean itemBean : list) {
                listData.add(itemBean.transform());
            }
        }

        return homeModuleVo;
    }
}
