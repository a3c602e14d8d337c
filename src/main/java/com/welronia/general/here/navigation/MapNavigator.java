package com.welronia.general.here.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.lxj.xpopup.XPopup;
import com.welronia.general.common.util.ToastUtil;
import com.welronia.general.here.view.MapNavigateChooseDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 调起已安装的地图 APP 导航；params: lat、lng (gcj02) 和 destination
 */
public class MapNavigator {
    private static final String BAIDU = "com.baidu.BaiduMap";
    private static final String AUTO = "com.autonavi.minimap";
    private static final String TENCENT = "com.tencent.map";

    /**
     * 只装了一个地图时直接导航，装了多个时弹出选择框
     */
    public static void navigate(Context context, Map<String, String> params) {
        List<String> installed = new ArrayList<>();
        for (String packageName : new String[]{BAIDU, AUTO, TENCENT}) {
            try {
                context.getPackageManager().getPackageInfo(packageName, 0);
                installed.add(packageName);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        if (installed.isEmpty()) {
            ToastUtil.showToast("请先安装百度地图、高德地图或腾讯地图");
        } else if (installed.size() > 1) {
            new XPopup.Builder(context).asCustom(new MapNavigateChooseDialog(context, installed, params)).show();
        } else if (BAIDU.equals(installed.get(0))) {
            navigateByBaiduMap(context, params);
        } else if (AUTO.equals(installed.get(0))) {
            navigateByAutoMap(context, params);
        } else {
            navigateByTencentMap(context, params);
        }
    }

    public static void navigateByBaiduMap(Context context, Map params) {
        start(context, BAIDU, "baidumap://map/direction?destination=latlng:" + params.get("lat") + "," + params.get("lng")
                + "|name:" + Uri.encode(String.valueOf(params.get("destination"))) + "&coord_type=gcj02&mode=driving&src=" + context.getPackageName());
    }

    public static void navigateByAutoMap(Context context, Map params) {
        start(context, AUTO, "amapuri://route/plan/?sourceApplication=" + context.getPackageName() + "&dlat=" + params.get("lat")
                + "&dlon=" + params.get("lng") + "&dname=" + Uri.encode(String.valueOf(params.get("destination"))) + "&dev=0&t=0");
    }

    public static void navigateByTencentMap(Context context, Map params) {
        start(context, TENCENT, "qqmap://map/routeplan?type=drive&to=" + Uri.encode(String.valueOf(params.get("destination")))
                + "&tocoord=" + params.get("lat") + "," + params.get("lng") + "&referer=" + context.getPackageName());
    }

    private static void start(Context context, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(packageName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("无法打开地图，请检查是否已安装");
        }
    }
}
