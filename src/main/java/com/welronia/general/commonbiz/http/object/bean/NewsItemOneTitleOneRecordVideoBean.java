/*
 * Carries the twelve string fields of a recorded video entry, such as counts, labels, links and a
 * like flag, and converts them into a NewsItemOneTitleOneRecordVideoVo in transform. NewsItemBean
 * calls it when its oneTitleOneRecordVideo field is non-null and otherwise uses a blank Vo, so
 * this code runs only for entries that include the video object.
 */
package com.welronia.general.commonbiz.http.object.bean;

import com.blankj.utilcode.util.StringUtils;
import com.welronia.general.commonbiz.http.object.base.BaseBean;
import com.welronia.general.commonbiz.http.object.vo.NewsItemOneTitleOneRecordVideoVo;

/**
 * 单刊视频
 */

public class NewsItemOneTitleOneRecordVideoBean extends BaseBean {

    /**
     * Counts arrive and stay as strings; transform does no numeric parsing, so a value like "12",
     * or even a non-numeric string, is copied as is.
     */
    private String commentCount;//	评论数量
    private String coverImgUrl;//	单刊的封面
    private String dianzanCount;//点赞数量
    private String durationStr;//	视频时长格式化好的数据
    private String h5Url;//	单刊详情的h5链接
    /**
     * hasZan is a string, not a boolean, and the code never checks its content, so callers must
     * interpret it themselves.
     */
    private String hasZan;//	是否已点赞
    private String labelColor;//	单刊的标签背景色
    private String labelContent;//	单刊的标签
    private String newsId;//	对应的正文的id
    private String playCount;//	播放次数
    private String title;//	单刊视频的标题
    private String videoUrl;//	单刊的视频地址

    public String getCommentCount() {
        return commentCount;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getDianzanCount() {
        return dianzanCount;
    }

    public String getDurationStr() {
        return durationStr;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getHasZan() {
        return hasZan;
    }

    public String getLabelColor() {
        return labelColor;
    }

    public String getLabelContent() {
        return labelContent;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getPlayCount() {
        return playCount;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setDianzanCount(String dianzanCount) {
        this.dianzanCount = dianzanCount;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setHasZan(String hasZan) {
        this.hasZan = hasZan;
    }

    public void setLabelColor(String labelColor) {
        this.labelColor = labelColor;
    }

    public void setLabelContent(String labelContent) {
        this.labelContent = labelContent;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Every field goes through null2Length0 before the Vo is built, so a missing value becomes an
     * empty string; for example a video with no comment count gives commentCount "" while a
     * playCount of "300" stays "300".
     */
    @Override
    public NewsItemOneTitleOneRecordVideoVo transform() {

        String outTitle = StringUtils.null2Length0(getTitle());
        String outCoverImgUrl = StringUtils.null2Length0(getCoverImgUrl());
        String outH5Url = StringUtils.null2Length0(getH5Url());
        String outDurationStr = StringUtils.null2Length0(getDurationStr());
        String outNewsId = StringUtils.null2Length0(getNewsId());
        String outCommentCount = StringUtils.null2Length0(getCommentCount());
        String outDianzanCount = StringUtils.null2Length0(getDianzanCount());
        String outLabelContent = StringUtils.null2Length0(getLabelContent());
        String outLabelColor = StringUtils.null2Length0(getLabelColor());
        String outHasZan = StringUtils.null2Length0(getHasZan());
        String outVideoUrl = StringUtils.null2Length0(getVideoUrl());
        String outPlayCount = StringUtils.null2Length0(getPlayCount());

        // One Vo is created per call and the twelve normalised values are copied into it one by
        // one; the setter order differs from the read order, which is harmless since the values
        // are locals. A field added to this bean needs both a read above and a setter call here,
        // or it is silently left out of the result.
        NewsItemOneTitleOneRecordVideoVo newsItemOneTitleOneRecordVideoVo = new NewsItemOneTitleOneRecordVideoVo();
        newsItemOneTitleOneRecordVideoVo.setTitle(outTitle);
        newsItemOneTitleOneRecordVideoVo.setCoverImgUrl(outCoverImgUrl);
        newsItemOneTitleOneRecordVideoVo.setH5Url(outH5Url);
        newsItemOneTitleOneRecordVideoVo.setDurationStr(outDurationStr);
        newsItemOneTitleOneRecordVideoVo.setNewsId(outNewsId);
        newsItemOneTitleOneRecordVideoVo.setCommentCount(outCommentCount);
        newsItemOneTitleOneRecordVideoVo.setDianzanCount(outDianzanCount);
        newsItemOneTitleOneRecordVideoVo.setLabelContent(outLabelContent);
        newsItemOneTitleOneRecordVideoVo.setLabelColor(outLabelColor);
        newsItemOneTitleOneRecordVideoVo.setHasZan(outHasZan);
        newsItemOneTitleOneRecordVideoVo.setVideoUrl(outVideoUrl);
        newsItemOneTitleOneRecordVideoVo.setPlayCount(outPlayCount);
        return newsItemOneTitleOneRecordVideoVo;
    }
}
