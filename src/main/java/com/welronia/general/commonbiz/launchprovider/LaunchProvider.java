package com.welronia.general.commonbiz.launchprovider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 跳转提供者接口
 * 定义跨模块跳转的统一接口规范
 */
public interface LaunchProvider extends IProvider {
}
