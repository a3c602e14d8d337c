/*
 * Retrofit declarations for the news endpoints: one column's banner list, one column's paged list,
 * and the list of columns. Each is sent as a POST with its arguments in the query string and
 * returns an RxJava Observable of a response DTO.
 */
package com.welronia.general.news.http;

import io.reactivex.Observable;

import com.welronia.general.commonbiz.http.object.dto.NewsColumnDataResponseDto;
import com.welronia.general.commonbiz.http.object.dto.NewsListDataResponseDto;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NewsRequestService {
    /**
     * Each method below sends this string as a literal header.
     */
    String HOST1 = "Host:Local";

    @Headers({HOST1})
    @POST("zongrukou/zongrukou_column_lunbodetail_new.php")
    Observable<NewsListDataResponseDto> getNewsBannerList(@Query("column_id") String columnId);


    @Headers(HOST1)
    @POST("zongrukou/zongrukou_column_detail_new.php")
    Observable<NewsListDataResponseDto> getNewsList(@Query("column_id") String columnId, @Query("offset") String pageIndex, @Query("count") String pageCount);

    @Headers(HOST1)
    @POST("zongrukou/zongrukou_shouye_list_new.php")
    Observable<NewsColumnDataResponseDto> getNewsColumnList();
}
