package com.welronia.general.socialhelper.entities;

/**
 * 分享实体
 */
public class ShareEntity {
}
