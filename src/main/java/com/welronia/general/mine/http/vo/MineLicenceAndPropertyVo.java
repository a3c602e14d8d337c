/*
 * Groups three lists of items (licence cards, bottom actions and property packages) into one value
 * object for a single screen's data.
 */
package com.welronia.general.mine.http.vo;

import com.welronia.general.commonbiz.http.object.base.BaseVo;

import java.util.List;

public class MineLicenceAndPropertyVo extends BaseVo {
    /**
     * All three lists stay null until set, so readers should check for null.
     */
    private List<LicenceCardItemVo> license;
    private List<MineBottomActionItemVo> mine;
    private List<PropertyPackageItemVo> property;

    public List<LicenceCardItemVo> getLicense() {
        return license;
    }

    public List<MineBottomActionItemVo> getMine() {
        return mine;
    }

    public List<PropertyPackageItemVo> getProperty() {
        return property;
    }

    /**
     * Setters keep the given list reference and getters return that same reference, so changes to
     * the list are visible here.
     */
    public void setLicense(List<LicenceCardItemVo> license) {
        this.license = license;
    }

    public void setMine(List<MineBottomActionItemVo> mine) {
        this.mine = mine;
    }

    public void setProperty(List<PropertyPackageItemVo> property) {
        this.property = property;
    }
}
