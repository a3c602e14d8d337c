/*
 * Bean for one bottom-menu entry whose transform always returns a new, empty MainTabMenuItemVo and
 * copies nothing from the bean.
 */
package com.welronia.general.main.http.bean;

import com.welronia.general.commonbiz.http.object.base.BaseBean;
import com.welronia.general.main.http.vo.MainTabMenuItemVo;

/**
 * One bottom-menu entry of M1.
 */
public class MainTabMenuItemBean extends BaseBean<MainTabMenuItemVo> {

    @Override
    public MainTabMenuItemVo transform() {
        return new MainTabMenuItemVo();
    }
}
