package com.welronia.general.commonbiz.eventtracking;

/**
 * 事件的公共Key
 */
public interface EventKeys$Common {
    /**
     * Key under which an event records its type, one of the EventKeys$value codes.
     */
    String EVENT_TYPE = "eventType";
}
