/*
 * Holds the data of a live-video news item as strings: cover image, title, topic id, h5Url,
 * status, video url and two descriptions. When NewsItemVo's type is "6", it copies topicId, title
 * and h5Url from this object into its shared newsId, newsTitle and newsUrl.
 */
package com.welronia.general.commonbiz.http.object.vo;

import com.welronia.general.commonbiz.http.object.base.BaseVo;

/**
 * 新闻项--视频直播--VO类
 */

public class NewsItemLiveVideoVo extends BaseVo {

    private String coverImgUrl;
    private String title;
    /**
     * Serves as the news id of the enclosing item for type "6", since this class has no news id
     * field of its own.
     */
    private String topicId;
    private String h5Url;
    /**
     * Kept as a string; no value of it is checked or mapped here.
     */
    private String status;
    private String videoUrl;
    private String desc1;
    private String desc2;

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getStatus() {
        return status;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getDesc1() {
        return desc1;
    }

    public String getDesc2() {
        return desc2;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public void setDesc2(String desc2) {
        this.desc2 = desc2;
    }
}
