/*
 * Shows nearby services of one type on a Baidu map. onAttach reads the type and title from the
 * arguments, and initContentView builds the map. loadData then centres on the last known position
 * and starts locating. Each location fix asks the view model for nearby services, and the observed
 * list replaces the map's markers. Tapping a marker opens a detail panel with a navigation action,
 * and a back press closes that panel first. The fragment's visibility and view lifecycle are
 * passed on to the MapView.
 */
package com.welronia.general.here.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDLocation;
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
import com.blankj.utilcode.util.SizeUtils;
import com.welronia.general.common.status.LoadingCallback;
import com.welronia.general.commonbiz.location.CoordinateConverter;
import com.welronia.general.commonbiz.location.LocateClient;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.here.R;
import com.welronia.general.here.http.vo.MapListServiceItemVo;
import com.welronia.general.here.mvvm.ViewModelFactory;
import com.welronia.general.here.mvvm.viewModel.HereViewModel;
import com.welronia.general.here.navigation.MapNavigator;
import com.sensetime.senseid.sdk.liveness.silent.common.util.FileUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;

@Route(path = "/here/mapService")
public class HereMapServiceFragment extends BaseMvvmFragment<HereViewModel> {

    /**
     * These are the argument keys that onAttach reads into serviceType and serviceName.
     */
    public static String mapServiceTypeKey = "mapServiceType";
    public static String mapServiceNameKey = "mapServiceName";
    private MapView mapView;
    private BaiduMap baiduMap;
    /**
     * These are the markers added by the last showMarkers call, removed before a new set is added.
     */
    private List<Overlay> overlays = new ArrayList<>();
    private ImageView locateButton;
    /**
     * This runs parallel to the markers: each marker's "marker_index" extra is a position in this
     * list.
     */
    private List<MapListServiceItemVo> serviceItems;
    /**
     * Codes "95", "96" and "136" pick a marker icon and a service load. Any other code gets the
     * default icon and loads nothing. It must not be null when either switch runs, since switching
     * on a null String throws NullPointerException.
     */
    public String serviceType;
    public String serviceName;

