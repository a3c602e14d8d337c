/*
 * Holds the model and the LiveData events that the base activities and fragments observe to switch
 * page state. Each event is created on its first get and then reused, so observers and posters
 * share one instance. onCleared passes clearing on to the model, which for CommonRepository drops
 * pending requests.
 */
package com.welronia.general.commonbiz.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleObserver;

import com.welronia.general.common.event.SingleLiveEvent;
import com.welronia.general.common.mvvm.model.IBaseModel;

/**
 * Holds the model and the page events that BaseMvvmActivity / BaseMvvmFragment observe.
 */
public class BaseViewModel<M extends IBaseModel> extends AndroidViewModel implements LifecycleObserver {

    /**
     * Values of getLoadStateEvent: nothing to show, the server refused, no answer.
     */
    public static final int STATE_EMPTY = 0;
    /**
     * The REQUEST_* names are aliases and hold the same values, so observers can compare either
     * name.
     */
    public static final int STATE_FAILED = 1;
    public static final int STATE_REQUEST_FAILED = STATE_FAILED;
    public static final int STATE_NET_ERROR = 2;
    public static final int STATE_REQUEST_ERROR = STATE_NET_ERROR;

    protected M model;

    /**
     * All events stay null until their getter runs; always go through the getter, not the field.
     */
    private SingleLiveEvent<Void> initEvent, emptyEvent, contentEvent, finishEvent, dismissLoadingEvent;
    private SingleLiveEvent<Void> firstPageLoadedEvent, requestStartEvent, requestEndEvent;
    private SingleLiveEvent<String> loadingEvent, loadingDialogEvent, errorEvent;
    private SingleLiveEvent<Integer> loadStateEvent;

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
    }

    /**
     * Returns the event, creating it on first use; callers store the result back in their field.
     */
    protected <T> SingleLiveEvent<T> createLiveData(SingleLiveEvent<T> liveData) {
        // Creates the event only when it does not exist yet, so repeated getter calls return the
        // same object.
        return liveData == null ? new SingleLiveEvent<>() : liveData;
    }

    public SingleLiveEvent<Void> getInitEvent() {
        // Each getter stores the result back into its field; without that, every call would make a
        // new, unobserved event.
        return initEvent = createLiveData(initEvent);
    }

    /**
     * The in-page loading view; the value is its tip text.
     */
    public SingleLiveEvent<String> getLoadingEvent() {
        return loadingEvent = createLiveData(loadingEvent);
    }

    /**
     * The loading popup; the value is its text (null for the default).
     */
    public SingleLiveEvent<String> getLoadingDialogEvent() {
        return loadingDialogEvent = createLiveData(loadingDialogEvent);
    }

    /**
     * Hides the loading popup (and, in a fragment, the in-page loading view).
     */
    public SingleLiveEvent<Void> getDismissLoadingEvent() {
        return dismissLoadingEvent = createLiveData(dismissLoadingEvent);
    }

    public SingleLiveEvent<Void> getEmptyEvent() {
        return emptyEvent = createLiveData(emptyEvent);
    }

    /**
     * The error view; the value is its message.
     */
    public SingleLiveEvent<String> getErrorEvent() {
        return errorEvent = createLiveData(errorEvent);
    }

    public SingleLiveEvent<Void> getContentEvent() {
        return contentEvent = createLiveData(contentEvent);
    }

    public SingleLiveEvent<Void> getFinishEvent() {
        return finishEvent = createLiveData(finishEvent);
    }

    /**
     * The load state of the page's data, one of the STATE_* values.
     */
    public SingleLiveEvent<Integer> getLoadStateEvent() {
        return loadStateEvent = createLiveData(loadStateEvent);
    }

    /**
     * The same event as getErrorEvent, under the name some view models use.
     */
    public SingleLiveEvent<String> getErrorMessageEvent() {
        // Posting to either name reaches the same observers.
        return getErrorEvent();
    }

    public SingleLiveEvent<Void> getFirstPageLoadedEvent() {
        return firstPageLoadedEvent = createLiveData(firstPageLoadedEvent);
    }

    public SingleLiveEvent<Void> getRequestStartEvent() {
        return requestStartEvent = createLiveData(requestStartEvent);
    }

    public SingleLiveEvent<Void> getRequestEndEvent() {
        return requestEndEvent = createLiveData(requestEndEvent);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // A ViewModel built without a model can still be cleared.
        if (model != null) {
            model.onCleared();
        }
    }
}
