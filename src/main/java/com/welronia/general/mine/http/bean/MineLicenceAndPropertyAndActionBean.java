/*
 * Gathers the three lists of the mine-page response (licence cards, property entries and bottom
 * actions) and builds one MineLicenceAndPropertyVo. It calls transform on every item. Each list is
 * handled the same way and keeps the response order.
 */
package com.welronia.general.mine.http.bean;

import com.blankj.utilcode.util.CollectionUtils;
import com.welronia.general.commonbiz.http.object.base.BaseBean;
import com.welronia.general.mine.http.vo.LicenceCardItemVo;
import com.welronia.general.mine.http.vo.MineBottomActionItemVo;
import com.welronia.general.mine.http.vo.MineLicenceAndPropertyVo;
import com.welronia.general.mine.http.vo.PropertyPackageItemVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 证件，公积金，底部信息
 */
public class MineLicenceAndPropertyAndActionBean extends BaseBean {

    private List<LicenceCardItemBean> license;
    private List<PropertyPackageItemBean> property;
    private List<MineBottomActionItemBean> mine;

    /**
     * The output lists are created before any check. A list that is null or empty in the response,
     * which CollectionUtils.isEmpty treats alike, therefore still reaches the view object as an
     * empty list, never null. For example, two licences and no property or mine key yield sizes 2,
     * 0 and 0.
     */
    @Override
    public MineLicenceAndPropertyVo transform() {
        List<LicenceCardItemVo> licenseList = new ArrayList<>();
        List<PropertyPackageItemVo> propertyList = new ArrayList<>();
        List<MineBottomActionItemVo> mineList = new ArrayList<>();

        if (!CollectionUtils.isEmpty(license)) {
            // Each item's own transform deals with its null fields, so this loop only maps one to
            // one.
            for (LicenceCardItemBean licenceCardItemBean : license) {
                licenseList.add(licenceCardItemBean.transform());
            }
        }

        if (!CollectionUtils.isEmpty(property)) {
            for (PropertyPackageItemBean propertyPackageItemBean : property) {
                propertyList.add(propertyPackageItemBean.transform());
            }
        }

        if (!CollectionUtils.isEmpty(mine)) {
            for (MineBottomActionItemBean mineBottomActionItemBean : mine) {
                mineList.add(mineBottomActionItemBean.transform());
            }
        }
        MineLicenceAndPropertyVo mineLicenceAndPropertyVo = new MineLicenceAndPropertyVo();
        mineLicenceAndPropertyVo.setLicense(licenseList);
        mineLicenceAndPropertyVo.setProperty(propertyList);
        mineLicenceAndPropertyVo.setMine(mineList);
        return mineLicenceAndPropertyVo;
    }
}
