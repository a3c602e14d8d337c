/*
 * Represents one entry of a news list that can show several layouts, and tells a list adapter
 * which layout to use through getItemType. The type string chooses which nested object (advertise,
 * single picture, three pictures, live video or recorded video) holds the content, and orientation
 * chooses a variant within that kind. While choosing, getItemType copies that object's id, title
 * and h5Url into newsId, newsTitle and newsUrl, so these derived fields are filled only once
 * getItemType has run. The share fields and the banner and special lists are carried along but
 * play no part in that choice.
 */
package com.welronia.general.commonbiz.http.object.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welronia.general.commonbiz.http.object.base.BaseVo;

import java.util.List;

/**
 * 新闻项
 */

public class NewsItemVo extends BaseVo implements MultiItemEntity {

    /**
     * 为了方便进行处理，这里修改一下数据。。归纳之后如下
     * newsId:确定需要显示数据的新闻ID
     * newsTitle：需要显示的新闻的标题
     * newsUrl：需要显示的新闻的Url
     */

    private String type;//新闻项实际的类型type
    /**
     * Compared only against the strings "0" to "3" by the helper methods; null or any other value
     * falls to each helper's default.
     */
    private String orientation;
    private String shareUrl;
    private String shareIcon;
    private String shareTitle;
    private String shareDesc;
    /**
     * newsId, newsTitle and newsUrl are overwritten on each getItemType call, except for type "7",
     * which leaves them as they were.
     */
    private String newsId;
    private String newsTitle;
    private String newsUrl;
    private NewsItemAdvertiseVo advertise;
    private NewsItemSinglePicVo onePicOneTitle;
    private NewsItemThreePicsVo threePicOneTitle;
    private List<NewsItemSpecialVo> special;
    private NewsItemLiveVideoVo liveVideo;
    private NewsItemOneTitleOneRecordVideoVo oneTitleOneRecordVideo;
    private List<NewsItemBannerVo> banner;


    public NewsItemAdvertiseVo getAdvertise() {
        return advertise;
    }


    public List<NewsItemBannerVo> getBanner() {
        return banner;
    }

    /**
     * 根据type和orientation确定列表条目的类型，同时设置需要显示的新闻ID、标题和链接
     */
    @Override
    public int getItemType() {

        // A null type throws NullPointerException here, because a switch on a String cannot take
        // null. Each branch also dereferences its nested object without a null check, so the
        // object matching the type must be set.
        switch (getType()) {

            // Across the branches the returned view types span 0 to 15, so an adapter using this
            // item needs a layout for each value it can receive.
            case "5":
                //广告
                return doProcessAdvertiseLogic();


            // Type "6" has a single layout, so orientation is ignored, view type 6 is returned and
            // the topic id is used as the news id.
            case "6":
                //视频直播
                setNewsId(getLiveVideo().getTopicId());
                setNewsTitle(getLiveVideo().getTitle());
                setNewsUrl(getLiveVideo().getH5Url());
                return 6;


            case "2":
                return doProcessOnePicOneTileLogic();


            case "3":
                return doProcessThreePicOneTitleLogic();


            case "4":
                return doProcessOneTitleOneRecordVideoLogic();


            // Returns 15 without reading any nested object or setting newsId, newsTitle or
            // newsUrl.
            case "7":
                return 15;


            // Any other type string, for example "1" or null-free "9", is treated as a single
            // picture with view type 1, so onePicOneTitle must be non-null then.
            default:
                //未能识别，按单图带标题处理
                setNewsId(getOnePicOneTitle().getNewsId());
                setNewsTitle(getOnePicOneTitle().getTitle());
                setNewsUrl(getOnePicOneTitle().getH5Url());
                return 1;
        }

    }

    /**
     * For example, orientation "2" sets the three fields from advertise and returns 12. A null
     * orientation is handled because equals is called on the literal, and it falls through to 11.
     */
    private int doProcessAdvertiseLogic() {
        int itemResultType;

        //设置广告ID，广告标题，广告链接
        setNewsId(getAdvertise().getAdvertiseId());
        setNewsTitle(getAdvertise().getTitle());
        setNewsUrl(getAdvertise().getH5Url());

        //根据orientation设置条目的类型
        if ("0".equals(getOrientation())) {
            itemResultType = 11;
        } else if ("1".equals(getOrientation())) {
            itemResultType = 10;
        } else if ("2".equals(getOrientation())) {
            itemResultType = 12;
        } else if ("3".equals(getOrientation())) {
            itemResultType = 9;
        } else {
            //未能识别，默认与orientation为0时相同
            itemResultType = 11;
        }

        return itemResultType;
    }

