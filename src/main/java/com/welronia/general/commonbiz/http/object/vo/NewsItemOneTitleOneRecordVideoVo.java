/*
 * Holds the data of a news item with one title and a recorded video as strings: cover image,
 * title, h5Url, news id, duration text, label text and colour, video url and several counters. For
 * type "4" NewsItemVo copies newsId, title and h5Url from here into its shared fields and picks
 * one of four view types from its own orientation.
 */
package com.welronia.general.commonbiz.http.object.vo;

import com.welronia.general.commonbiz.http.object.base.BaseVo;

/**
 * 新闻项--单标题带录播视频--VO类
 */

public class NewsItemOneTitleOneRecordVideoVo extends BaseVo {

    private String coverImgUrl;
    private String title;
    private String h5Url;
    private String newsId;
    /**
     * Held as text, not a number; nothing here converts or validates it.
     */
    private String durationStr;
    private String labelContent;
    private String labelColor;
    private String videoUrl;
    /**
     * The counters here are strings, so a caller that needs arithmetic must parse them and handle
     * null or non-numeric values itself.
     */
    private String commentCount;
    private String dianzanCount;
    private String playCount;
    /**
     * Also a string rather than a boolean, so its values are whatever the data source sends;
     * nothing here interprets them.
     */
    private String hasZan;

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

    public String getDurationStr() {
        return durationStr;
    }

    public String getLabelContent() {
        return labelContent;
    }

    public String getLabelColor() {
        return labelColor;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getDianzanCount() {
        return dianzanCount;
    }

    public String getPlayCount() {
        return playCount;
    }

    public String getHasZan() {
        return hasZan;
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

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }

    public void setLabelContent(String labelContent) {
        this.labelContent = labelContent;
    }

    public void setLabelColor(String labelColor) {
        this.labelColor = labelColor;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setDianzanCount(String dianzanCount) {
        this.dianzanCount = dianzanCount;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }

    public void setHasZan(String hasZan) {
        this.hasZan = hasZan;
    }
}
