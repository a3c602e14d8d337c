/*
 * Activity event type that passes a request code and optional data straight to the BaseEvent
 * constructors and adds nothing else.
 */
package com.welronia.general.common.event.common;

import com.welronia.general.common.event.BaseEvent;

public class BaseActivityEvent<T> extends BaseEvent<T> {
    public BaseActivityEvent(int requestCode) {
        super(requestCode);
    }

    public BaseActivityEvent(int requestCode, T data) {
        super(requestCode, data);
    }
}
