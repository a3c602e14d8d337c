/*
 * Carries a single-picture news entry's seven string fields and converts them into a
 * NewsItemSinglePicVo in transform. NewsItemBean calls it when its onePicOneTitle field is
 * non-null and otherwise substitutes a blank NewsItemSinglePicVo, so each list entry gets a
 * single-picture Vo even when its type uses another layout.
 */
package com.welronia.general.commonbiz.http.object.bean;

import com.blankj.utilcode.util.StringUtils;
import com.welronia.general.commonbiz.http.object.base.BaseBean;
import com.welronia.general.commonbiz.http.object.vo.NewsItemSinglePicVo;

/**
 * 单图文信息，类型是单图标题
 */

public class NewsItemSinglePicBean extends BaseBean {

    private String coverImgUrl;// 单图标题列表的新闻封面
    private String desc;//	单图标题列表的新闻描述
    private String h5Url;//	单图标题列表的新闻详情的h5链接
    /**
     * labelColor is kept as raw text; no colour parsing happens here, so whatever format the
     * payload uses reaches the Vo unchanged.
     */
    private String labelColor;//	单图标题列表的新闻标签背景色
    private String labelContent;//	单图标题列表的新闻标签
    private String newsId;//	对应的正文的id
    private String title;//	单图标题列表的新闻标题

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getDesc() {
        return desc;
    }

    public String getH5Url() {
        return h5Url;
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

    public String getTitle() {
        return title;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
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

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * null2Length0 turns each null field into an empty string and returns other values as they
     * are; an entry with a title but no desc thus gives a Vo with that title and desc "". The
     * seven values are then copied into a new Vo, one setter per field.
     */
    @Override
    public NewsItemSinglePicVo transform() {
        String outTitle = StringUtils.null2Length0(getTitle());
        String outCoverImgUrl = StringUtils.null2Length0(getCoverImgUrl());
        String outH5Url = StringUtils.null2Length0(getH5Url());
        String outNewsId = StringUtils.null2Length0(getNewsId());
        String outDesc = StringUtils.null2Length0(getDesc());
        String outLabelContent = StringUtils.null2Length0(getLabelContent());
        String outLabelColor = StringUtils.null2Length0(getLabelColor());

        NewsItemSinglePicVo newsItemSinglePicVo = new NewsItemSinglePicVo();
        newsItemSinglePicVo.setTitle(outTitle);
        newsItemSinglePicVo.setCoverImgUrl(outCoverImgUrl);
        newsItemSinglePicVo.setH5Url(outH5Url);
        newsItemSinglePicVo.setNewsId(outNewsId);
        newsItemSinglePicVo.setDesc(outDesc);
        newsItemSinglePicVo.setLabelContent(outLabelContent);
        newsItemSinglePicVo.setLabelColor(outLabelColor);
        return newsItemSinglePicVo;
    }
}
