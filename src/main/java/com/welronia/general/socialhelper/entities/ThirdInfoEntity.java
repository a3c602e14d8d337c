package com.welronia.general.socialhelper.entities;

/**
 * 第三方平台的用户信息
 */
public class ThirdInfoEntity {
}
