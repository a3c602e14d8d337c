/*
 * Carries one banner slide's cover image, detail link, news id and title and turns them into a
 * NewsItemBannerVo in transform; NewsItemBean calls it once per element of its banner list.
 */
package com.welronia.general.commonbiz.http.object.bean;

import com.blankj.utilcode.util.StringUtils;
import com.welronia.general.commonbiz.http.object.base.BaseBean;
import com.welronia.general.commonbiz.http.object.vo.NewsItemBannerVo;

/**
 * 多张图片,轮播
 */

public class NewsItemBannerBean extends BaseBean {

    private String coverImgUrl;// 轮播图片的链接地址
    private String h5Url;//	图片详情的h5链接
    private String newsId;//	对应的正文的id
    private String title;//	轮播图片的标题

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getH5Url() {
        return h5Url;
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

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public NewsItemBannerVo transform() {
        // Each field goes through null2Length0, so a slide missing its newsId still yields a Vo,
        // with newsId set to an empty string instead of null and the remaining fields copied as
        // received.
        String outTitle = StringUtils.null2Length0(getTitle());
        String outCoverImgUrl = StringUtils.null2Length0(getCoverImgUrl());
        String outH5Url = StringUtils.null2Length0(getH5Url());
        String outNewsId = StringUtils.null2Length0(getNewsId());

        // A new Vo is built on every call, so transforming the same bean twice gives two separate
        // objects.
        NewsItemBannerVo newsItemBannerVo = new NewsItemBannerVo();
        newsItemBannerVo.setTitle(outTitle);
        newsItemBannerVo.setCoverImgUrl(outCoverImgUrl);
        newsItemBannerVo.setH5Url(outH5Url);
        newsItemBannerVo.setNewsId(outNewsId);
        return newsItemBannerVo;
    }
}
