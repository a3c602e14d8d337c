/*
 * Retrofit declaration of three GET endpoints on the app service center: bottom tab menu data, the
 * welcome page advertisement and a version check. Each returns an RxJava Observable of its
 * response DTO.
 */
package com.welronia.general.main.http;

import io.reactivex.Observable;

import com.welronia.general.commonbiz.version.httpObject.VersionResponseDTO;
import com.welronia.general.main.http.dto.MainTabMenuResponseDto;
import com.welronia.general.main.http.dto.WelcomeAdResponseDTO;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface MainRequestService {

    String HOST2 = "Host:Other";

    /**
     * 获取主界面tabMenu数据
     */
    @Headers(HOST2)
    @GET("general-entrance/appservice-center/app/service/bottomMenuService")
    Observable<MainTabMenuResponseDto> getMainTabMenuData();

    /**
     * 获取欢迎页广告信息
     */
    @Headers(HOST2)
    @GET("general-entrance/appservice-center/app/banner/startBanner")
    Observable<WelcomeAdResponseDTO> getWelcomeAd();

    /**
     * 检查版本更新
     */
    @Headers(HOST2)
    @GET("general-entrance/appservice-center/app/version/checkVersion")
    Observable<VersionResponseDTO> checkVersion(@Query("version") String versionName);
}
