/*
 * Event base whose code never changes after construction; data is set only by the two-argument
 * constructor, so events built with the code alone carry null.
 */
package com.welronia.general.common.event;

/**
 * EventBus event with a request code and optional data.
 */
public abstract class BaseEvent<T> {
    private final int code;
    private T data;

    public BaseEvent(int code) {
        this.code = code;
    }

    public BaseEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
