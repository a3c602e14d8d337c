/*
 * Data layer for the main module: the constructor builds one MainRequestService, and getWelcomeAd
 * and checkVersion each forward to one service call and return its Observable without scheduling
 * or transforming it. Subscribers handle threads and errors.
 */
package com.welronia.general.main.mvvm.model;

import android.app.Application;

import com.welronia.general.commonbiz.mvvm.model.CommonRepository;
import com.welronia.general.commonbiz.version.httpObject.VersionResponseDTO;
import com.welronia.general.main.http.MainRequestService;
import com.welronia.general.main.http.dto.WelcomeAdResponseDTO;

import io.reactivex.Observable;

/**
 * Repository of the main module: the welcome ad.
 */
public class MainDataSource extends CommonRepository {
    private final MainRequestService service;

    public MainDataSource(Application application) {
        super(application);
        service = create(MainRequestService.class);
    }

    /**
     * @param showResource the ad slot; the endpoint takes no parameter, so it is not sent
     */
    public Observable<WelcomeAdResponseDTO> getWelcomeAd(int showResource) {
        return service.getWelcomeAd();
    }

    /**
     * 检查版本更新: is_update is "1" when the server version is newer than versionName.
     */
    public Observable<VersionResponseDTO> checkVersion(String versionName) {
        // The version name is passed through as given; nothing here compares versions.
        return service.checkVersion(versionName);
    }
}
