/*
 * Declares the Retrofit endpoints for a news item's comments and favourite state. Each call
 * returns an RxJava Observable of the shared BaseResponseDTO wrapper, and each carries the same
 * static header. The GET calls send the news id as a query parameter, while the two POST calls
 * send form-encoded fields.
 */
package com.welronia.general.web.http;

import io.reactivex.Observable;

import com.welronia.general.commonbiz.http.object.base.BaseResponseDTO;
import com.welronia.general.web.http.object.NewsCollectStateDataBean;
import com.welronia.general.web.http.object.NewsCommentCountDataBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NewsRequestService {
  /**
   * Retrofit splits this at the colon, so every request below gets a header named Host whose value
   * is Other.
   */
  String HOST2 = "Host:Other";

  @GET("general-entrance/content-center/comment/commentCount")
  @Headers({HOST2})
  Observable<BaseResponseDTO<NewsCommentCountDataBean>> queryCommentCount(@Query("newsId") String newsId);

  @FormUrlEncoded
  @POST("general-entrance/content-center/comment/addComment")
  @Headers({HOST2})
  Observable<BaseResponseDTO<NewsCommentCountDataBean>> addComment(
      @Field("content") String content,
      @Field("newsId") String newsId,
      @Field("title") String title,
      @Field("newsUrl") String newsUrl);

  @GET("general-entrance/content-center/comment/favouriteStatusSelect")
  @Headers({HOST2})
  Observable<BaseResponseDTO<NewsCollectStateDataBean>> queryCollectState(@Query("newsId") String newsId);

  /**
   * Its response is the raw BaseResponseDTO, so callers get only its status and message, with no
   * typed data.
   */
  @FormUrlEncoded
  @POST("general-entrance/content-center/comment/newsChangeFavourite")
  @Headers({HOST2})
  Observable<BaseResponseDTO> addOrCancelCollect(
      @Field("newsId") String newsId,
      @Field("favouriteStatus") String favouriteStatus,
      @Field("favourite_url") String favouriteUrl,
      @Field("title") String title);
}
