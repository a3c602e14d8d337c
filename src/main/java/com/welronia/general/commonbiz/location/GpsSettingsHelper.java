/*
 * Checks whether system location is on and asks the user, with a confirm popup, to open the right
 * settings screen. All three dialogs go through confirm. It needs the top BaseActivity from
 * AppContextHolder; if there is none it calls onCancel at once, so the callback always gets an
 * answer.
 */
package com.welronia.general.commonbiz.location;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.location.LocationManagerCompat;

import com.lxj.xpopup.XPopup;
import com.welronia.general.commonbiz.AppContextHolder;
import com.welronia.general.commonbiz.mvvm.view.BaseActivity;

/**
 * 系统定位开关与定位权限的提示框，显示在当前页面上；没有页面时直接 onCancel
 */
public class GpsSettingsHelper {

    public interface GpsSettingsCallback {
        void onConfirm();

        void onCancel();
    }

    public static boolean isGpsEnabled() {
        LocationManager lm = (LocationManager) AppContextHolder.getInstance().getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as disabled.
        return lm != null && LocationManagerCompat.isLocationEnabled(lm);
    }

    public static boolean isLocationEnabled() {
        // Same result as isGpsEnabled, kept under a second name.
        return isGpsEnabled();
    }

    /**
     * 去设置 → 系统定位设置，结果 REQUEST_CODE_GPS 由 MainActivity 交给 LocateClient
     */
    public static void requestEnableGps(GpsSettingsCallback callback) {
        confirm("定位服务未开启", "需要打开系统定位开关，用于提供精确的定位及导航服务",
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), LocateClient.REQUEST_CODE_GPS, callback);
    }

    public static void showGpsRationale(GpsSettingsCallback callback) {
        // Request code -1 opens app settings with no result returned, so nothing waits on this
        // screen.
        confirm("需要定位权限", "请在应用设置中允许定位权限，用于提供精确的定位及导航服务", appSettings(), -1, callback);
    }

    public static void showPermissionDeniedDialog(GpsSettingsCallback callback) {
        confirm("定位权限已被禁止", "请在应用设置中开启定位权限后重试", appSettings(), -1, callback);
    }

    private static Intent appSettings() {
        // A package: URI of this app makes settings open its details page.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", AppContextHolder.getInstance().getPackageName(), null));
    }

    private static void confirm(String title, String content, Intent intent, int requestCode, GpsSettingsCallback callback) {
        BaseActivity activity = AppContextHolder.getInstance().getTopActivity();
        if (activity == null) {
            callback.onCancel();
            return;
        }
        new XPopup.Builder(activity).asConfirm(title, content, "取消", "去设置", () -> {
            // onConfirm runs as soon as settings opens, not when the user comes back; the result
            // for REQUEST_CODE_GPS arrives later through onActivityResult.
            activity.startActivityForResult(intent, requestCode);
            callback.onConfirm();
        }, callback::onCancel, false).show();
    }
}