    /**
     * Orientation "3" yields 0, while null or an unknown value such as "7" yields 1, the same view
     * type the unrecognised-type path of getItemType returns.
     */
    private int doProcessOnePicOneTileLogic() {
        //设置新闻ID,新闻标题，新闻链接
        setNewsId(getOnePicOneTitle().getNewsId());
        setNewsTitle(getOnePicOneTitle().getTitle());
        setNewsUrl(getOnePicOneTitle().getH5Url());

        //根据orientation设置条目的类型
        if ("0".equals(getOrientation())) {
            return 2;
        } else if ("1".equals(getOrientation())) {
            return 1;
        } else if ("2".equals(getOrientation())) {
            return 3;
        } else if ("3".equals(getOrientation())) {
            return 0;
        } else {
            //未能识别，默认与orientation为1时相同
            return 1;
        }

    }

    /**
     * Only orientation "0" is distinct here: it gives 8, and every other value, null included,
     * gives 7.
     */
    private int doProcessThreePicOneTitleLogic() {
        //设置新闻ID,新闻标题，新闻链接
        setNewsId(getThreePicOneTitle().getNewsId());
        setNewsTitle(getThreePicOneTitle().getTitle());
        setNewsUrl(getThreePicOneTitle().getH5Url());

        //根据orientation设置条目的类型
        if ("0".equals(getOrientation())) {
            return 8;
        } else {
            return 7;
        }
    }

    /**
     * Orientation "1" and anything unrecognised share view type 14; for example, a null
     * orientation fails all four comparisons and returns 14.
     */
    private int doProcessOneTitleOneRecordVideoLogic() {
        //设置新闻ID,新闻标题，新闻链接
        setNewsId(getOneTitleOneRecordVideo().getNewsId());
        setNewsTitle(getOneTitleOneRecordVideo().getTitle());
        setNewsUrl(getOneTitleOneRecordVideo().getH5Url());

        //根据orientation设置条目的类型
        if ("0".equals(getOrientation())) {
            return 4;
        } else if ("1".equals(getOrientation())) {
            return 14;
        } else if ("2".equals(getOrientation())) {
            return 5;
        } else if ("3".equals(getOrientation())) {
            return 13;
        } else {
            //未能识别，默认与orientation为1时相同
            return 14;
        }
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public NewsItemLiveVideoVo getLiveVideo() {
        return liveVideo;
    }

    public NewsItemOneTitleOneRecordVideoVo getOneTitleOneRecordVideo() {
        return oneTitleOneRecordVideo;
    }

    public NewsItemSinglePicVo getOnePicOneTitle() {
        return onePicOneTitle;
    }

    public String getNewsId() {
        return newsId;
    }

    public NewsItemThreePicsVo getThreePicOneTitle() {
        return threePicOneTitle;
    }

    public String getType() {
        return type;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public List<NewsItemSpecialVo> getSpecial() {
        return special;
    }

    public void setAdvertise(NewsItemAdvertiseVo advertise) {
        this.advertise = advertise;
    }

    public void setOnePicOneTitle(NewsItemSinglePicVo onePicOneTitle) {
        this.onePicOneTitle = onePicOneTitle;
    }

    public void setThreePicOneTitle(NewsItemThreePicsVo threePicOneTitle) {
        this.threePicOneTitle = threePicOneTitle;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    /**
     * Also called by getItemType, so a value set here is replaced the next time the item type is
     * computed for a type other than "7".
     */
    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public void setSpecial(List<NewsItemSpecialVo> special) {
        this.special = special;
    }

    public void setLiveVideo(NewsItemLiveVideoVo liveVideo) {
        this.liveVideo = liveVideo;
    }

    public void setOneTitleOneRecordVideo(NewsItemOneTitleOneRecordVideoVo oneTitleOneRecordVideo) {
        this.oneTitleOneRecordVideo = oneTitleOneRecordVideo;
    }

    public void setBanner(List<NewsItemBannerVo> banner) {
        this.banner = banner;
    }
}
