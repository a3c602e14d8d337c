/*
 * Represents one entry of a news list, where a type string, share and orientation fields and
 * optional nested parts for banners, special topics, single picture, three pictures, recorded
 * video, live video and advertisement sit side by side. transform converts every part each time,
 * calling each nested bean's own transform, and assembles one NewsItemVo. An absent nested object
 * becomes a freshly constructed Vo and an absent list becomes an empty list, so every nested value
 * handed to the Vo's setters is non-null. Nothing here picks parts by type; all of them are
 * converted on every call.
 */
package com.welronia.general.commonbiz.http.object.bean;

import com.blankj.utilcode.util.StringUtils;
import com.welronia.general.commonbiz.http.object.base.BaseBean;
import com.welronia.general.commonbiz.http.object.vo.NewsItemAdvertiseVo;
import com.welronia.general.commonbiz.http.object.vo.NewsItemBannerVo;
import com.welronia.general.commonbiz.http.object.vo.NewsItemLiveVideoVo;
import com.welronia.general.commonbiz.http.object.vo.NewsItemOneTitleOneRecordVideoVo;
import com.welronia.general.commonbiz.http.object.vo.NewsItemSinglePicVo;
import com.welronia.general.commonbiz.http.object.vo.NewsItemSpecialVo;
import com.welronia.general.commonbiz.http.object.vo.NewsItemThreePicsVo;
import com.welronia.general.commonbiz.http.object.vo.NewsItemVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 各种新闻类型的bean
 */

public class NewsItemBean extends BaseBean {

    private NewsItemAdvertiseBean advertise;// 广告的bean
    private List<NewsItemBannerBean> banner;// 轮播的bean
    private NewsItemOneTitleOneRecordVideoBean oneTitleOneRecordVideo;// 单刊视频的bean
    private NewsItemLiveVideoBean liveVideo;// 直播的bean
    private NewsItemSinglePicBean onePicOneTitle;// 单图标题的bean
    /**
     * type is only copied into the Vo as a string; nothing in this class checks it against which
     * nested field is filled.
     */
    private String type;// 列表的类型
    private String orientation;//横竖屏参数
    private String shareIcon;//分享的图标链接
    private String shareTitle;//	分享的标题
    private String shareDesc;//	分享的描述
    private String shareUrl;//	分享的url
    private NewsItemThreePicsBean threePicOneTitle;//三张图片的样式bean
    private List<NewsItemSpecialBean> special; //	专题

    public NewsItemAdvertiseBean getAdvertise() {
        return advertise;
    }

    public List<NewsItemBannerBean> getBanner() {
        return banner;
    }

    public NewsItemLiveVideoBean getLiveVideo() {
        return liveVideo;
    }

    public NewsItemSinglePicBean getOnePicOneTitle() {
        return onePicOneTitle;
    }

