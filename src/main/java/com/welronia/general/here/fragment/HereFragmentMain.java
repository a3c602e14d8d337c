/*
 * Shows a Baidu map with the user's position, a bottom sheet that lists nearby services, and a
 * detail card for a single service. loadData seeds the position from LocateClient's cached
 * location, starts a location client and asks the view model for the category tiles. The first
 * tile's URL triggers a service request. Each request goes out with the current coordinates, and
 * its result fills the adapter and the map markers. A new location fix re-centres the map and
 * reloads the list for the URL saved in lastUrl. The lastUrl and lastMapIcon statics carry the
 * chosen category and marker icon between these steps.
 */
package com.welronia.general.here.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.functions.Consumer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapCustomStyleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welronia.general.common.imageloader.ImageLoaderClient;
import com.welronia.general.common.status.LoadingCallback;
import com.welronia.general.common.util.ToastUtil;
import com.welronia.general.commonbiz.location.CoordinateConverter;
import com.welronia.general.commonbiz.location.LocateClient;
import com.welronia.general.commonbiz.location.GpsSettingsHelper;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.here.R;
import com.welronia.general.here.adapter.MapServiceRecyclerAdapter;
import com.welronia.general.here.http.vo.MapAroundServiceVo;
import com.welronia.general.here.http.vo.MapListServiceItemVo;
import com.welronia.general.here.mvvm.ViewModelFactory;
import com.welronia.general.here.mvvm.viewModel.HereViewModel;
import com.welronia.general.here.navigation.MapNavigator;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.sensetime.senseid.sdk.liveness.silent.common.util.FileUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/here/main")
public class HereFragmentMain extends BaseMvvmFragment<HereViewModel> {

    /**
     * 定位相关
     */
    private LocationClient locationClient;
    /**
     * Kept in a field so onDestroyView can unregister the same listener instance that
     * startLocation registered.
     */
    private MyLocationListener myListener;
    /**
     * Starts as LocateClient's cached position and is replaced on each fix in MyLocationListener;
     * fetchServices and the tile clicks read it when sending coordinates to the view model.
     */
    private LatLng currentLocation; // 当前定位坐标

    /**
     * 地图相关
     */
    private MapView mapView;
    private BaiduMap baiduMap;
    /**
     * Holds the markers returned by the last addOverlays call, so showMarkers can remove exactly
     * those before adding a new batch.
     */
    private List<Overlay> overlays = new ArrayList<>();
    /**
     * Copy of the list behind the current markers, in the same order; a marker's "marker_index"
     * extra is a position in this list.
     */
    private List<MapListServiceItemVo> serviceList;
    /**
     * Static, so the last chosen category URL and its marker icon are shared by every instance of
     * this fragment and outlive a recreated view; an empty URL means no category has been chosen
     * yet.
     */
    private static String lastUrl = "";
    private static String lastMapIcon = "";

    /**
     * 标记是否需要将地图移动到返回列表中第一个服务的位置
     */
    private boolean pendingLocate = false;


