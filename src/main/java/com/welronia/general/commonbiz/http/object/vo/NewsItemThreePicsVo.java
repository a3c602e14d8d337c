/*
 * Holds the data of a news item with three pictures and a title: desc, h5Url, label text and
 * colour, title, news id and a list of cover image addresses. For type "3" NewsItemVo copies
 * newsId, title and h5Url from here and picks view type 8 or 7 from its own orientation.
 */
package com.welronia.general.commonbiz.http.object.vo;

import com.welronia.general.commonbiz.http.object.base.BaseVo;

import java.util.List;

/**
 * 新闻项--三图带标题--VO类
 */

public class NewsItemThreePicsVo extends BaseVo {

    private String desc;
    private String h5Url;
    private String labelContent;
    private String labelColor;
    private String title;
    private String newsId;
    /**
     * Unlike the other item classes, this one keeps its covers as a list rather than one
     * coverImgUrl; the setter stores the given reference and nothing here checks its length.
     */
    private List<String> coverImgArray;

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

    public String getTitle() {
        return title;
    }

    public String getNewsId() {
        return newsId;
    }

    public List<String> getCoverImgArray() {
        return coverImgArray;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setCoverImgArray(List<String> coverImgArray) {
        this.coverImgArray = coverImgArray;
    }
}
