/*
 * Thin data layer for the home screen: the constructor builds one HomeRequestService through the
 * inherited create, and each method forwards its arguments unchanged to one service call and
 * returns that call's Observable. No scheduling, caching or mapping happens here, so threading and
 * error handling belong to whoever subscribes. Paging values travel as strings, exactly as callers
 * pass them.
 */
package com.welronia.general.home.mvvm.model;

import android.app.Application;

import com.welronia.general.commonbiz.http.object.dto.NewsColumnDataResponseDto;
import com.welronia.general.commonbiz.http.object.dto.NewsListDataResponseDto;
import com.welronia.general.commonbiz.mvvm.model.CommonRepository;
import com.welronia.general.home.http.HomeRequestService;
import com.welronia.general.home.http.HotSearchReponseDTO;
import com.welronia.general.home.http.appdynamic.HomeDynamicDataResponseDTO;
import com.welronia.general.home.http.dto.GlobalSearchReponseDTO;
import com.welronia.general.home.http.dto.HomeAllServiceReponseDto;
import com.welronia.general.home.http.dto.HomeServiceBehaviorResponseDto;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Repository of the home module: one method per HomeRequestService call the HomeViewModel makes.
 */
public class HomeRepository extends CommonRepository {
    /**
     * Built once per repository and shared by every call below.
     */
    private final HomeRequestService service;

    public HomeRepository(Application application) {
        super(application);
        service = create(HomeRequestService.class);
    }

    /**
     * The articles of a column (a keyword that names no column searches); page is the offset.
     */
    public Observable<NewsListDataResponseDto> getNewsList(String columnId, String page, String size) {
        // The arguments go straight through in the same order; nothing checks or converts them.
        return service.getHomeNewsList(columnId, page, size);
    }

    public Observable<HomeAllServiceReponseDto> getAllServices() {
        return service.getAllService();
    }

    public Observable<HomeDynamicDataResponseDTO> getDynamicData() {
        return service.getHomeDynamicData();
    }

    public Observable<NewsColumnDataResponseDto> getNewsColumns() {
        return service.getHomeNewsColumnList();
    }

    public Observable<HotSearchReponseDTO> getHotSearch() {
        return service.getHotSearchText();
    }

    /**
     * pageNumber and pageSize are sent as given, so the caller decides where page numbering
     * starts.
     */
    public Observable<GlobalSearchReponseDTO> globalSearch(String keyWord, String pageNumber, String pageSize) {
        return service.globalSearch(keyWord, pageNumber, pageSize);
    }

    /**
     * The behaviour report of a tapped service, or my services to save (field myServiceJson).
     */
    public Observable<HomeServiceBehaviorResponseDto> getServiceBehavior(Map<String, String> params) {
        return service.getServiceBehaviorResultData(params);
    }

    /**
     * Saves my services; the argument is their JSON.
     */
    public Observable<HomeServiceBehaviorResponseDto> saveMyServices(String myServiceJson) {
        // Calls the edit-service endpoint, which is separate from the behaviour endpoint above
        // even though both answer with the same response type.
        return service.getEditServiceResultData(myServiceJson);
    }
}
