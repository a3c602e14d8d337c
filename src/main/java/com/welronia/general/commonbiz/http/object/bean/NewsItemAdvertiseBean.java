/*
 * Carries the strings of one advertisement entry and converts them into a NewsItemAdvertiseVo in
 * transform. NewsItemBean calls that transform only when its advertise field is non-null and
 * otherwise uses a blank NewsItemAdvertiseVo, so this code runs only for ads present in the
 * payload.
 */
package com.welronia.general.commonbiz.http.object.bean;

import com.blankj.utilcode.util.StringUtils;
import com.welronia.general.commonbiz.http.object.base.BaseBean;
import com.welronia.general.commonbiz.http.object.vo.NewsItemAdvertiseVo;

/**
 * 广告页
 */

public class NewsItemAdvertiseBean extends BaseBean {

    private String advertiseId;
    private String coverImgUrl;
    private String h5Url;
    private String labelColor;
    private String labelContent;
    private String title;

    public String getAdvertiseId() {
        return advertiseId;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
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

    public String getTitle() {
        return title;
    }

    public void setAdvertiseId(String advertiseId) {
        this.advertiseId = advertiseId;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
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

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * All six fields are read through their getters and normalised with null2Length0, so a missing
     * value reaches the Vo as an empty string rather than null; for example an ad with only a
     * title set produces a Vo whose other five fields are "". The setters run in a different order
     * from the reads, which changes nothing because every value is already computed.
     */
    @Override
    public NewsItemAdvertiseVo transform() {
        String outTitle = StringUtils.null2Length0(getTitle());
        String outCoverImgUrl = StringUtils.null2Length0(getCoverImgUrl());
        String outH5Url = StringUtils.null2Length0(getH5Url());
        String outAdvertiseId = StringUtils.null2Length0(getAdvertiseId());
        String outLabelContent = StringUtils.null2Length0(getLabelContent());
        String outLabelColor = StringUtils.null2Length0(getLabelColor());

        NewsItemAdvertiseVo newsItemAdvertiseVo = new NewsItemAdvertiseVo();
        newsItemAdvertiseVo.setTitle(outTitle);
        newsItemAdvertiseVo.setCoverImgUrl(outCoverImgUrl);
        newsItemAdvertiseVo.setH5Url(outH5Url);
        newsItemAdvertiseVo.setAdvertiseId(outAdvertiseId);
        newsItemAdvertiseVo.setLabelContent(outLabelContent);
        newsItemAdvertiseVo.setLabelColor(outLabelColor);
        return newsItemAdvertiseVo;
    }
}
