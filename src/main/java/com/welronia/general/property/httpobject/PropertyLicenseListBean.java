/*
 * List payload of the licence list response. transform converts each LicenceItemBean to a card
 * view object in the same order and wraps the result in a PropertyLicenseListVo.
 */
package com.welronia.general.property.httpobject;

import com.blankj.utilcode.util.CollectionUtils;
import com.welronia.general.commonbiz.http.object.base.BaseBean;
import com.welronia.general.mine.http.vo.LicenceCardItemVo;

import java.util.ArrayList;
import java.util.List;

//name="8.证照管理-证照列表http对象"
public class PropertyLicenseListBean extends BaseBean {

    //字段名称="证照项目列表"
    private List<LicenceItemBean> items;

    public List<LicenceItemBean> getItems() {
        return items;
    }

    public void setItems(List<LicenceItemBean> items) {
        this.items = items;
    }

    @Override
    public PropertyLicenseListVo transform() {

        List<LicenceCardItemVo> list = new ArrayList<>();
        // A null or empty items list yields an empty list, never null, so the view object's items
        // can always be iterated.
        if (!CollectionUtils.isEmpty(items)) {
            for (LicenceItemBean bean : items) {
                list.add(bean.transform());
            }
        }

        PropertyLicenseListVo vo = new PropertyLicenseListVo();
        vo.setItems(list);
        return vo;
    }
}
