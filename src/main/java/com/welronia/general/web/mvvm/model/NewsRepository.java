/*
 * Wraps a request service for one news article: reading its comment count, posting a comment, and
 * reading or toggling whether it is in the favourites. Each method hands its arguments to the
 * service and returns the service's Observable unchanged, so callers subscribe and handle errors
 * themselves.
 */
package com.welronia.general.web.mvvm.model;

import android.app.Application;

import com.welronia.general.commonbiz.http.object.base.BaseResponseDTO;
import com.welronia.general.commonbiz.mvvm.model.CommonRepository;
import com.welronia.general.web.http.NewsRequestService;
import com.welronia.general.web.http.object.NewsCollectStateDataBean;
import com.welronia.general.web.http.object.NewsCommentCountDataBean;

import io.reactivex.Observable;

/**
 * Comments and favourites of a news article.
 */
public class NewsRepository extends CommonRepository {

    /**
     * Built by the inherited create as the repository is constructed, and shared by all four calls
     * of this instance.
     */
    private final NewsRequestService service = create(NewsRequestService.class);

    public NewsRepository(Application application) {
        super(application);
    }

    public Observable<BaseResponseDTO<NewsCommentCountDataBean>> queryCommentCount(String newsId) {
        return service.queryCommentCount(newsId);
    }

    public Observable<BaseResponseDTO<NewsCommentCountDataBean>> addComment(String content, String newsId, String title, String newsUrl) {
        return service.addComment(content, newsId, title, newsUrl);
    }

    public Observable<BaseResponseDTO<NewsCollectStateDataBean>> queryCollectState(String newsId) {
        return service.queryCollectState(newsId);
    }

    /**
     * state "0" adds the article to the favourites, "1" removes it.
     */
    public Observable<BaseResponseDTO> addOrCancelCollect(String state, String newsId, String url, String title) {
        // The service takes the news id first and the state second, the reverse of this method's
        // own parameter order.
        return service.addOrCancelCollect(newsId, state, url, title);
    }
}
