/*
 * Holds a tipCode and tips text pair, which is the result type of
 * HomeServiceBehaviorResponseDto.transform.
 */
package com.welronia.general.home.http.vo;

import com.welronia.general.commonbiz.http.object.base.BaseVo;

/**
 * 服务行为记录的内容
 *
 */
public class HomeServiceBehaviorVo extends BaseVo {

    /**
     * Both fields start null and are not checked or converted here.
     */
    private String tipCode;

    private String tips;

    public String getTipCode() {
        return tipCode;
    }

    public String getTips() {
        return tips;
    }

    public void setTipCode(String tipCode) {
        this.tipCode = tipCode;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
