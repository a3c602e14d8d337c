package com.welronia.general.property.httpobject;

import com.welronia.general.commonbiz.http.object.base.BaseVo;

import java.util.List;

public class PropertyLicenseListVo extends BaseVo {

    //字段名称="证照项目列表"
    private List<LicenceItemVo> items;

    /**
     * Non-null when built by PropertyLicenseListBean.transform; the fragment iterates it directly.
     */
    public List<LicenceItemVo> getItems() {
        return items;
    }

    public void setItems(List<LicenceItemVo> items) {
        this.items = items;
    }
}
