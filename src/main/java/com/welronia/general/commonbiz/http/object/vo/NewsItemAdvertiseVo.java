/*
 * Holds the data of an advertise-type news item as strings: cover image, title, h5Url, label text
 * and colour, and an advertise id. NewsItemVo reads advertiseId, title and h5Url from it to fill
 * its shared newsId, newsTitle and newsUrl.
 */
package com.welronia.general.commonbiz.http.object.vo;

import com.welronia.general.commonbiz.http.object.base.BaseVo;

/**
 * 新闻项--广告--VO类
 */


public class NewsItemAdvertiseVo extends BaseVo {

    private String coverImgUrl;
    private String title;
    private String h5Url;
    private String labelContent;
    private String labelColor;
    /**
     * Becomes the newsId of the enclosing NewsItemVo when its type is "5", so an advertise id and
     * a news id end up in that one field.
     */
    private String advertiseId;

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getTitle() {
        return title;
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

    public String getAdvertiseId() {
        return advertiseId;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public void setAdvertiseId(String advertiseId) {
        this.advertiseId = advertiseId;
    }
}
