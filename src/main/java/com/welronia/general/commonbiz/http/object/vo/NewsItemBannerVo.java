/*
 * Holds one banner entry with cover image, title, h5Url and news id as strings; NewsItemVo keeps
 * these in a list and does not read them when choosing an item type.
 */
package com.welronia.general.commonbiz.http.object.vo;

import com.welronia.general.commonbiz.http.object.base.BaseVo;

/**
 * 新闻项--焦点图--VO类
 */

public class NewsItemBannerVo extends BaseVo {

    private String coverImgUrl;
    private String title;
    private String h5Url;
    private String newsId;

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getNewsId() {
        return newsId;
    }

    /**
     * Each setter stores the reference it is given, so null simply leaves the field empty.
     */
    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }
}
