/*
 * Declares the cross-module action that opens the property module.
 */
package com.welronia.general.commonbiz.launchprovider;

/**
 * 物业模块跳转提供者接口
 */
public interface PropertyLaunchProvider extends LaunchProvider {

    void openProperty();
}
