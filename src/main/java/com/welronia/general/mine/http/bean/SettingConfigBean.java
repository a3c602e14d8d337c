/*
 * Carries the settings configuration lists, cancel causes and professions. It has no conversion of
 * its own.
 */
package com.welronia.general.mine.http.bean;

import com.welronia.general.commonbiz.http.object.base.BaseBean;

import java.util.List;

/**
 * 配置信息
 */
public class SettingConfigBean extends BaseBean {
    /**
     * Package-private, so other classes in this package can read these fields directly. The
     * getters return the lists as stored, null included.
     */
    List<SettingConfigLogoffCauseBean> cancelCauses;
    List<SettingConfigCareerBean> professions;


    public List<SettingConfigLogoffCauseBean> getCancelCauses() {
        return cancelCauses;
    }

    public List<SettingConfigCareerBean> getProfessions() {
        return professions;
    }

    public void setCancelCauses(List<SettingConfigLogoffCauseBean> cancelCauses) {
        this.cancelCauses = cancelCauses;
    }

    public void setProfessions(List<SettingConfigCareerBean> professions) {
        this.professions = professions;
    }


}
