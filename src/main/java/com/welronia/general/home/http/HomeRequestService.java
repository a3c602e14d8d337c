/*
 * Declares the Retrofit endpoints the home screen uses: home and all-services data, saving edited
 * services, reporting service behavior, news columns and news lists, global search, hot search
 * words and the dynamic card layout. Each method only describes a request: its path, verb, Host
 * header and parameters, and the response DTO the reply is parsed into. The dynamic card response
 * is later turned into view objects through its transform chain.
 */
package com.welronia.general.home.http;

import io.reactivex.Observable;

import com.welronia.general.commonbiz.http.object.dto.NewsColumnDataResponseDto;
import com.welronia.general.commonbiz.http.object.dto.NewsListDataResponseDto;
import com.welronia.general.home.http.appdynamic.HomeDynamicDataResponseDTO;
import com.welronia.general.home.http.dto.GlobalSearchReponseDTO;
import com.welronia.general.home.http.dto.HomeAllServiceReponseDto;
import com.welronia.general.home.http.dto.HomeDataResponseDto;
import com.welronia.general.home.http.dto.HomeServiceBehaviorResponseDto;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service for the home screen. The Host header values select which backend a request goes
 * to. Calls return Observable<...> and are not sent from here.
 */
public interface HomeRequestService {

    String HOST1 = "Host:Local";
    String HOST2 = "Host:Other";

    @POST("general-entrance/appservice-center/app/service/homeData")
    @Headers(HOST2)
    Observable<HomeDataResponseDto> getHomeData();

    @POST("general-entrance/appservice-center/app/service/edit1")
    @Headers(HOST2)
    @FormUrlEncoded
    Observable<HomeServiceBehaviorResponseDto> getEditServiceResultData(
            @Field("myServiceJson") String myServiceJson);

    @POST("general-entrance/appservice-center/app/service/moreData1")
    @Headers(HOST2)
    Observable<HomeAllServiceReponseDto> getAllService();

    @POST("general-entrance/appservice-center/app/service/behavior")
    @Headers(HOST2)
    @FormUrlEncoded
    Observable<HomeServiceBehaviorResponseDto> getServiceBehaviorResultData(@FieldMap Map<String, String> params);

    //*********** 新栏目相关 start ***********//
    @POST("zongrukou/zongrukou_shouye_woyao_list_new.php")
    @Headers(HOST1)
    Observable<NewsColumnDataResponseDto> getHomeNewsColumnList();

    /**
     * All three values are strings sent as query parameters even on this POST. For example,
     * column_id 12, offset 0 and count 20 give ?column_id=12&offset=0&count=20, and a null
     * argument is left out of the URL.
     */
    @POST("zongrukou/zongrukou_column_detail_new.php")
    @Headers(HOST1)
    Observable<NewsListDataResponseDto> getHomeNewsList(@Query("column_id") String column_id, @Query("offset") String offset, @Query("count") String count);
    //*********** 新栏目相关 end ***********//

    // 全局搜索
    @Headers("Host:Other")
    @GET("general-entrance/appservice-center/app/esGlobalSearch/getEsGlobalSearchByKeyWord")
    Observable<GlobalSearchReponseDTO> globalSearch(
            @Query("keyWord") String keyWord,
            @Query("pageNumber") String pageNumber,
            @Query("pageSize") String pageSize
    );

    // 获取热搜推荐词接口
    @Headers("Host:Other")
    @GET("general-entrance/appservice-center/app/popularSearch/getRecommendHotSearchWords")
    Observable<HotSearchReponseDTO> getHotSearchText();

    /**
     * 获取首页业务动态数据
     */
    @Headers("Host:Other")
    @GET("general-entrance/appservice-center/app/appDynamicCard/homePageCards")
    Observable<HomeDynamicDataResponseDTO> getHomeDynamicData();
}
