/*
 * Declares the cross-module entry points into the "mine" module's screens.
 */
package com.welronia.general.commonbiz.launchprovider;

/**
 * 我的模块跳转提供者接口
 */
public interface MineLaunchProvider extends LaunchProvider {

    void openMine();

    void openMineSettings();

    void openMineOrders();

    void openMineProfile();
}
