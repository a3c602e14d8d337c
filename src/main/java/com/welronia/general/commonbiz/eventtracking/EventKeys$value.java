package com.welronia.general.commonbiz.eventtracking;

/**
 * 事件类别的基本参数
 */
public interface EventKeys$value {
    /* 事件类型
     * 0 启动事件
     * 1 行为事件
     * 2 定位事件
     */
    String EVENT_TYPE_START = "0";
    /**
     * The codes are strings, so compare them with equals.
     */
    String EVENT_TYPE_BEHAVIOR = "1";
    String EVENT_TYPE_LOCATION = "2";
}
