/*
 * View-side holder for the card list built by PropertyLicenseListBean.transform; the fragment's
 * renderLicenses draws one row per entry, in list order.
 */
package com.welronia.general.property.httpobject;

import com.welronia.general.commonbiz.http.object.base.BaseVo;
import com.welronia.general.mine.http.vo.LicenceCardItemVo;

import java.util.List;

public class PropertyLicenseListVo extends BaseVo {

    //字段名称="证照项目列表"
    private List<LicenceCardItemVo> items;

    public List<LicenceCardItemVo> getItems() {
        return items;
    }

    public void setItems(List<LicenceCardItemVo> items) {
        this.items = items;
    }
}