    @Override
    protected boolean showsTitleBar() {
        return false;
    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected boolean isLazyInitView() {
        return true;
    }

    @Override
    protected void observeViewModel() {
        viewModel.getLoadStateEvent().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Both load-state values get the same handling: the peek height falls back to the
                // small size (size 0 gives 90dp) and a retry tip is added to the tile row.
                if (integer.equals(TWO_INT)) {
                    updatePeekHeight(0);
                    updateTopServices(null);
                } else if (integer.equals(ZERO_INT)) {
                    updatePeekHeight(0);
                    updateTopServices(null);
                }
            }
        });
        //周边服务列表
        viewModel.getAroundServiceList().observe(this, new Observer<List<MapAroundServiceVo>>() {
            @Override
            public void onChanged(List<MapAroundServiceVo> aroundServiceVos) {

                // Reads entry 0 without a check, so an empty list would throw
                // IndexOutOfBoundsException. The first tile's URL and map icon start the first
                // service request, and the tile count picks the sheet's peek height.
                updatePeekHeight(aroundServiceVos.size());
                fetchServices(aroundServiceVos.get(0).getUrl(), aroundServiceVos.get(0).getMapIcon());
                updateTopServices(aroundServiceVos);
            }
        });
        //附近services
        viewModel.getNearbyServiceList().observe(this, new Observer<List<MapListServiceItemVo>>() {
            @Override
            public void onChanged(List<MapListServiceItemVo> mapListServiceItemVos) {
                // Only applied while the adapter is still empty, so the first result fills the
                // list and draws its markers; later results on this stream are ignored once the
                // list has data.
                if (CollectionUtils.isEmpty(serviceAdapter.getData())){
                    serviceAdapter.setNewData(mapListServiceItemVos);
                    showMarkers(mapListServiceItemVos, lastMapIcon);
                }

            }
        });
        //指定services
        viewModel.getServiceList().observe(this, new Observer<List<MapListServiceItemVo>>() {
            @Override
            public void onChanged(List<MapListServiceItemVo> services) {
                String lat;
                String lng;
                // pendingLocate is set only by a tile click. In that case the map moves to the
                // first returned service at zoom 20, placed above the sheet, and only when both of
                // its coordinate strings are non-empty. An empty list with the flag set would
                // throw on get(0).
                if (pendingLocate) {
                    pendingLocate = false;
                    if (!TextUtils.isEmpty(services.get(0).getLatitude()) && !TextUtils.isEmpty(services.get(0).getLongitude())) {
                        lat = services.get(0).getLatitude();
                        lng = services.get(0).getLongitude();

                        LatLng coord = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                        moveMapToTop(coord, 20);
                    }
                }
                // The flag is cleared on both paths, so a later location-driven reload never moves
                // the map to the first service. The new list replaces the adapter data and the
                // markers.
                pendingLocate = false;
                serviceAdapter.setNewData(services);

                showMarkers(services, lastMapIcon);
            }
        });
    }

    @Override
    protected Class<HereViewModel> getViewModelClass() {
        return HereViewModel.class;
    }

    @Override
    protected ViewModelProvider.Factory getViewModelFactory() {
        return ViewModelFactory.getInstance(application);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Answers the settings screen opened by openLocationSettings. Location is checked again on
        // return because both OK and CANCELED can come back whether or not the user turned it on;
        // any other result code only shows a toast.
        if (requestCode == LocateClient.REQUEST_CODE_SETTINGS) {
            if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
                // 用户从系统设置页面返回
                if (GpsSettingsHelper.isLocationEnabled()) {
                    // 用户已开启定位，重新开始定位
                    locationClient.start();
                } else {
                    // 用户未开启定位
                    ToastUtil.showToast("定位服务未开启！");
                }
            } else {
                ToastUtil.showToast("请重试");
            }
        }

    }

    /**
     * 销毁视图时取消注册定位监听并停止定位，同时释放地图
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is unregistered before stopping, so no callback reaches the map while it is
        // being cleared. The map is cleared before mapView is destroyed. A tab never shown has no
        // client and no map yet.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(myListener);//取消注册监听函数
            locationClient.stop();
        }
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
            baiduMap.clear();
            baiduMap = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // The map view follows the fragment's visibility. It is null before initContentView has
        // run (the view is lazily initialised) and after onDestroyView.
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        if (mapView != null) {
            mapView.onResume();
        }
    }


    @Override
    public boolean onBackPressedSupport() {

        // 加载中时先结束加载状态
        if (loadService.getCurrentCallback() == LoadingCallback.class) {
            showContent();
            return true;
        }
        // Back handling runs in a fixed order, and each step that applies consumes the event.
        // First a loading state is ended, then an open detail card is closed (restoring the sheet
        // and locate button), then an expanded sheet is collapsed. Only after all three does the
        // default handling run.
        if (findViewById(R.id.service_location_detail_container).getVisibility() == View.VISIBLE) {
            findViewById(R.id.service_location_detail_container).setVisibility(View.GONE);
            locateButton.setVisibility(View.VISIBLE);
            bottomSheetView.setVisibility(View.VISIBLE);
            return true;
        } else if (BottomSheetBehavior.STATE_EXPANDED == bottomSheetBehavior.getState()) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setSwipeBackEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map;
    }

    @Override
    public void loadData() {
        // currentLocation is taken from the cache before startLocation, because startLocation
        // centres the map on it straight away and fetchServices later sends it as coordinates.
        loadService.showSuccess();
        currentLocation = LocateClient.getInstance().getLatLng();
        startLocation();
        viewModel.loadAroundServices();
    }

    @Override
    public void onLoadServiceReady() {
        super.onLoadServiceReady();
        //拦截底部滑动列表事件
        bottomSheetView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch on the sheet, so it never falls through to
                // the map drawn beneath it.
                return true;
            }
        });

        // The detail card likewise swallows its touches so taps on it do not reach the map.
        findViewById(R.id.service_location_detail_container).setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        //点击顶部空间展开收起服务列表
        findViewById(R.id.map_top_spot_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles only between collapsed and expanded; taps during dragging, settling or
                // hidden leave the state unchanged.
                if (BottomSheetBehavior.STATE_COLLAPSED == bottomSheetBehavior.getState()) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else if (BottomSheetBehavior.STATE_EXPANDED == bottomSheetBehavior.getState()) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });

        locateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-runs the permission flow; if location is on this restarts the existing
                // client, and the next fix re-centres the map and reloads the list for lastUrl.
                pendingLocate = false;
                requestLocationPermission();
            }
        });
    }

    @Override
    protected void initContentView(View rootView) {
        // Order matters: initMap creates mapView and baiduMap, which later calls use.
        // initBottomSheet sets bottomSheetBehavior, which updatePeekHeight needs. initServiceList
        // creates serviceAdapter, which the observers read.
        initMap();
        initBottomSheet();
        initServiceList();
    }


    /**
     * 请求定位权限
     */
    @SuppressLint("CheckResult")
    private void requestLocationPermission() {
        // requestEach emits one Permission per requested name, so with only fine location the
        // consumer runs once per request.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.requestEach(
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        // Permission alone is not enough: if the system location switch is off,
                        // the user is sent to the dialog instead. Otherwise the client created in
                        // startLocation is started.
                        if (permission.granted) {
                            if (!GpsSettingsHelper.isLocationEnabled()) {
                                showLocationDialog();
                            } else {
                                // 开启定位
                                locationClient.start();
                            }
                        } else {
                            // 可能权限被拒绝了（勾选了不再询问选项）
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity()
                                    , Manifest.permission.ACCESS_FINE_LOCATION)) {
                                // Shown only when the permission was denied and no rationale
                                // should be shown; both callbacks do nothing. When a rationale is
                                // still allowed, nothing happens.
                                GpsSettingsHelper.showPermissionDeniedDialog(new GpsSettingsHelper.GpsSettingsCallback() {
                                    @Override
                                    public void onConfirm() {

                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * 引导用户开启定位
     */
    private void showLocationDialog() {
        // Confirm leads to openLocationSettings, whose result comes back in onActivityResult;
        // cancel does nothing.
        new XPopup.Builder(attachedContext)
                .asConfirm("需要打开系统定位开关", "用于提供精确的定位及导航服务", "暂不开启", "去设置", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        openLocationSettings();
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                    }
                }, false).show();
    }

    private void openLocationSettings() {
        // The request code is LocateClient's shared constant, which onActivityResult matches on.
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                LocateClient.REQUEST_CODE_SETTINGS);
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // A new client is built on each call. Its listener stops the client after the first usable
        // fix, so in practice each start yields one fix even though a 1000 ms scan interval is
        // set.
        locationClient = new LocationClient(attachedContext);
        //设置定位条件
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); //高精度定位模式
        option.setOpenGps(true); //是否打开GPS
        option.setCoorType("bd09ll"); //若用其他地图，需要转换定位返回的坐标系
        // With a 1000 ms span the SDK would keep reporting every second; the listener's stop()
        // call is what ends it after one result.
        option.setScanSpan(1000); //设置发起定位请求的间隔时间，ms
        locationClient.setLocOption(option); //设置定位参数

        myListener = new MyLocationListener();
        locationClient.registerLocationListener(myListener); //注册监听函数

        //移动地图中心点至指定位置
        moveMapToCenter(currentLocation, 17f);

        // 请求权限
        pendingLocate = false;
        // The map is centred on the cached position before permission is asked, so the user sees a
        // map even if location is never granted.
        requestLocationPermission();
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        //设置构造器
        BaiduMapOptions options = new BaiduMapOptions();
        options.mapType(BaiduMap.MAP_TYPE_NORMAL); //地图类型
        // The MapView is built in code with zoom buttons hidden and then added to the mapContainer
        // layout. loadMapStyle must run after this, since it configures mapView.
        mapView = new MapView(attachedContext, options);
        mapView.showZoomControls(false); //关闭缩放按钮

        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true); //开启定位图层
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false); //禁止地图3D效果

        //添加地图组件
        LinearLayout linearLayout = findViewById(R.id.mapContainer);
        linearLayout.addView(mapView);

        //读取定制地图数据
        loadMapStyle();
    }


    /**
     * 读取定制地图数据
     */
    private void loadMapStyle() {
        //设置路径
        String fileName = "custom_map_config_simplified.sty";
        // The style file is copied from assets into the app's external files directory under
        // baidumap/, because the style options take a file path rather than an asset.
        // getExternalFilesDir can return null, which would throw here.
        String path = getActivity().getExternalFilesDir(null).getPath() + "/baidumap/";
        String customStyleFilePath = path + fileName;

        //拷贝文件到指定位置
        FileUtil.copyAssetsToFile(attachedContext, fileName, customStyleFilePath);

        //配置对象
        MapCustomStyleOptions customOptions = new MapCustomStyleOptions();
        // Points the map at the copied file; the path matches the copy destination above.
        customOptions.localCustomStylePath(path + fileName); //配置地图样式路径
        customOptions.customStyleId("YOUR_CUSTOM_STYLE_ID"); //配置地图样式id

        //设置并更新配置
        mapView.setMapCustomStyle(customOptions, new MapView.CustomMapStyleCallBack() {
            @Override
            public boolean onCustomMapStyleLoadSuccess(boolean useCustomStyle, String mapStylePath) {
                return false;
            }

            @Override
            public boolean onCustomMapStyleLoadFailed(int errorCode, String errorLog, String sdStylePath) {
                return false;
            }

            @Override
            public boolean onPreLoadLastCustomMapStyle(String s) {
                return false;
            }
        });
    }

    private BottomSheetBehavior bottomSheetBehavior;
    private View bottomSheetView;
    private ImageView locateButton;

    /**
     * 初始化底部列表
     */
    private void initBottomSheet() {
        locateButton = findViewById(R.id.locate_button);
        bottomSheetView = findViewById(R.id.bottom_sheet);
        // 设置高度
        RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.bottom_sheet_layout).getLayoutParams();
        // The sheet's content is two thirds of the screen height and the full width; on a
        // 2400px-tall screen that is 1600px.
        mLayoutParams.height = ScreenUtils.getScreenHeight() * 2 / 3; // 直接设置成屏高的比例
        mLayoutParams.width = ScreenUtils.getScreenWidth();
        findViewById(R.id.bottom_sheet_layout).setLayoutParams(mLayoutParams);

        // BottomSheetBehavior.from needs bottomSheetView to be a child of a CoordinatorLayout with
        // this behaviour set in the layout, otherwise it throws.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
        //设置回调
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                String state;
                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        // When the sheet collapses and the list has data, the map re-animates to
                        // its current target and zoom. moveMapToCenter recomputes the screen point
                        // from the map's visible rect, so the target lands on that point again.
                        if (!CollectionUtils.isEmpty(serviceAdapter.getData()) && baiduMap.getMapStatus().target != null) {
                            // 将地图移动到当前点
                            moveMapToCenter(baiduMap.getMapStatus().target, baiduMap.getMapStatus().zoom);
                        }
                        state = "STATE_COLLAPSED";
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        state = "STATE_DRAGGING";
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        state = "STATE_EXPANDED";
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        state = "STATE_HIDDEN";
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        state = "STATE_SETTLING";
                        break;
                    default:
                        state = "null";
                        break;
                }
                String stateMessage = "newState:" + state;
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }


    private MapServiceRecyclerAdapter serviceAdapter;

    /**
     * 初始化服务列表
     */
    private void initServiceList() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // Item clicks hide the sheet and the locate button and show the detail card in their
        // place; the card's close button brings both back.
        serviceAdapter = new MapServiceRecyclerAdapter();
        serviceAdapter.setOnServiceClickListener(new MapServiceRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MapListServiceItemVo serviceVo) {
                // Coordinates arrive as strings, and Double.parseDouble throws on null, empty or
                // non-numeric values.
                LatLng coord =
                        new LatLng(Double.parseDouble(serviceVo.getLatitude()), Double.parseDouble(serviceVo.getLongitude()));
                bottomSheetView.setVisibility(View.GONE);
                locateButton.setVisibility(View.GONE);
                showServiceDetail(serviceVo);
                moveMapToCenter(coord, 20);
            }
        });
        recyclerView.setAdapter(serviceAdapter);
    }

    /**
     * 监听地图标记点击事件
     */
    private void setMarkerClickListener() {
        // Registered again on each showMarkers call, replacing the previous listener. The marker's
        // extra bundle carries its index into serviceList.
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                bottomSheetView.setVisibility(View.GONE);
                locateButton.setVisibility(View.GONE);
                showMarkerDetail(serviceList, marker.getExtraInfo());
                moveMapToCenter(marker.getPosition(), 20);
                // Returning true marks the click as handled by this listener.
                return true;
            }
        });
    }

    /**
     * 将指定坐标点移动到地图中心点
     */
    private void moveMapToCenter(LatLng target, float zoom) {
        Rect mapBounds = new Rect();
        // The target screen point is half of the rect's right and bottom edges, which is the
        // visible map's centre when the rect starts at the screen origin. For a 1080x2000 rect
        // that is (540, 1000).
        mapView.getGlobalVisibleRect(mapBounds);

        //目标屏幕位置的位置位于可视区域中点
        Point targetScreenPos = new Point(mapBounds.right / 2, mapBounds.bottom / 2);

        //创建MapStatus, 设置目标的位置、缩放以及目标屏幕位置
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(target).zoom(zoom).targetScreen(targetScreenPos);

        //根据地图更新地图状态
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }


    /**
     * 将指定坐标点移动到地图可视区域 顶部
     */
    private void moveMapToTop(LatLng target, float zoom) {
        Rect mapBounds = new Rect();
        // Uses the sheet's rect, not the map's, so the point sits above the sheet. x is half its
        // right edge and y is three fifths of its top; with the sheet's top at 1000px the target
        // lands at y=600.
        bottomSheetView.getGlobalVisibleRect(mapBounds);

        //目标屏幕位置的位置位于可视区域顶部
        Point targetScreenPos = new Point(mapBounds.right / 2, mapBounds.top * 3 / 5);

        //创建MapStatus, 设置目标的位置、缩放以及目标屏幕位置
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(target).zoom(zoom).targetScreen(targetScreenPos);

        //根据地图更新地图状态
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * 更新服务列表的高度
     */
    private void updatePeekHeight(int size) {
        // Fewer than 5 tiles fit one row, so the peek is 90dp; 5 or more use 180dp for the second
        // row. For example, size 6 gives 180dp.
        bottomSheetBehavior.setPeekHeight(SizeUtils.dp2px(size < 5 ? 90 : 180));
    }

    /**
     * 定位成功后调用服务列表的api更新列表
     */
    private void loadServicesNear(String url, BDLocation location) {
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        // Sends the fix's own coordinates rather than currentLocation; the last argument is false
        // here, while fetchServices passes true.
        viewModel.loadListServices(url, String.valueOf(lat), String.valueOf(lng), false);
    }

    /**
     * 初始化显示标记
     */
    private void showMarkers(List<MapListServiceItemVo> services, String mapIcon) {
        //设置所有标志点
        loadBitmap(mapIcon, new BitmapCallback() {

            @Override
            public void onBitmapLoaded(Bitmap bitmap) {

                // Runs only once the icon bitmap is ready, so markers appear asynchronously after
                // the list is set. The same descriptor is used for every marker in the batch.
                BitmapDescriptor bitmapDescriptor =
                        BitmapDescriptorFactory.fromBitmap(bitmap);

                List<OverlayOptions> list = new ArrayList<>();
                double lat, lng; //纬度、经度
                // serviceList is rebuilt here, inside the callback, so it always matches the
                // markers being added, not the adapter at the moment of the call.
                serviceList = new ArrayList<>();
                for (int i = 0; i < services.size(); i++) {
                    lat = Double.parseDouble(services.get(i).getLatitude());
                    lng = Double.parseDouble(services.get(i).getLongitude());

                    LatLng point = new LatLng(lat, lng);
                    Bundle bundle = new Bundle();
                    // The index stored in each marker is its position in services, and therefore
                    // in serviceList, which showMarkerDetail reads back.
                    bundle.putInt("marker_index", i);
                    MarkerOptions option = new MarkerOptions().position(point).icon(bitmapDescriptor).extraInfo(bundle);
                    list.add(option);
                    serviceList.add(services.get(i));
                }

                //移除之前添加的覆盖物
                for (Overlay overlay : overlays) {
                    // Old markers are removed only after the new options are built; if parsing a
                    // coordinate above throws, the previous markers stay.
                    overlay.remove();
                }

                // The listener is set before the markers are added, so a click on a new marker
                // already finds the new serviceList.
                setMarkerClickListener(); //设置标记点击事件
                overlays = baiduMap.addOverlays(list); //在地图上批量添加
            }
        });
    }

    /**
     * 图标加载完成回调
     */
    public interface BitmapCallback {
         void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * 根据链接地址获取图标
     */
    private void loadBitmap(String url, final BitmapCallback callback) {
        // The default marker drawable is both placeholder and error image. The callback runs on
        // success with the loaded bitmap, and on failure with a fallback bitmap.
        Glide.with(attachedContext).setDefaultRequestOptions(new RequestOptions()
                .error(R.drawable.map_marker_default).placeholder(R.drawable.map_marker_default))
                .asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onBitmapLoaded(resource);
            }

                  @Override
                  public void onLoadFailed(@Nullable Drawable errorDrawable) {
                      // On failure Glide passes the error drawable set above, which is cast to
                      // BitmapDrawable; a drawable of another type would throw ClassCastException
                      // here.
                      BitmapDrawable bitmapDrawable = (BitmapDrawable) errorDrawable;
                      if (bitmapDrawable != null) {

                          callback.onBitmapLoaded(bitmapDrawable.getBitmap());
                      } else {

                          // Used when no error drawable was passed, by loading the same default
                          // resource directly.
                          BitmapDrawable mMapDefaultBitmap = (BitmapDrawable) getResources().getDrawable(R.drawable.map_marker_default);
                          callback.onBitmapLoaded(mMapDefaultBitmap.getBitmap());
                      }
                  }
              }
        );

    }


    /**
     * 显示服务详情
     */
    private void showServiceDetail(MapListServiceItemVo data) {
        ((LinearLayout) findViewById(R.id.service_location_detail_container)).removeAllViews();

        // The container is cleared first so only one detail card is ever shown.
        addServiceDetailView(data);
    }

    /**
     * 显示标记点上的详情
     */
    private void showMarkerDetail(List<MapListServiceItemVo> list, Bundle extra) {
        ((LinearLayout) findViewById(R.id.service_location_detail_container)).removeAllViews();

        // The index is valid only against the list from the same showMarkers call that created the
        // marker, which is why serviceList is passed in.
        int markerIndex = extra.getInt("marker_index"); //标记点在列表中的对应位置
        MapListServiceItemVo service = list.get(markerIndex);

        addServiceDetailView(service);
    }

    /**
     * 服务详情view
     */
    private void addServiceDetailView(MapListServiceItemVo serviceVo) {
        // Each call inflates a fresh card. Callers clear the container first, then the card is
        // shown and the sheet stays hidden until close is tapped.
        View serviceDetailView = View.inflate(attachedContext, R.layout.service_location_detail_normal, null);
        ((LinearLayout) findViewById(R.id.service_location_detail_container)).addView(serviceDetailView);
        findViewById(R.id.service_location_detail_container).setVisibility(View.VISIBLE);
        ((TextView) serviceDetailView.findViewById(R.id.item_title)).setText(serviceVo.getName());
        ((TextView) serviceDetailView.findViewById(R.id.distance_location)).setText(serviceVo.getAddress());
        // The distance string is divided by 1000 and shown as km. At 10 km or more the text keeps
        // 4 characters and drops a trailing dot: 12345 gives "12.345", then "12.3km"; 123456 gives
        // "123.", then "123km". Below 10 km it keeps 3 characters: 2500 gives "2.5km". Shorter
        // strings would make substring throw.
        if (Float.parseFloat(serviceVo.getDistance()) / 1000 >= 10) {
            ((TextView) serviceDetailView.findViewById(R.id.distance_num)).setText(String.valueOf(Float.parseFloat(serviceVo.getDistance()) / 1000).substring(0, 4).replaceAll("\\.$", "") + "km");
        } else {
            ((TextView) serviceDetailView.findViewById(R.id.distance_num)).setText(String.valueOf(Float.parseFloat(serviceVo.getDistance()) / 1000).substring(0, 3) + "km");
        }
        // Each description line gets its own TextView with 10dp top padding, added in list order.
        if (!CollectionUtils.isEmpty(serviceVo.getDesc())) {
            TextView newDescTv;
            LinearLayout container = serviceDetailView.findViewById(R.id.service_desc_container);
            for (int i = 0; i < serviceVo.getDesc().size(); i++) {

                newDescTv = new TextView(attachedContext);
                newDescTv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                newDescTv.setPadding(0, SizeUtils.dp2px(10), 0, 0);
                newDescTv.setTextColor(attachedContext.getResources().getColor(R.color.color_666666));
                newDescTv.setTextSize(14);
                newDescTv.setText(serviceVo.getDesc().get(i));
                container.addView(newDescTv);
            }
        }
        //关闭
        serviceDetailView.findViewById(R.id.service_detail_iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only hides the card; its view stays in the container until the next
                // showServiceDetail or showMarkerDetail clears it.
                findViewById(R.id.service_location_detail_container).setVisibility(View.GONE);
                bottomSheetView.setVisibility(View.VISIBLE);
                locateButton.setVisibility(View.VISIBLE);
            }
        });

        //导航
        serviceDetailView.findViewById(R.id.map_go_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The service coordinates are converted before navigation; the result is read as
                // latitude at index 0 and longitude at index 1 and passed as strings with the
                // address as the destination.
                double[] gcj02LatLng = CoordinateConverter.convert(Double.parseDouble(serviceVo.getLatitude()), Double.parseDouble(serviceVo.getLongitude()));
                Map<String, String> naviInfo = new HashMap<>();
                naviInfo.put("lng", String.valueOf(gcj02LatLng[1]));
                naviInfo.put("lat", String.valueOf(gcj02LatLng[0]));
                naviInfo.put("destination", serviceVo.getAddress());
                MapNavigator.navigate(getContext(), naviInfo);
            }
        });
    }


    private void updateTopServices(@Nullable List<MapAroundServiceVo> data) {
        LinearLayout horizontalContainer = findViewById(R.id.horizontal_container);
        // On a load failure a full-width tip is appended; tapping it requests the tiles again. The
        // row is not cleared first, so existing children stay.
        if (data == null) {
            TextView tvErrorTip = new TextView(attachedContext);
            tvErrorTip.setGravity(Gravity.CENTER);
            tvErrorTip.setText("点击重新获取数据");
            tvErrorTip.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(), SizeUtils.dp2px(65)));
            tvErrorTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.loadAroundServices();
                }
            });
            horizontalContainer.addView(tvErrorTip);
        } else {
            // A successful load rebuilds the tile row from scratch.
            horizontalContainer.removeAllViews();
            // Tiles are laid out in pages of 8, with 4 columns and 2 rows. The column index is i -
            // (floor(i/4) - floor(i/8)) * 4. Indices 0–3 and 4–7 both map to columns 0–3; 8–11 and
            // 12–15 map to columns 4–7. For example, i=5 gives 5-(1-0)*4 = 1, and i=13 gives
            // 13-(3-1)*4 = 5.
            for (int i = 0; i < data.size(); i++) {
                // 每页8个，4列2行
                int childIndex = (int) (i - (Math.floor((float) i / 4) - Math.floor((float) i / 8)) * 4);
                // The first tile for a column creates the column, a quarter of the screen wide.
                // The second tile for it takes the other branch and is appended under the first.
                if (horizontalContainer.getChildAt(childIndex) == null) {
                    LinearLayout linearLayout = new LinearLayout(attachedContext);
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth() / 4, ViewGroup.LayoutParams.WRAP_CONTENT));
                    linearLayout.setOrientation(LinearLayout.VERTICAL);

                    View root = View.inflate(attachedContext, R.layout.fragment_bottom_sheet_top_service_item, null);
                    root.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    ((TextView) root.findViewById(R.id.tv_bottom_sheet_top_service)).setText(data.get(i).getTitle());
                    ImageLoaderClient.display(root.findViewById(R.id.iv_bottom_sheet_top_service), data.get(i).getIcon(), R.color.color_999999);
                    int finalI = i;
                    root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Marks that the coming list should move the map to its first service.
                            // The icon and URL are saved so markers and later location reloads use
                            // this category.
                            pendingLocate = true;
                            lastMapIcon = data.get(finalI).getMapIcon();
                            lastUrl = data.get(finalI).getUrl();
                            showLoadingTip("数据加载中");
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            // currentLocation must be set by now; a null value would throw here.
                            viewModel.loadListServices(data.get(finalI).getUrl(), String.valueOf(currentLocation.latitude), String.valueOf(currentLocation.longitude),false);
                        }
                    });
                    linearLayout.addView(root);
                    horizontalContainer.addView(linearLayout);
                } else {
                    LinearLayout container = (LinearLayout) horizontalContainer.getChildAt(childIndex);

                    View root = View.inflate(attachedContext, R.layout.fragment_bottom_sheet_top_service_item, null);
                    root.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // The second tile in a column gets 10dp top padding to separate the two rows.
                    root.setPadding(0, SizeUtils.dp2px(10), 0, 0);
                    ((TextView) root.findViewById(R.id.tv_bottom_sheet_top_service)).setText(data.get(i).getTitle());
                    ImageLoaderClient.display(root.findViewById(R.id.iv_bottom_sheet_top_service), data.get(i).getIcon(), R.color.color_999999);
                    int finalI1 = i;
                    root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pendingLocate = true;
                            lastMapIcon = data.get(finalI1).getMapIcon();
                            lastUrl = data.get(finalI1).getUrl();
                            showLoadingTip("数据加载中");
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            viewModel.loadListServices(data.get(finalI1).getUrl(), String.valueOf(currentLocation.latitude), String.valueOf(currentLocation.longitude),false);
                        }
                    });
                    container.addView(root);
                }
            }
        }
    }

    /**
     * 若URL不为空，请求服务列表
     */
    private void fetchServices(String url, String mapIcon) {
        String lat;
        String lng;
        // An empty URL does nothing and leaves lastUrl and lastMapIcon as they were. Otherwise
        // both are saved before the request, so the result's markers use this icon.
        if (!TextUtils.isEmpty(url)) {
            lastUrl = url;
            lastMapIcon = mapIcon;
            lat = String.valueOf(currentLocation.latitude);
            lng = String.valueOf(currentLocation.longitude);
            // The last argument is true here; the tile clicks and loadServicesNear pass false.
            viewModel.loadListServices(url, lat, lng,true);
        }
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //mapView 销毁后不再处理新接收的位置
            if (location == null || mapView == null) {
                return;
            }

            // A latitude equal to Double.MIN_VALUE is treated as a failed fix. The client is
            // stopped, so it does not keep retrying.
            if (Double.MIN_VALUE == location.getLatitude()) {
                ToastUtil.showToast("定位失败，请重试！");
                locationClient.stop();
                return;
            }

            //保存定位信息
            LocateClient.getInstance().saveLocation(location);

            //保存定位坐标
            double lat = location.getLatitude();
            double lng = location.getLongitude();
            // The fix is saved to LocateClient and also kept here, so the tile clicks and
            // fetchServices send the newest position.
            currentLocation = new LatLng(lat, lng);

            //构造定位数据
            MyLocationData data = new MyLocationData.Builder()
                    .accuracy(1500f) //设置定位数据的精度
                    .direction(location.getDirection()) //设置方向信息，顺时针0-360
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            // Accuracy is fixed at 1500 rather than taken from the fix, so the accuracy circle
            // drawn on the map has the same size every time.
            baiduMap.setMyLocationData(data); //加载到地图

            //移动地图中心点至定位位置
            moveMapToCenter(currentLocation, 17f);

            //更新服务列表
            if (!TextUtils.isEmpty(lastUrl)) {
                // A list reload happens only once a category URL is known. The client is then
                // stopped, so each start gives a single fix and a single reload.
                loadServicesNear(lastUrl, location);
            }
            //定位完成后停止定位
            locationClient.stop();
        }
    }
}
