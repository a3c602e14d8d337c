/*
 * LiveData that delivers each set value at most once: setValue raises a shared pending flag, and
 * the wrapped observer clears it with compareAndSet before forwarding.
 */
package com.welronia.general.common.event;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private static final String TAG = "SingleLiveEvent";
    private final AtomicBoolean mPending = new AtomicBoolean(false);

    /**
     * Fires an event that carries null as its value.
     */
    public void call() {
        setValue(null);
    }

    @MainThread
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        hasActiveObservers();
        // Every observer gets its own wrapper, but all wrappers share mPending, so with several
        // observers only the first to run receives a given value.
        super.observe(owner, new Observer<T>() {
            public void onChanged(@Nullable T t) {
                // Deliver only values set since the last delivery
                if (SingleLiveEvent.this.mPending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    public void setValue(@Nullable T t) {
        // The flag is raised before super.setValue, which can deliver to active observers at once;
        // in the reverse order the wrapper would find the flag false and drop the value.
        this.mPending.set(true);
        super.setValue(t);
    }
}
