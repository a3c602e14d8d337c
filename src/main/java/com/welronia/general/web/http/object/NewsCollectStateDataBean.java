/*
 * Holds the favourite state of a news item; isCollect is true only when delFlag is exactly "0".
 */
package com.welronia.general.web.http.object;

public class NewsCollectStateDataBean {
  private String delFlag;

  public String getDelFlag() {
    return delFlag;
  }

  public boolean isCollect() {
    return "0".equals(delFlag);
  }

  public void setDelFlag(String delFlag) {
    this.delFlag = delFlag;
  }
}
