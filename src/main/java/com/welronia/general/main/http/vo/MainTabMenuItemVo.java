package com.welronia.general.main.http.vo;

import com.welronia.general.commonbiz.http.object.base.BaseVo;

/**
 * One bottom-menu entry for the view layer.
 */
public class MainTabMenuItemVo extends BaseVo {
}
