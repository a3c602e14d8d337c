/*
 * Drives a paged news list and a column list. Each repository response is turned into a view
 * object with transform and published through one-shot live events, together with the base class's
 * content, empty, error and load-state events. refresh fetches offset "0" and resets the page
 * counter, and loadMore sends the counter as the offset. Requests go through model.request with an
 * HttpCallback, and its onSuccess, onFailure or onError decides which event fires.
 */
package com.welronia.general.news.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.CollectionUtils;
import com.welronia.general.common.event.SingleLiveEvent;
import com.welronia.general.commonbiz.http.object.dto.NewsColumnDataResponseDto;
import com.welronia.general.commonbiz.http.object.dto.NewsListDataResponseDto;
import com.welronia.general.commonbiz.http.object.vo.NewsColumnDataVo;
import com.welronia.general.commonbiz.http.object.vo.NewsListDataVo;
import com.welronia.general.commonbiz.mvvm.model.HttpCallback;
import com.welronia.general.commonbiz.mvvm.viewmodel.BaseViewModel;
import com.welronia.general.news.mvvm.model.NewsRepository;

public class NewsViewModel extends BaseViewModel<NewsRepository> {
    private SingleLiveEvent<NewsColumnDataVo> columnLiveData;
    private SingleLiveEvent<NewsListDataVo> refreshLiveData, loadMoreLiveData;

    /**
     * This is the offset that loadMore sends. A successful refresh sets it back to 1 because
     * refresh has already fetched "0". For example, after a refresh loadMore sends "1", then "2"
     * if page 1 had items, and "2" again if page 1 was empty.
     */
    private int pageIndex = 1;

    public NewsViewModel(@NonNull Application application, NewsRepository repository) {
        super(application, repository);
    }

    public void loadMore(String columnId) {
        model.request(model.getNewsList(columnId, String.valueOf(pageIndex), "20"), new HttpCallback<NewsListDataResponseDto>() {
            @Override
            public void onSuccess(NewsListDataResponseDto newsListDataResponseDto, String msg) {
                // Unlike refresh, an empty page here still signals content rather than empty.
                getContentEvent().call();
                NewsListDataVo value = newsListDataResponseDto.transform();
                //最后一页返回空数据时页码不增加
                if (!CollectionUtils.isEmpty(value.getListData())) {
                    pageIndex++;
                }
                // An empty page is published too, so the observer receives the end of the list as
                // a value.
                getLoadMoreLiveData().setValue(value);
            }

            @Override
            public void onFailure(String code, String msg) {
                // Failures only change the load state; the content view is not swapped for the
                // error event as in loadColumns.
                getLoadStateEvent().setValue(STATE_REQUEST_FAILED);
            }

            @Override
            public void onError(String throwableMessage) {
                getLoadStateEvent().setValue(STATE_REQUEST_ERROR);
            }
        });
    }

    public void loadColumns() {
        model.request(model.getNewsColumnList(), new HttpCallback<NewsColumnDataResponseDto>() {
            @Override
            public void onSuccess(NewsColumnDataResponseDto newsColumnDataResponseDto, String msg) {
                NewsColumnDataVo value = newsColumnDataResponseDto.transform();

                // An empty column list fires the empty event, and no value reaches the column live
                // data.
                if (CollectionUtils.isEmpty(value.getListData())) {
                    getEmptyEvent().call();
                } else {
                    getContentEvent().call();
                    getColumnLiveData().setValue(value);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                getErrorEvent().call();
            }

            @Override
            public void onError(String throwableMessage) {
                getErrorEvent().call();
            }
        });
    }

    public SingleLiveEvent<NewsColumnDataVo> getColumnLiveData() {
        // Stores whatever createLiveData returns for the current field, so later calls pass that
        // same instance back in.
        return columnLiveData = createLiveData(columnLiveData);
    }

    public SingleLiveEvent<NewsListDataVo> getRefreshLiveData() {
        return refreshLiveData = createLiveData(refreshLiveData);
    }

    public SingleLiveEvent<NewsListDataVo> getLoadMoreLiveData() {
        return loadMoreLiveData = createLiveData(loadMoreLiveData);
    }

    public void refresh(String columnId) {
        // The offset is fixed at "0" with 20 items, whatever pageIndex holds.
        model.request(model.getNewsList(columnId, "0", "20"), new HttpCallback<NewsListDataResponseDto>() {
            @Override
            public void onSuccess(NewsListDataResponseDto newsListDataResponseDto, String msg) {
                // The reset comes before the emptiness check, so even an empty first page restarts
                // paging at 1.
                pageIndex = 1;
                NewsListDataVo value = newsListDataResponseDto.transform();

                if (CollectionUtils.isEmpty(value.getListData())) {
                    getEmptyEvent().call();
                } else {
                    getContentEvent().call();
                    getRefreshLiveData().setValue(value);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                getLoadStateEvent().setValue(STATE_REQUEST_FAILED);
            }

            @Override
            public void onError(String throwableMessage) {
                getLoadStateEvent().setValue(STATE_REQUEST_ERROR);
            }
        });
    }
}