    private void startLocate() {
        LocateClient.getInstance().startLocation(new LocateClient.LocateCallback() {
            // The fallback path loads services around the fallback coordinates but neither moves
            // the map nor sets the location dot.
            public void onLocationFallback(LocateClient.LocationInfoEntity locationInfoEntity) {
                loadNearbyServices(String.valueOf(locationInfoEntity.getLatitude()), String.valueOf(locationInfoEntity.getLongitude()));
            }

            public void onLocationReceived(BDLocation bdLocation) {
                // A fix that arrives after the view is gone finds no map.
                if (baiduMap == null) {
                    return;
                }
                // The location dot takes its accuracy circle from the fix radius and its heading
                // from the fix direction.
                MyLocationData locData = new MyLocationData.Builder().accuracy(bdLocation.getRadius()).direction(bdLocation.getDirection()).latitude(bdLocation.getLatitude()).longitude(bdLocation.getLongitude()).build();
                baiduMap.setMyLocationData(locData);
                moveMapTo(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()), 17f);
                loadNearbyServices(String.valueOf(bdLocation.getLatitude()), String.valueOf(bdLocation.getLongitude()));
            }
        }, false);
    }

    private int getMarkerResId() {
        int drawable_resource;

        switch (serviceType) {
            case "95":
                drawable_resource = R.drawable.map_marker_bike;
                break;
            case "96":
                drawable_resource = R.drawable.map_marker_parklot;
                break;
            case "136":
                drawable_resource = R.drawable.map_marker_toilet;
                break;
            default:
                drawable_resource = R.drawable.map_marker_default;
        }
        return drawable_resource;
    }

    private void initMap() {
        BaiduMapOptions options = new BaiduMapOptions();
        options.mapType(BaiduMap.MAP_TYPE_NORMAL);
        mapView = new MapView(attachedContext, options);
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        // The location layer has to be enabled for setMyLocationData in the locate callback to
        // show anything.
        baiduMap.setMyLocationEnabled(true);
        // This turns off the tilt gesture, so the map stays flat.
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        ((LinearLayout) findViewById(R.id.mapContainer)).addView(mapView);
        // The style is applied after mapView exists, because loadCustomMapStyle reads
        // this.mapView.
        loadCustomMapStyle();
    }

    private void loadCustomMapStyle() {
        // The style file is copied from assets into the app's external files directory under
        // "baidumap/", and the style options point at that copy.
        String filePath = getActivity().getExternalFilesDir(null).getPath() + "/baidumap/";
        String configFile = "custom_map_config_simplified.sty";
        FileUtil.copyAssetsToFile(this.attachedContext, configFile, filePath + configFile);
        MapCustomStyleOptions mapCustomStyleOptions = new MapCustomStyleOptions();
        mapCustomStyleOptions.localCustomStylePath(filePath + configFile);
        mapCustomStyleOptions.customStyleId("YOUR_CUSTOM_STYLE_ID");
        // Each callback returns false and does nothing else.
        this.mapView.setMapCustomStyle(mapCustomStyleOptions, new MapView.CustomMapStyleCallBack() {
            public boolean onPreLoadLastCustomMapStyle(String path) {
                return false;
            }

            public boolean onCustomMapStyleLoadSuccess(boolean hasUpdate, String path) {
                return false;
            }

            public boolean onCustomMapStyleLoadFailed(int status, String message, String path) {
                return false;
            }
        });
    }

    private void setupMarkerClickListener() {
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            public boolean onMarkerClick(Marker marker) {
                // The marker's extra bundle carries the index set in showMarkers, which picks the
                // item out of serviceItems.
                onMarkerClicked(serviceItems, marker.getExtraInfo());
                // After showing the detail, the map zooms in to 20 on the tapped marker, closer
                // than the 17 used for location.
                moveMapTo(marker.getPosition(), 20f);
                return true;
            }
        });
    }

    /**
     * With null, the panel is emptied and the locate button's bottom margin goes to 100dp. With a
     * view, the view is added and the margin drops to 10dp. The view is appended, not swapped, so
     * callers clear the panel first. The right margin of 10 is in pixels, not dp.
     */
    private void setDetailView(View view) {
        LinearLayout detailLinearLayout = findViewById(R.id.service_location_detail_container);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) locateButton.getLayoutParams();
        if (view == null) {
            detailLinearLayout.removeAllViews();
            params.setMargins(0, 0, 10, SizeUtils.dp2px(100));
        } else {
            detailLinearLayout.addView(view);
            params.setMargins(0, 0, 10, SizeUtils.dp2px(10));
        }
        locateButton.setLayoutParams(params);
    }

    @Override
    protected void observeViewModel() {
        // The fragment is the lifecycle owner, so each list the view model posts is drawn as
        // markers only while the fragment is active.
        viewModel.getRouteServiceList().observe(this, new Observer<List<MapListServiceItemVo>>() {
            public void onChanged(@Nullable List<MapListServiceItemVo> list) {
                showMarkers(list);
            }
        });
    }

    @Override
    protected Class<HereViewModel> getViewModelClass() {
        return HereViewModel.class;
    }

    @Override
    protected ViewModelProvider.Factory getViewModelFactory() {
        return ViewModelFactory.getInstance(this.application);
    }

    @Override
    public void loadData() {
        // The success state is shown at once; loadNearbyServices shows a loading tip later.
        this.loadService.showSuccess();
        if (!TextUtils.isEmpty(serviceName)) {
            setTitle(serviceName);
        }
        // Centring first on LocateClient's stored position gives the map a target before the fresh
        // fix arrives.
        moveMapTo(LocateClient.getInstance().getLatLng(), 17f);
        startLocate();
    }

    @Override
    public void onLoadServiceReady() {
        super.onLoadServiceReady();
        // Returning true consumes every touch on the detail panel, so it isn't passed to the views
        // behind it.
        this.findViewById(R.id.service_location_detail_container).setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint({"ClickableViewAccessibility"})
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Tapping the button runs the full locate flow again: it recentres the map and reloads
        // services.
        locateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startLocate();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A value set directly on the public field wins. Otherwise the arguments must be present,
        // since getArguments() is dereferenced.
        if (TextUtils.isEmpty(this.serviceType)) {
            this.serviceType = this.getArguments().getString(mapServiceTypeKey);
        }

        if (TextUtils.isEmpty(this.serviceName)) {
            this.serviceName = this.getArguments().getString(mapServiceNameKey);
        }

    }

    @Override
    public boolean onBackPressedSupport() {
        // Back presses are handled in order: first leave the loading state, then close an open
        // detail panel, and only then use the default behaviour.
        if (this.loadService.getCurrentCallback() == LoadingCallback.class) {
            this.showContent();
            return true;
        } else {
            LinearLayout detailLinearLayout = findViewById(R.id.service_location_detail_container);
            if (detailLinearLayout.getChildCount() > 0) {
                setDetailView(null);
                return true;
            } else {
                return super.onBackPressedSupport();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The location layer and overlays are cleared before the map is destroyed. Nulling
        // baiduMap is what the null check in onLocationReceived relies on.
        baiduMap.setMyLocationEnabled(false);
        baiduMap.clear();
        baiduMap = null;
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // The map is paused and resumed with the fragment's visibility, skipped once onDestroyView
        // has cleared it.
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setFragmentAnimator(new DefaultHorizontalAnimator());
        this.setSwipeBackEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map_service;
    }

    @Override
    protected boolean showsTitleBar() {
        return true;
    }

    @Override
    protected void initContentView(View contentView) {
        // locateButton is read by onLoadServiceReady and setDetailView and stays null until this
        // line runs.
        locateButton = findViewById(R.id.locate_button);
        initMap();
    }

    private void moveMapTo(LatLng latLng, float zoom) {
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(zoom);
        // The camera animates to the target instead of jumping there.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    private void loadNearbyServices(String startLatitude, String startLongitude) {
        // The same point is passed as both coordinate pairs. Each known code is passed as its int
        // value, so "96" becomes 96. Any other code shows no loading tip and loads nothing.
        switch (serviceType) {
            case "136": {
                showLoadingTip("数据加载中");
                viewModel.loadRouteServices(136, startLatitude, startLongitude, startLatitude, startLongitude);
                break;
            }
            case "96": {
                showLoadingTip("数据加载中");
                viewModel.loadRouteServices(96, startLatitude, startLongitude, startLatitude, startLongitude);
                break;
            }
            case "95": {
                showLoadingTip("数据加载中");
                viewModel.loadRouteServices(95, startLatitude, startLongitude, startLatitude, startLongitude);
                break;
            }
        }
    }

    private void showMarkers(List<MapListServiceItemVo> markers) {
        // A single icon is built for the whole batch and shared by every marker.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(getMarkerResId());
        List<OverlayOptions> overlayOptionsList = new ArrayList<>();
        // A fresh list replaces serviceItems, keeping it in step with the markers built below. For
        // three items, the markers carry indexes 0, 1 and 2, matching serviceItems positions 0 to
        // 2.
        serviceItems = new ArrayList<>();
        for(int index = 0; index < markers.size(); index++) {
            LatLng location = new LatLng(Double.parseDouble(markers.get(index).getLatitude()), Double.parseDouble(markers.get(index).getLongitude()));
            Bundle bundle = new Bundle();
            bundle.putInt("marker_index", index);

            overlayOptionsList.add(new MarkerOptions().position(location).icon(bitmapDescriptor).extraInfo(bundle));
            serviceItems.add(markers.get(index));
        }
        // Old markers are removed before new ones are added. An empty list therefore clears the
        // map of service markers.
        for(Overlay overlay: overlays) {
            overlay.remove();
        }
        setupMarkerClickListener();
        // The returned overlays are kept so the next call can remove them.
        overlays = baiduMap.addOverlays(overlayOptionsList);
    }

    private void onMarkerClicked(List<MapListServiceItemVo> items, Bundle markerExtraInfo) {
        // The panel is cleared first because setDetailView appends, and otherwise two details
        // would stack.
        setDetailView(null);
        int markerIndex = markerExtraInfo.getInt("marker_index");
        // The index is valid only while items matches the markers from the same showMarkers call.
        MapListServiceItemVo serviceItem = items.get(markerIndex);

        showServiceDetail(serviceItem);
    }

    private void showServiceDetail(final MapListServiceItemVo item) {
        View serviceLocationDetailLayout = View.inflate(this.attachedContext, R.layout.service_location_detail_normal, null);
        setDetailView(serviceLocationDetailLayout);


        ((TextView) serviceLocationDetailLayout.findViewById(R.id.item_title)).setText(item.getName());
        ((TextView) serviceLocationDetailLayout.findViewById(R.id.distance_location)).setText(item.getAddress());
        // Distance is formatted the same way as in the list rows, cut off at the first decimal:
        // 12345 becomes "12.3km" and 2345 becomes "2.3km".
        if (Float.parseFloat(item.getDistance()) / 1000 >= 10) {
            ((TextView) serviceLocationDetailLayout.findViewById(R.id.distance_num)).setText(String.valueOf(Float.parseFloat(item.getDistance()) / 1000).substring(0, 4).replaceAll("\\.$", "") + "km");
        } else {
            ((TextView) serviceLocationDetailLayout.findViewById(R.id.distance_num)).setText(String.valueOf(Float.parseFloat(item.getDistance()) / 1000).substring(0, 3) + "km");
        }

        // One 14sp grey TextView with 10dp top padding is added for each description string. An
        // empty or null list adds none.
        if (!CollectionUtils.isEmpty(item.getDesc())) {
            LinearLayout descriptionContainer = serviceLocationDetailLayout.findViewById(R.id.service_desc_container);
            for (int i = 0; i < item.getDesc().size(); i++) {
                TextView descTextView = new TextView(this.attachedContext);
                descTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                descTextView.setPadding(0, SizeUtils.dp2px(10), 0, 0);
                descTextView.setTextColor(this.attachedContext.getResources().getColor(R.color.color_666666));
                descTextView.setTextSize(14f);
                String desc = item.getDesc().get(i);
                descTextView.setText(desc);

                descriptionContainer.addView(descTextView);
            }
        }

        serviceLocationDetailLayout.findViewById(R.id.service_detail_iv_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The close button empties the panel and moves the locate button back up to its
                // 100dp margin.
                setDetailView(null);
            }
        });
        serviceLocationDetailLayout.findViewById(R.id.map_go_container).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // This uses the same navigation hand-off as the list adapter: index 0 is latitude
                // and index 1 is longitude, sent along with the address.
                double[] gcj02LatLng = CoordinateConverter.convert(Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude()));
                Map<String, String> paramMap = new HashMap<>();
                paramMap.put("lng", String.valueOf(gcj02LatLng[1]));
                paramMap.put("lat", String.valueOf(gcj02LatLng[0]));
                paramMap.put("destination", item.getAddress());
                MapNavigator.navigate(getContext(), paramMap);
            }
        });
    }
}
