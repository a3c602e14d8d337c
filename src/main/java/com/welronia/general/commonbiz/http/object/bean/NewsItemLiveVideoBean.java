/*
 * Carries a live broadcast entry's eight string fields and converts them into a
 * NewsItemLiveVideoVo in transform. NewsItemBean calls it only when its liveVideo field is
 * non-null and otherwise substitutes a blank NewsItemLiveVideoVo.
 */
package com.welronia.general.commonbiz.http.object.bean;

import com.blankj.utilcode.util.StringUtils;
import com.welronia.general.commonbiz.http.object.base.BaseBean;
import com.welronia.general.commonbiz.http.object.vo.NewsItemLiveVideoVo;

/**
 * 直播
 */

public class NewsItemLiveVideoBean extends BaseBean {

    private String coverImgUrl;// 直播封面的链接地址
    private String desc1;//	直播的描述信息1
    private String desc2;//	直播的描述信息2
    private String h5Url;//	直播详情的h5链接
    /**
     * status is kept as an opaque string; nothing in this class parses or checks it, so whatever
     * the payload sends is passed on, and a missing value becomes an empty string.
     */
    private String status;//	直播的状态
    private String title;//	直播的标题
    private String topicId;//	直播的话题id
    private String videoUrl;//	直播的视频地址

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getDesc1() {
        return desc1;
    }

    public String getDesc2() {
        return desc2;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public void setDesc2(String desc2) {
        this.desc2 = desc2;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * All eight fields pass through null2Length0, turning null into an empty string while leaving
     * other values untouched; a live entry with no videoUrl thus still yields a Vo whose videoUrl
     * is "" and whose other seven fields hold what was received.
     */
    @Override
    public NewsItemLiveVideoVo transform() {
        String outTitle = StringUtils.null2Length0(getTitle());
        String outCoverImgUrl = StringUtils.null2Length0(getCoverImgUrl());
        String outH5Url = StringUtils.null2Length0(getH5Url());
        String outStatus = StringUtils.null2Length0(getStatus());
        String outDesc1 = StringUtils.null2Length0(getDesc1());
        String outDesc2 = StringUtils.null2Length0(getDesc2());
        String outVideoUrl = StringUtils.null2Length0(getVideoUrl());
        String outTopicId = StringUtils.null2Length0(getTopicId());

        // The setters run in a different order from the reads, which changes nothing because every
        // value is already normalised; a field added to this bean needs both a read above and a
        // setter call here, or it is never copied into the Vo.
        NewsItemLiveVideoVo newsItemLiveVideoVo = new NewsItemLiveVideoVo();
        newsItemLiveVideoVo.setTitle(outTitle);
        newsItemLiveVideoVo.setH5Url(outH5Url);
        newsItemLiveVideoVo.setCoverImgUrl(outCoverImgUrl);
        newsItemLiveVideoVo.setStatus(outStatus);
        newsItemLiveVideoVo.setDesc1(outDesc1);
        newsItemLiveVideoVo.setDesc2(outDesc2);
        newsItemLiveVideoVo.setVideoUrl(outVideoUrl);
        newsItemLiveVideoVo.setTopicId(outTopicId);
        return newsItemLiveVideoVo;
    }
}
