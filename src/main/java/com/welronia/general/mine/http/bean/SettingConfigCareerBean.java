package com.welronia.general.mine.http.bean;

/**
 * 职业，与注销原因同为编码和名称。
 */
public class SettingConfigCareerBean extends SettingConfigLogoffCauseBean {
}
