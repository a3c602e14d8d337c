/*
 * Holds one entry of a special-topic item as strings: cover image, date, title, h5Url and content
 * id. NewsItemVo keeps these as a list, and its getItemType does not read them.
 */
package com.welronia.general.commonbiz.http.object.vo;

import com.welronia.general.commonbiz.http.object.base.BaseVo;

/**
 * 新闻项--专题--VO类
 */

public class NewsItemSpecialVo extends BaseVo {

    private String coverImgUrl;
    /**
     * The date is plain text; nothing here parses it or checks its format.
     */
    private String date;
    private String title;
    private String h5Url;
    private String contentId;

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getContentId() {
        return contentId;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
