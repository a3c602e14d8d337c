/*
 * Serializable code-and-name pair read from the settings configuration, with getters only;
 * SettingConfigCareerBean reuses it unchanged.
 */
package com.welronia.general.mine.http.bean;

import java.io.Serializable;

/**
 * 配置项：编码和名称（注销原因；职业只用名称）。
 */
public class SettingConfigLogoffCauseBean implements Serializable {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
