/*
 * Holds the data of a news item with one picture and a title as strings: cover image, title, desc,
 * h5Url, label text and colour, and a news id. NewsItemVo reads newsId, title and h5Url from here
 * both for type "2" and for any type it does not recognise, so this object must be present in
 * those cases.
 */
package com.welronia.general.commonbiz.http.object.vo;

import com.welronia.general.commonbiz.http.object.base.BaseVo;

/**
 * 新闻项--单图带标题--VO类
 */

public class NewsItemSinglePicVo extends BaseVo {

    private String coverImgUrl;
    private String title;
    private String desc;
    private String h5Url;
    private String labelContent;
    private String labelColor;
    /**
     * Copied into NewsItemVo's newsId by getItemType.
     */
    private String newsId;

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getLabelContent() {
        return labelContent;
    }

    public String getLabelColor() {
        return labelColor;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setLabelContent(String labelContent) {
        this.labelContent = labelContent;
    }

    public void setLabelColor(String labelColor) {
        this.labelColor = labelColor;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }
}
