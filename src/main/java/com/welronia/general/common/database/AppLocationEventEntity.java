package com.welronia.general.common.database;

/**
 * app location 事件对象（EventGeneralBean.locationEventBean）。Nothing produces location events yet, so
 * it is not stored (no ObjectBox entity) and has no fields.
 */
public class AppLocationEventEntity {
}
