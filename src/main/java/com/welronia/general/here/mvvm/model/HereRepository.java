package com.welronia.general.here.mvvm.model;

import android.app.Application;

import com.welronia.general.commonbiz.mvvm.model.CommonRepository;
import com.welronia.general.here.http.HereRequestService;
import com.welronia.general.here.http.dto.MapAroundServiceListResponseDto;
import com.welronia.general.here.http.dto.MapListServiceResponseDto;

import io.reactivex.Observable;

/**
 * Repository of the Here tab: the around-service categories and the service points near a place.
 */
public class HereRepository extends CommonRepository {
    private final HereRequestService service;

    public HereRepository(Application application) {
        super(application);
        service = create(HereRequestService.class);
    }

    public Observable<MapAroundServiceListResponseDto> mapAroundServiceList() {
        return service.getMapAroundServiceData();
    }

    /**
     * url is the category's list url, which replaces the request's path.
     */
    public Observable<MapListServiceResponseDto> mapListService(String lat, String lng, String url, String radius) {
        return service.getMapListServiceDataByUrl(url, lat, lng, radius);
    }

    /**
     * The points of one service type (95 bikes, 96 car parks, 136 toilets, else blood donation)
     * around lat/lng; the end point is not used by these lists.
     */
    public Observable<MapListServiceResponseDto> mapRouteListService(int type, String lat, String lng, String radius, String endLat, String endLng) {
        switch (type) {
            case 95:
                return service.getMapListBikeStationServiceData(lat, lng, radius);
            case 96:
                return service.getMapListCarParkServiceData(lat, lng, radius);
            case 136:
                return service.getMapListToiletServiceData(lat, lng, radius);
            default:
                return service.getMapListBloodStationServiceData(lat, lng);
        }
    }
}
