// Stand-in for LoadSir 1.3.8 (com.kingja.loadsir): holds the success (content) view and shows one status view over it.
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

public class LoadLayout extends FrameLayout {
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Callback.OnReloadListener onReloadListener;
    private Class<? extends Callback> curCallback;
    private View shownView;

    public LoadLayout(Context context) {
        this(context, null);
    }

    public LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
        super(context);
        this.onReloadListener = onReloadListener;
    }

    public void setupSuccessLayout(Callback callback) {
        callbacks.put(SuccessCallback.class, callback);
        addView(callback.getRootView(), 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        curCallback = SuccessCallback.class;
    }

    public void setupCallback(Callback callback) {
        Callback copy = callback.copy();
        copy.setCallback(null, getContext(), onReloadListener);
        callbacks.put(copy.getClass(), copy);
    }

    public void showCallback(final Class<? extends Callback> status) {
        if (!callbacks.containsKey(status)) {
            throw new IllegalArgumentException(String.format("The Callback (%s) is nonexistent.", status.getSimpleName()));
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(status);
        } else {
            post(() -> show(status));
        }
    }

    private void show(Class<? extends Callback> status) {
        if (curCallback != null && curCallback != SuccessCallback.class && curCallback != status) {
            callbacks.get(curCallback).onDetach();
        }
        if (shownView != null) {
            removeView(shownView);
            shownView = null;
        }
        View success = callbacks.get(SuccessCallback.class).getRootView();
        Callback callback = callbacks.get(status);
        if (status == SuccessCallback.class) {
            success.setVisibility(VISIBLE);
        } else {
            success.setVisibility(callback.getSuccessVisible() ? VISIBLE : INVISIBLE);
            shownView = callback.getRootView();
            if (shownView.getParent() != null) {
                ((ViewGroup) shownView.getParent()).removeView(shownView);
            }
            addView(shownView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            callback.onAttach(getContext(), shownView);
        }
        curCallback = status;
    }

    public void setCallBack(Class<? extends Callback> callback, Transport transport) {
        if (transport == null || !callbacks.containsKey(callback)) {
            return;
        }
        transport.order(getContext(), callbacks.get(callback).getRootView());
    }

    public Class<? extends Callback> getCurrentCallback() {
        return curCallback;
    }
}
