/*
 * Turns a tip code and its message into a HomeServiceBehaviorVo, replacing null with an empty
 * string in both, so a bean with nothing set yields two empty strings. The code is copied as text
 * and is not checked or parsed.
 */
package com.welronia.general.home.http.bean;

import com.blankj.utilcode.util.StringUtils;
import com.welronia.general.commonbiz.http.object.base.BaseBean;
import com.welronia.general.home.http.vo.HomeServiceBehaviorVo;

public class HomeServiceBehaviorBean extends BaseBean {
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

    @Override
    public HomeServiceBehaviorVo transform() {
        String tipCode = StringUtils.null2Length0(getTipCode());
        String tips = StringUtils.null2Length0(getTips());
        // A new view is made on each call.
        HomeServiceBehaviorVo homeServiceBehaviorVo = new HomeServiceBehaviorVo();
        homeServiceBehaviorVo.setTipCode(tipCode);
        homeServiceBehaviorVo.setTips(tips);
        return homeServiceBehaviorVo;
    }
}
