/*
 * Loads service points through the repository and publishes them to the view through four
 * SingleLiveEvent holders, one per kind of search. Each load method passes a repository call to
 * model.request with a callback. The callback raises the loading event in onStart and the dismiss
 * event in onSuccess, onFailure and onError. It posts a list only when that list is non-empty.
 * Point searches feed either the nearby list or the general list depending on a flag, and route
 * searches feed the route list. The around list also reports empty and network-error states
 * through the load-state event.
 */
package com.welronia.general.here.mvvm.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.CollectionUtils;
import com.welronia.general.common.event.SingleLiveEvent;
import com.welronia.general.common.util.ToastUtil;
import com.welronia.general.commonbiz.mvvm.model.HttpCallback;
import com.welronia.general.commonbiz.mvvm.viewmodel.BaseViewModel;
import com.welronia.general.here.http.dto.MapAroundServiceListResponseDto;
import com.welronia.general.here.http.dto.MapListServiceResponseDto;
import com.welronia.general.here.http.vo.MapAroundServiceVo;
import com.welronia.general.here.http.vo.MapListServiceItemVo;
import com.welronia.general.here.http.vo.MapListServiceVo;
import com.welronia.general.here.mvvm.model.HereRepository;

import java.util.List;

public class HereViewModel extends BaseViewModel<HereRepository> {
    
    /**
     * 搜索服务点返回结果
     */
    private SingleLiveEvent<List<MapListServiceItemVo>> serviceList;
    
    /**
     * 附近服务点返回结果
     */
    private SingleLiveEvent<List<MapListServiceItemVo>> nearbyServiceList;
    
    /**
     * 沿路服务点返回结果
     */
    private SingleLiveEvent<List<MapListServiceItemVo>> routeServiceList;
    
    /**
     * 四周服务点列表数据
     */
    private SingleLiveEvent<List<MapAroundServiceVo>> aroundServiceList;
    
    /**
     * The repository goes to the base class, and the load methods reach it through the inherited
     * model field.
     */
    public HereViewModel(@NonNull Application application, HereRepository repository) {
        super(application, repository);
    }
    
    /**
     * url is passed to the repository as the third argument, after the coordinates, and the radius
     * is fixed at the string "1500". When isAroundSearch is true the result goes to the nearby
     * list, otherwise to the general service list. An empty list only shows a toast, so observers
     * of either list keep whatever value they last had.
     */
    public void loadListServices(String url, String latitude, String longitude, boolean isAroundSearch) {
        model.request(model.mapListService(latitude, longitude, url, "1500"), new HttpCallback<MapListServiceResponseDto>() {
            @Override
            public void onSuccess(MapListServiceResponseDto data, String message) {
                // The dismiss comes before the empty check, so the loading dialog closes even when
                // nothing is posted.
                getDismissLoadingEvent().call();
                if (CollectionUtils.isEmpty(data.transform().getMapListServiceData())) {
                    ToastUtil.showToast("附近无此服务点");
                    return;
                }
                if (isAroundSearch) getNearbyServiceList().setValue(data.transform().getMapListServiceData());
                else getServiceList().setValue(data.transform().getMapListServiceData());
            }
            
            @Override
            public void onFailure(String code, String message) {
                // A failure reported with a code closes the dialog silently, whereas onError also
                // shows a toast.
                getDismissLoadingEvent().call();
            }
            
            @Override
            public void onError(String errorMessage) {
                ToastUtil.showToast("网络连接失败");
                getDismissLoadingEvent().call();
            }
    
            @Override
            public void onStart() {
                // Runs before the response arrives and pairs with whichever of the three dismiss
                // calls above ends the request.
                getLoadingDialogEvent().call();
            }
        });
    }
    
    /**
     * Takes no location. On an empty result it shows a toast and sets the load state to
     * STATE_EMPTY, and on a network error it sets STATE_NET_ERROR, so a screen watching the load
     * state can switch views. A failure reported through onFailure leaves the load state
     * unchanged.
     */
    public void loadAroundServices() {
        model.request(model.mapAroundServiceList(), new HttpCallback<MapAroundServiceListResponseDto>() {
            @Override
            public void onSuccess(MapAroundServiceListResponseDto data, String message) {
                getDismissLoadingEvent().call();
                if (CollectionUtils.isEmpty(data.transform().getMapAroundServiceList())) {
                    ToastUtil.showToast("无数据");
                    getLoadStateEvent().setValue(STATE_EMPTY);
                    return;
                }
                getAroundServiceList().setValue(data.transform().getMapAroundServiceList());
            }
            
            @Override
            public void onFailure(String code, String message) {
                getDismissLoadingEvent().call();
            }
            
            @Override
            public void onError(String errorMessage) {
                ToastUtil.showToast("网络连接失败");
                getDismissLoadingEvent().call();
                getLoadStateEvent().setValue(STATE_NET_ERROR);
            }
            
            @Override
            public void onStart() {
                getLoadingDialogEvent().call();
            }
        });
    }
    
    /**
     * The result is stored back into the field, so later calls hand createLiveData the holder kept
     * from earlier calls. Callers and the callbacks above go through these getters because the
     * fields start out null.
     */
    public SingleLiveEvent<List<MapAroundServiceVo>> getAroundServiceList() {
        return aroundServiceList = createLiveData(aroundServiceList);
    }

    public SingleLiveEvent<List<MapListServiceItemVo>> getNearbyServiceList() {
        return nearbyServiceList = createLiveData(nearbyServiceList);
    }
    
    public SingleLiveEvent<List<MapListServiceItemVo>> getRouteServiceList() {
        return routeServiceList = createLiveData(routeServiceList);
    }
    
    public SingleLiveEvent<List<MapListServiceItemVo>> getServiceList() {
        return serviceList = createLiveData(serviceList);
    }
    
    /**
     * The radius "1500" is passed to the repository between the start point and the end
     * point.
     */
    public void loadRouteServices(int type, String lat, String lng, String endLat, String endLng) {
        // The type and the start and end coordinates go to the repository with the same fixed
        // "1500". Results land only in the route list, and an empty result toasts just like the
        // point search does.
        model.request(model.mapRouteListService(type, lat, lng, "1500", endLat, endLng), new HttpCallback<MapListServiceResponseDto>() {
            
            @Override
            public void onSuccess(MapListServiceResponseDto data, String message) {
                getDismissLoadingEvent().call();
                if (CollectionUtils.isEmpty(data.transform().getMapListServiceData())) {
                    ToastUtil.showToast("附近无此服务点");
                    return;
                }
                // The transformed value is held once here, and only its list is posted.
                MapListServiceVo dataVo = data.transform();
                getRouteServiceList().setValue(dataVo.getMapListServiceData());
            }
            
            @Override
            public void onFailure(String code, String message) {
                getDismissLoadingEvent().call();
            }
            
            @Override
            public void onError(String errorMessage) {
                ToastUtil.showToast("网络连接失败");
                getDismissLoadingEvent().call();
            }

            @Override
            public void onStart() {
                getLoadingDialogEvent().call();
            }
        });
    }
}
