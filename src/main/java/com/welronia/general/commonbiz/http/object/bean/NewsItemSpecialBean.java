/*
 * Carries one article inside a special-topic entry and converts it into a NewsItemSpecialVo in
 * transform; NewsItemBean calls this once per element of its special list, keeping list order.
 */
package com.welronia.general.commonbiz.http.object.bean;

import com.blankj.utilcode.util.StringUtils;
import com.welronia.general.commonbiz.http.object.base.BaseBean;
import com.welronia.general.commonbiz.http.object.vo.NewsItemSpecialVo;

/**
 * 专题页面的信息
 */

public class NewsItemSpecialBean extends BaseBean {

    private String contentId;// 专题页里面正文新闻的id
    private String coverImgUrl;// 专题页里面区域正文封面
    /**
     * date is held as text and passed on without parsing, so its format is whatever the payload
     * supplies.
     */
    private String date;//	专题页里面区域正文日期
    private String h5Url;//	专题页里面区域正文链接地址
    private String title;//	专题页里面区域正文标题

    public String getContentId() {
        return contentId;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getDate() {
        return date;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getTitle() {
        return title;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * All five fields are normalised with null2Length0 so null never reaches the Vo; for instance
     * a topic article with no contentId produces a Vo whose contentId is "" and whose other four
     * fields hold the received values.
     */
    @Override
    public NewsItemSpecialVo transform() {

        String outTitle = StringUtils.null2Length0(getTitle());
        String outCoverImgUrl = StringUtils.null2Length0(getCoverImgUrl());
        String outH5Url = StringUtils.null2Length0(getH5Url());
        String outContentId = StringUtils.null2Length0(getContentId());
        String outDate = StringUtils.null2Length0(getDate());

        NewsItemSpecialVo newsItemSpecialVo = new NewsItemSpecialVo();
        newsItemSpecialVo.setTitle(outTitle);
        newsItemSpecialVo.setCoverImgUrl(outCoverImgUrl);
        newsItemSpecialVo.setH5Url(outH5Url);
        newsItemSpecialVo.setContentId(outContentId);
        newsItemSpecialVo.setDate(outDate);
        return newsItemSpecialVo;
    }
}
