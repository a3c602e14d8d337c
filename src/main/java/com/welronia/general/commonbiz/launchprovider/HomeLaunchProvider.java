/*
 * Declares the cross-module action for navigating to the home screen.
 */
package com.welronia.general.commonbiz.launchprovider;

/**
 * 首页相关跳转提供者接口
 */
public interface HomeLaunchProvider extends LaunchProvider {

    void navigateHome();
}
