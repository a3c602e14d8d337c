package com.welronia.general.commonbiz.launchprovider;

/**
 * 用户相关跳转提供者接口
 */
public interface UserLaunchProvider extends LaunchProvider {
}
