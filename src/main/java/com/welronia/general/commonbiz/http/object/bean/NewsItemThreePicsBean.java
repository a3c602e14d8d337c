/*
 * Holds one news item with several cover images as received over HTTP and turns it into a
 * NewsItemThreePicsVo through transform. Setters fill the fields, then transform copies every text
 * field to the view object with null turned into an empty string, so no null from this bean
 * reaches the view side. The cover list is rebuilt as a new ArrayList rather than passed on.
 */
package com.welronia.general.commonbiz.http.object.bean;

import com.blankj.utilcode.util.StringUtils;
import com.welronia.general.commonbiz.http.object.base.BaseBean;
import com.welronia.general.commonbiz.http.object.vo.NewsItemThreePicsVo;

import java.util.ArrayList;
import java.util.List;

public class NewsItemThreePicsBean extends BaseBean
{
    private List<String> coverImgArray;
    private String desc;
    private String h5Url;
    private String labelColor;
    private String labelContent;
    private String newsId;
    private String title;


    public List<String> getCoverImgArray() { return this.coverImgArray; }

    public String getDesc() { return this.desc; }

    public String getH5Url() { return this.h5Url; }

    public String getLabelColor() { return this.labelColor; }

    public String getLabelContent() { return this.labelContent; }

    public String getNewsId() { return this.newsId; }

    public String getTitle() { return this.title; }

    public void setCoverImgArray(List<String> coverImgArray) { this.coverImgArray = coverImgArray; }

    public void setDesc(String desc) { this.desc = desc; }

    public void setH5Url(String h5Url) { this.h5Url = h5Url; }

    public void setLabelColor(String labelColor) { this.labelColor = labelColor; }

    public void setLabelContent(String labelContent) { this.labelContent = labelContent; }

    public void setNewsId(String newsId) { this.newsId = newsId; }

    public void setTitle(String title) { this.title = title; }

    @Override
    public NewsItemThreePicsVo transform()
    {
        String title = StringUtils.null2Length0(getTitle());
        String h5Url = StringUtils.null2Length0(getH5Url());
        String newsId = StringUtils.null2Length0(getNewsId());
        String desc = StringUtils.null2Length0(getDesc());
        String labelContent = StringUtils.null2Length0(getLabelContent());
        String labelColor = StringUtils.null2Length0(getLabelColor());

        NewsItemThreePicsVo vo = new NewsItemThreePicsVo();
        // A new list is made on each call, so later changes to coverImgArray do not reach a view
        // object already built.
        List<String> list = new ArrayList<>();

        vo.setTitle(title);
        vo.setH5Url(h5Url);
        vo.setNewsId(newsId);
        vo.setDesc(desc);
        vo.setLabelContent(labelContent);
        vo.setLabelColor(labelColor);
        vo.setCoverImgArray(list);

        // Null or empty input returns at once, with the empty list already handed to the view
        // object.
        if (this.coverImgArray == null || this.coverImgArray.size() == 0) return vo;

        for (String coverImg : this.coverImgArray)
        {
            // Order and duplicates are kept and null entries become "", so ["a", null] yields
            // ["a", ""].
            list.add(StringUtils.null2Length0(coverImg));
        }

        return vo;
    }
}
