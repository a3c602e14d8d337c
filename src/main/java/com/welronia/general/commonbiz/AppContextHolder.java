/*
 * Application subclass that publishes itself through static getters once onCreate has run and
 * records every activity in creation order through lifecycle callbacks, so code without a context
 * can reach the newest BaseActivity or fall back to the application. onCreate then starts the
 * shared libraries and hands the slower start work to ApplicationInitIntentService.
 */
package com.welronia.general.commonbiz;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.welronia.general.common.imageloader.ImageLoaderClient;
import com.welronia.general.commonbiz.mvvm.model.CommonRepository;
import com.welronia.general.commonbiz.mvvm.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The Application base: holds the instance and the stack of open activities, and sets up what
 * the app uses.
 */
public class AppContextHolder extends Application {

    private static AppContextHolder instance;

    private final List<Activity> activities = new ArrayList<>();

    /**
     * All four static getters return the same object, and null before onCreate.
     */
    public static AppContextHolder getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Application getApplication() {
        return instance;
    }

    public static Application getAppContext() {
        return instance;
    }

    /**
     * The most recently opened page that is still open, or null.
     */
    public BaseActivity getTopActivity() {
        // Searches from the newest end and skips activities that are not BaseActivity; creation
        // order, not which one is resumed, decides the result.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i) instanceof BaseActivity) {
                return (BaseActivity) activities.get(i);
            }
        }
        return null;
    }

    public BaseActivity getCurrentActivity() {
        return getTopActivity();
    }

    /**
     * The top page, or the application when no page is open.
     */
    public Context getCurrentContext() {
        BaseActivity activity = getTopActivity();
        return activity != null ? activity : this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the code started below, and anything calling getContext afterwards, finds
        // the instance.
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // A destroyed activity leaves the list, so the stack holds only open ones.
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        // Utils.init comes before any code that reads Utils.getApp, such as SharedPreferenUtil and
        // ToastUtil.
        Utils.init(this);
        ImageLoaderClient.setApplication(this);
        CommonRepository.initClient();
        ApplicationInitIntentService.start(this);
    }
}
