/*
 * Turns a route plus optional string parameters into a fragment instance through ARouter and posts
 * it on the default EventBus for the hosting activity to show; this class does not show the page
 * itself.
 */
package com.welronia.general.commonbiz;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welronia.general.common.bean.NavigateBean;
import com.welronia.general.common.event.common.BaseActivityEvent;

import java.util.Map;

import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Opens the page at an ARouter route (as given by the server: pageRouter + pageParams). The page
 * gets the params as string arguments; MainActivity starts it on BaseActivityEvent 1001.
 */
public class PageRouter {

    /**
     * paramsJson is a JSON object of strings; text that does not parse gives no params.
     */
    public static void navigate(String route, String paramsJson) {
        Map<String, String> params = null;
        if (!TextUtils.isEmpty(paramsJson)) {
            try {
                // Gson throws a runtime exception for malformed text or a non-object such as [1],
                // so the page still opens, without params.
                params = new Gson().fromJson(paramsJson, new TypeToken<Map<String, String>>() {}.getType());
            } catch (RuntimeException e) {
                params = null;
            }
        }
        navigate(route, params);
    }

    /**
     * Does nothing when no page is registered at the route.
     */
    public static void navigate(String route, Map<String, String> params) {
        if (TextUtils.isEmpty(route)) {
            return;
        }
        Object page = ARouter.getInstance().build(route).navigation();
        // Only results that are ISupportFragment instances are posted; any other result ends the
        // call.
        if (!(page instanceof ISupportFragment)) {
            return;
        }
        if (params != null && page instanceof Fragment) {
            Fragment fragment = (Fragment) page;
            // Keeps arguments already on the fragment, and a param with the same key overwrites,
            // so {"id":"7"} sets id to 7.
            Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                args.putString(entry.getKey(), entry.getValue());
            }
            fragment.setArguments(args);
        }
        // Code 1001 is the navigate request; launchMode stays STANDARD.
        EventBus.getDefault().post(new BaseActivityEvent<>(1001, new NavigateBean(route, (ISupportFragment) page)));
    }
}