    public NewsItemOneTitleOneRecordVideoBean getOneTitleOneRecordVideo() {
        return oneTitleOneRecordVideo;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public List<NewsItemSpecialBean> getSpecial() {
        return special;
    }

    public NewsItemThreePicsBean getThreePicOneTitle() {
        return threePicOneTitle;
    }

    public String getType() {
        return type;
    }

    public void setAdvertise(NewsItemAdvertiseBean advertise) {
        this.advertise = advertise;
    }

    public void setBanner(List<NewsItemBannerBean> banner) {
        this.banner = banner;
    }

    public void setLiveVideo(NewsItemLiveVideoBean liveVideo) {
        this.liveVideo = liveVideo;
    }

    public void setOnePicOneTitle(NewsItemSinglePicBean onePicOneTitle) {
        this.onePicOneTitle = onePicOneTitle;
    }

    public void setOneTitleOneRecordVideo(NewsItemOneTitleOneRecordVideoBean oneTitleOneRecordVideo) {
        this.oneTitleOneRecordVideo = oneTitleOneRecordVideo;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSpecial(List<NewsItemSpecialBean> special) {
        this.special = special;
    }

    public void setThreePicOneTitle(NewsItemThreePicsBean threePicOneTitle) {
        this.threePicOneTitle = threePicOneTitle;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public NewsItemVo transform() {
        // The six plain string fields are normalised with null2Length0 first, so a missing
        // shareUrl, for example, reaches the Vo as an empty string.
        String outType = StringUtils.null2Length0(getType());
        String outShareUrl = StringUtils.null2Length0(getShareUrl());
        String outShareIcon = StringUtils.null2Length0(getShareIcon());
        String outShareTitle = StringUtils.null2Length0(getShareTitle());
        String outShareDesc = StringUtils.null2Length0(getShareDesc());
        String outOrientation = StringUtils.null2Length0(getOrientation());

        // Both lists start empty and stay empty when the matching source list is null or has no
        // elements, so the Vo always receives a list object.
        List<NewsItemBannerVo> listBanner = new ArrayList<>();
        List<NewsItemSpecialVo> listSpecial = new ArrayList<>();
        // Each nested bean follows the same rule: null gives a default-constructed Vo, otherwise
        // that bean's transform result. An entry whose payload holds only onePicOneTitle, for
        // example, still gets new three-picture, recorded video, advertisement and live Vos
        // alongside it.
        NewsItemSinglePicVo onePicOneTitle;
        if (getOnePicOneTitle() == null) {
            onePicOneTitle = new NewsItemSinglePicVo();
        } else {
            onePicOneTitle = getOnePicOneTitle().transform();
        }

        NewsItemThreePicsVo threePicOneTitle;
        if (getThreePicOneTitle() == null) {
            threePicOneTitle = new NewsItemThreePicsVo();
        } else {
            threePicOneTitle = getThreePicOneTitle().transform();
        }

        NewsItemOneTitleOneRecordVideoVo oneTitleOneRecordVideo;
        if (getOneTitleOneRecordVideo() == null) {
            oneTitleOneRecordVideo = new NewsItemOneTitleOneRecordVideoVo();
        } else {
            oneTitleOneRecordVideo = getOneTitleOneRecordVideo().transform();
        }

        NewsItemAdvertiseVo advertiseVo;
        if (getAdvertise() == null) {
            advertiseVo = new NewsItemAdvertiseVo();
        } else {
            advertiseVo = getAdvertise().transform();
        }

        NewsItemLiveVideoVo liveVideo;
        if (getLiveVideo() == null) {
            liveVideo = new NewsItemLiveVideoVo();
        } else {
            liveVideo = getLiveVideo().transform();
        }

        // The Vo is filled before the list loops below run; listBanner and listSpecial are handed
        // over here as list objects and only populated afterwards.
        NewsItemVo newsItemVo = new NewsItemVo();
        newsItemVo.setType(outType);
        newsItemVo.setShareUrl(outShareUrl);
        newsItemVo.setShareIcon(outShareIcon);
        newsItemVo.setShareTitle(outShareTitle);
        newsItemVo.setShareDesc(outShareDesc);
        newsItemVo.setOrientation(outOrientation);
        newsItemVo.setBanner(listBanner);
        newsItemVo.setSpecial(listSpecial);
        newsItemVo.setOnePicOneTitle(onePicOneTitle);
        newsItemVo.setThreePicOneTitle(threePicOneTitle);
        newsItemVo.setOneTitleOneRecordVideo(oneTitleOneRecordVideo);
        newsItemVo.setAdvertise(advertiseVo);
        newsItemVo.setLiveVideo(liveVideo);


        // Banner elements are converted in order, one NewsItemBannerVo per element, and each
        // element must be non-null because transform is called on it directly; two banner beans
        // leave listBanner with two Vos in the same order. Since the Vo received this list object
        // before the loop, whether it shows these items depends on its setter keeping that object,
        // so keep this ordering in mind when changing either side.
        if (null != banner && 0 != banner.size()) {
            for (NewsItemBannerBean newsItemBannerBean : banner) {
                listBanner.add(newsItemBannerBean.transform());
            }
        }
        // Special entries take the same path as banners, each becoming a NewsItemSpecialVo through
        // NewsItemSpecialBean.transform, with a null or empty special leaving listSpecial empty.
        if (null != special && 0 != special.size()) {
            for (NewsItemSpecialBean newsItemSpecialBean : special) {
                listSpecial.add(newsItemSpecialBean.transform());
            }
        }
        return newsItemVo;
    }
}
