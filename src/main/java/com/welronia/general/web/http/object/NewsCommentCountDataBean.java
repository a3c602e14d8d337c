/*
 * Carries a news item's comment count as a string, exactly as the server sends it.
 */
package com.welronia.general.web.http.object;

public class NewsCommentCountDataBean {
  private String commentCount;


  public String getCommentCount() {
    return commentCount;
  }

  public void setCommentCount(String commentCount) {
    this.commentCount = commentCount;
  }
}
