/*
 * Data layer for the news tab: one NewsRequestService is built in the constructor, and each method
 * forwards to one service call and returns its Observable unchanged, with no scheduling applied.
 */
package com.welronia.general.news.mvvm.model;

import android.app.Application;

import com.welronia.general.commonbiz.http.object.dto.NewsColumnDataResponseDto;
import com.welronia.general.commonbiz.http.object.dto.NewsListDataResponseDto;
import com.welronia.general.commonbiz.mvvm.model.CommonRepository;
import com.welronia.general.news.http.NewsRequestService;

import io.reactivex.Observable;

/**
 * Repository of the news tab: the column list and a column's article pages.
 */
public class NewsRepository extends CommonRepository {
    private final NewsRequestService service;

    public NewsRepository(Application application) {
        super(application);
        service = create(NewsRequestService.class);
    }

    public Observable<NewsListDataResponseDto> getNewsList(String columnId, String offset, String count) {
        // offset and count stay strings and go through as given; no paging arithmetic is done
        // here.
        return service.getNewsList(columnId, offset, count);
    }

    public Observable<NewsColumnDataResponseDto> getNewsColumnList() {
        return service.getNewsColumnList();
    }
}
