/*
 * Turns the news comment and favourite requests into one-shot UI events. Each method passes a
 * repository Observable to model.request together with an HttpCallback. Results reach observers
 * through three SingleLiveEvent fields, which are built lazily by their getters. Only addComment
 * drives the shared request start and end events, and the two queries ignore both failures and
 * errors.
 */
package com.welronia.general.web.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.welronia.general.common.event.SingleLiveEvent;
import com.welronia.general.common.util.ToastUtil;
import com.welronia.general.commonbiz.http.object.base.BaseResponseDTO;
import com.welronia.general.commonbiz.mvvm.model.HttpCallback;
import com.welronia.general.commonbiz.mvvm.viewmodel.BaseViewModel;
import com.welronia.general.web.http.object.NewsCollectStateDataBean;
import com.welronia.general.web.http.object.NewsCommentCountDataBean;
import com.welronia.general.web.mvvm.model.NewsRepository;

public class NewsViewModel extends BaseViewModel<NewsRepository> {

  /**
   * May be null until its getter runs, so observers and setters go through the getters.
   */
  SingleLiveEvent<String> postCommentEvent;
  SingleLiveEvent<Boolean> collectStateEvent;
  SingleLiveEvent<String> commentCountEvent;

  public NewsViewModel(@NonNull Application application, NewsRepository repository) {
    super(application, repository);
  }

  /**
   * onStart fires the request-start event, and each outcome fires the end event, so a loading
   * indicator opened here is always closed.
   */
  public void addComment(String content, String newsId, String title, String newsUrl) {
    model.request(
        model.addComment(content, newsId, title, newsUrl),
        new HttpCallback<BaseResponseDTO<NewsCommentCountDataBean>>() {

          @Override
          public void onSuccess(BaseResponseDTO<NewsCommentCountDataBean> httpBaseResp, String info) {
            getRequestEndEvent().call();
            ToastUtil.showToast(info);
            // When the response has no data, only the toast is shown and no comment-count event is
            // sent.
            if (httpBaseResp.data != null) {
              getPostCommentEvent().setValue(httpBaseResp.data.getCommentCount());
            }
          }

          @Override
          public void onFailure(String code, String info) {
            getRequestEndEvent().call();

            ToastUtil.showToast(info);
          }

          @Override
          public void onError(String info) {
            getRequestEndEvent().call();

            ToastUtil.showToast(info);
          }

          @Override
          public void onStart() {
            super.onStart();
            getRequestStartEvent().call();

          }
        });
  }

  /**
   * The result is sent only on success with data; failures and errors leave observers untouched.
   */
  public void queryCommentCount(String newsId) {
    model.request(
        model.queryCommentCount(newsId),
        new HttpCallback<BaseResponseDTO<NewsCommentCountDataBean>>() {

          @Override
          public void onSuccess(BaseResponseDTO<NewsCommentCountDataBean> httpBaseResp, String info) {
            if (httpBaseResp.data != null) {
              getCommentCountEvent().setValue(httpBaseResp.data.getCommentCount());
            }
          }

          @Override
          public void onError(String info) {}

          @Override
          public void onFailure(String code, String info) {}
        });
  }

  /**
   * Passes the current field to createLiveData and stores the result; the other two getters work
   * the same way.
   */
  public SingleLiveEvent<String> getPostCommentEvent() {
    postCommentEvent = createLiveData(postCommentEvent);
    return postCommentEvent;
  }

  public SingleLiveEvent<Boolean> getCollectStateEvent() {
    collectStateEvent = createLiveData(collectStateEvent);
    return collectStateEvent;
  }

  public SingleLiveEvent<String> getCommentCountEvent() {
    commentCountEvent = createLiveData(commentCountEvent);
    return commentCountEvent;
  }

  public void queryCollectState(String newsId) {
    model.request(
        model.queryCollectState(newsId),
        new HttpCallback<BaseResponseDTO<NewsCollectStateDataBean>>() {

          @Override
          public void onSuccess(
              BaseResponseDTO<NewsCollectStateDataBean> httpBaseResp, String info) {
            if (httpBaseResp.data != null) {
              // Sends true only when the server's delFlag is "0".
              getCollectStateEvent().setValue(httpBaseResp.data.isCollect());
            }
          }

          @Override
          public void onError(String info) {}

          @Override
          public void onFailure(String code, String info) {}
        });
  }

  /**
   * Example: addCollect true sends "0", and on success observers receive true.
   */
  public void addOrCancelCollect(
      boolean addCollect, String newsId, String favouriteUrl, String title) {
    // "0" adds the news to the favourites, "1" removes it
    String favouriteState = addCollect ? "0" : "1";
    model.request(
        model.addOrCancelCollect(favouriteState, newsId, favouriteUrl, title),
        new HttpCallback<BaseResponseDTO>() {
          @Override
          public void onSuccess(BaseResponseDTO httpBaseResp, String info) {
            // The success toasts are fixed texts chosen by addCollect, and the server's info is
            // not shown.
            if (addCollect) {
              ToastUtil.showToast("收藏成功");
            } else {
              ToastUtil.showToast("取消收藏成功");
            }
            // Publishes the requested state without querying the server again, so the UI updates
            // at once.
            getCollectStateEvent().setValue(addCollect);
          }

          // On failure or error, only a toast is shown, and observers keep the previous favourite
          // state.
          @Override
          public void onFailure(String code, String info) {
            ToastUtil.showToast(info);
          }

          @Override
          public void onError(String info) {
            ToastUtil.showToast(info);
          }
        });
  }
}
