/*
 * Fragment event type whose constructors forward the request code and optional data unchanged to
 * BaseEvent.
 */
package com.welronia.general.common.event.common;

import com.welronia.general.common.event.BaseEvent;

public class BaseFragmentEvent<T> extends BaseEvent<T> {

    public BaseFragmentEvent(int requestCode) {
        super(requestCode);
    }

    public BaseFragmentEvent(int requestCode, T data) {
        super(requestCode, data);
    }
}
