/*
 * Gets a one-shot device location through the Baidu location SDK and caches the last good fix.
 * startLocation builds a fresh client, then either starts it directly or goes through
 * requestLocationPermission. That method asks for fine location, checks GPS through
 * GpsSettingsHelper, and may hand later work to retryPendingLocation or onActivityResult. The
 * inner LocationListener reports onLocationReceived after saving the fix, or onLocationFallback
 * with getLocationInfo, and stops the client in every case. The client, callback and
 * pending-permission fields are shared across these calls, so each startLocation redirects later
 * callbacks to its own LocateCallback.
 */
package com.welronia.general.commonbiz.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import io.reactivex.functions.Consumer;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.welronia.general.common.util.SharedPreferenUtil;
import com.welronia.general.common.util.ToastUtil;
import com.welronia.general.commonbiz.AppContextHolder;
import com.welronia.general.commonbiz.http.object.base.BaseVo;
import com.welronia.general.commonbiz.mvvm.view.BaseActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 定位客户端单例类
 */
public class LocateClient {
    /**
     * Request codes exposed for callers; onActivityResult below does not read its requestCode and
     * decides from resultCode alone.
     */
    public static int REQUEST_CODE_GPS = 30001;
    public static int REQUEST_CODE_SETTINGS = 30002;
    /**
     * Created lazily by getInstance and then reused, so every caller shares the same client,
     * callback and flag fields.
     */
    private static LocateClient instance;
    static {
        new LatLng(31.30538668, 120.59169419);
    }
    private LocationClient locationClient = null;
    /**
     * Target of every report; replaced on each startLocation call, so only the most recent caller
     * is notified.
     */
    private LocateCallback listener;
    private LocationListener locationListener=null;
    /**
     * SharedPreferenUtil store name that saveLocation writes to and getLocationInfo reads from.
     */
    private static String cacheKey = "locate_info";
    /**
     * Set when the user confirms the rationale dialog after a permanent denial;
     * retryPendingLocation consumes it once and asks for the permission again.
     */
    private boolean needRequestPermission = false;
    private LocateClient() {
    }

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner one stops two threads that both saw null from each building one.
     */
    public static LocateClient getInstance() {
        if (instance == null) {
            synchronized (LocateClient.class) {
                if (instance == null) {
                    instance = new LocateClient();
                }
            }
        }
        return instance;
    }
@SuppressLint("CheckResult")
    private void requestLocationPermission() {
        // With no top activity nothing is requested and no callback fires, so the caller gets
        // neither a location nor a fallback.
        if(AppContextHolder.getInstance().getTopActivity()!=null) {
            BaseActivity activity = AppContextHolder.getInstance().getTopActivity();
            RxPermissions rxPermissions = new RxPermissions(AppContextHolder.getInstance().getTopActivity());
            // requestEach emits one Permission per requested name, so accept runs once here for
            // ACCESS_FINE_LOCATION.
            rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permission) {
                    // 权限被用户授予
                    if (permission.granted) {
                        boolean gpsEnabled = GpsSettingsHelper.isGpsEnabled();
                        // Permission granted but GPS off: the client is not started in this
                        // branch, and cancelling the GPS prompt reports the cached or default
                        // place.
                        if(!gpsEnabled) {
                            GpsSettingsHelper.requestEnableGps(new GpsSettingsHelper.GpsSettingsCallback() {
                                @Override
                                public void onConfirm() {
                                }

                                @Override
                                public void onCancel() {
                                    listener.onLocationFallback(getLocationInfo());
                                }
                            });
                        } else {
                            locationClient.start();
                        }
                    }
                    // 权限被用户拒绝（但还未选择“以后不再询问”）
                    else if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                            Manifest.permission.ACCESS_FINE_LOCATION)) {
                        // Plain denial that can still be re-prompted: the fallback place is
                        // reported without further dialogs.
                        listener.onLocationFallback(getLocationInfo());
                    }
                    // 权限被用户永久拒绝（选择了“以后不再询问”）
                    else {
                        // Denial that can no longer be re-prompted: confirming the rationale only
                        // sets needRequestPermission for retryPendingLocation, and cancelling
                        // reports the fallback.
                        GpsSettingsHelper.showGpsRationale(new GpsSettingsHelper.GpsSettingsCallback() {
                            @Override
                            public void onConfirm() {
                                needRequestPermission = true;
                            }

                            @Override
                            public void onCancel() {
                                listener.onLocationFallback(getLocationInfo());
                            }
                        });
                    }
                }
            });
        }
    }
    /**
     * Unregisters the listener before stopping so a late result from the old client cannot reach a
     * replaced callback; does nothing before any client exists.
     */
    private void stopLocationClient(){
        if(locationClient!=null){
            if(locationListener!=null){
                locationClient.unRegisterLocationListener(locationListener);
            }
           locationClient.stop();
        }

    }


    /**
     * Returns the last saved fix, or, when nothing is cached, a built-in place in Suzhou marked
     * isDefault true, so callers can tell a real fix from the fallback. Example: with no saved
     * entry the result has latitude 31.30538668, longitude 120.59169419 and isDefault true.
     */
    public LocationInfoEntity getLocationInfo() {
        LocationInfoEntity  locationInfoEntity    = SharedPreferenUtil.getInstance(cacheKey).getObject(LocationInfoEntity.class);

        if(locationInfoEntity ==null){
             locationInfoEntity = new LocationInfoEntity();
             locationInfoEntity.setProvince("江苏省");
             locationInfoEntity.setCity("苏州市");
             locationInfoEntity.setDistrict("苏州市");
             locationInfoEntity.setStreet("");
             locationInfoEntity.setLatitude(31.30538668);
             locationInfoEntity.setLongitude(120.59169419);
             locationInfoEntity.setDefault(true);
        }

        return  locationInfoEntity;
    }

    /**
     * Meant for when the user comes back after confirming the rationale; the flag is cleared
     * before asking, so a second call without another confirmation does nothing.
     */
    public void retryPendingLocation() {
        if (needRequestPermission) {
            needRequestPermission = false;
            requestLocationPermission();
        }
    }


    /**
     * 开始定位，用户从设置页面返回的时候 isFromSetting 传 true 直接启动定位
     **/
    public void startLocation(LocateCallback listener, boolean isFromSetting) {
        this.listener = listener;
        // Each call builds a new client and a new listener and replaces the fields, after the
        // earlier client is stopped and its listener unregistered.
        stopLocationClient();
        locationClient = new LocationClient(AppContextHolder.getInstance()); //声明LocationClient类
        LocationClientOption option = new LocationClientOption();
        // High-accuracy mode together with setOpenGps(true) lets the SDK use GPS as well as
        // network sources.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true); //可选，设置是否使用gps，默认false，使用高精度和仅用设备两种定位模式的，参数必须设置为true
        // Coordinates come back in Baidu's bd09ll latitude/longitude system, which is what
        // saveLocation stores.
        option.setCoorType("bd09ll");
        // Address lookup supplies the province, city, district and street that saveLocation reads.
        option.setIsNeedAddress(true);
        // A 1000 ms scan span would repeat fixes, but the listener stops the client after its
        // first result, so each start yields one report.
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        locationListener = new LocationListener();
        locationClient.registerLocationListener(locationListener);
        if (isFromSetting) {
            locationClient.start();
        } else {
            requestLocationPermission();
        }
    }

    /**
     * Built from getLocationInfo, so it is the default point when no fix has been saved.
     */
    public LatLng getLatLng() {
        LocationInfoEntity info = getLocationInfo();
        return new LatLng(info.getLatitude(), info.getLongitude());
    }


    /**
     * Expects startLocation to have run so locationClient and listener are set. OK and CANCELED
     * both re-check GPS, since the user may have changed the setting either way; the client starts
     * only if GPS is now on, otherwise the fallback place is reported. Any other result code also
     * reports the fallback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
            if (GpsSettingsHelper.isGpsEnabled()) {
                locationClient.start();
            } else {
                listener.onLocationFallback(getLocationInfo());
                ToastUtil.showToast("定位服务未开启！");
            }
        } else {
            listener.onLocationFallback(getLocationInfo());
            ToastUtil.showToast("请重试");
        }
    }


    /**
     * onLocationReceived gets a fresh SDK fix; onLocationFallback gets getLocationInfo's cached or
     * default place.
     */
    public interface    LocateCallback {
        void onLocationReceived(BDLocation location);

        void onLocationFallback(LocationInfoEntity info);
    }
   /**
    * Handles the first SDK result and stops the client in each of its branches.
    */
   public class LocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if(location==null){
                listener.onLocationFallback(getLocationInfo());
                stopLocationClient();
                return;
            }
            double latitude    = location.getLatitude();     //获取纬度信息
            // A latitude equal to Double.MIN_VALUE is treated as no fix, so nothing is saved and
            // the fallback is reported.
            if(Double.MIN_VALUE==latitude){
                listener.onLocationFallback(getLocationInfo());
                stopLocationClient();
            }else {
                // Saving before the callback means getLocationInfo called inside
                // onLocationReceived already returns this fix.
                saveLocation(location);
                listener.onLocationReceived(location);
                stopLocationClient();
            }

        }
    }

    /**
     * Converts an SDK fix to the cached entity. Empty address parts get the same defaults
     * getLocationInfo uses, with street becoming an empty string, and isDefault is false;
     * coordinates are copied as given. Example: a fix with no district stores the city-level
     * default in district.
     */
    public void saveLocation(BDLocation location) {
        LocationInfoEntity locationInfoEntity = new LocationInfoEntity();
        locationInfoEntity.setProvince(TextUtils.isEmpty(location.getProvince())?"江苏省":location.getProvince());
        locationInfoEntity.setCity(TextUtils.isEmpty(location.getCity())?"苏州市":location.getCity());
        locationInfoEntity.setDistrict(TextUtils.isEmpty(location.getDistrict())?"苏州市":location.getDistrict());
        locationInfoEntity.setStreet(TextUtils.isEmpty(location.getStreet())?"":location.getStreet());
        locationInfoEntity.setLatitude(location.getLatitude());
        locationInfoEntity.setLongitude(location.getLongitude());
        locationInfoEntity.setDefault(false);
        SharedPreferenUtil.getInstance(cacheKey).put( locationInfoEntity);

    }

    /**
     * Cached place; latitude and longitude are boxed Doubles, and isDefault separates the built-in
     * fallback from a saved fix.
     */
    public static class LocationInfoEntity extends BaseVo {
        private String province;
        private String city;
        private String district;
        private String street;
        private Double latitude;
        private Double longitude;
        private boolean isDefault;
        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public Double getLatitude() {
            return latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public String getProvince() {
            return province;
        }

        public String getStreet() {
            return street;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public boolean isDefault() {
            return isDefault;
        }

        public void setDefault(boolean aDefault) {
            isDefault = aDefault;
        }
    }
}
