/*
 * Receives the result of one CommonRepository.request, delivered on the main thread. onStart and
 * onComplete default to doing nothing, so subclasses override only the outcomes.
 */
package com.welronia.general.commonbiz.mvvm.model;

/**
 * Result of one CommonRepository.request: onStart, then onSuccess (code "200") or onFailure (any
 * other code) or onError (no answer), then onComplete.
 */
public abstract class HttpCallback<T> {

    /**
     * Called before the request is subscribed.
     */
    public void onStart() {
    }

    public abstract void onSuccess(T data, String msg);

    /**
     * The server answered with a code other than "200".
     */
    public abstract void onFailure(String code, String msg);

    /**
     * The request failed without an answer (network, timeout, parse error).
     */
    public abstract void onError(String msg);

    /**
     * Called once per request, after onSuccess, onFailure or onError.
     */
    public void onComplete() {
    }
}
