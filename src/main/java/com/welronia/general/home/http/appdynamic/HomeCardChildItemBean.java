/*
 * Carries one small item inside a large card, as parsed from the dynamic card response, and builds
 * its HomeCardChildItemVo. Fields are stored and returned as raw strings, including flags such as
 * isEdit and hasHead, which keep their text values. transform copies each string with null
 * replaced by "" and turns realname into the vo's boolean isNeedRealName instead of copying it. It
 * also copies the tag list with null entries replaced by "". HomeCardBean.transform calls it for
 * each child, in order.
 */
package com.welronia.general.home.http.appdynamic;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.welronia.general.commonbiz.http.object.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * transform overrides the BaseBean hook and narrows its return type to HomeCardChildItemVo, which
 * is the type HomeCardBean collects.
 */
public class HomeCardChildItemBean extends BaseBean {

    /**
     * banner的名称
     */
    private String bannerName;
    /**
     * banner的图片地址
     */
    private String bannerPic;
    /**
     * banner的实际链接地址
     */
    private String bannerUrl;
    /**
     * 图文通用，新闻分享链接
     */
    private String content_url;
    /**
     * 图文通用
     * 落地页面，是否需要隐藏头部
     * 0-隐藏
     */
    private String hasHead;
    /**
     * 九宫格使用
     * 图标地址
     */
    private String iconUrl;
    /**
     * 推荐栏目的id，App中的分类id
     */
    private String id;
    /**
     * 头条
     * 栏目：最上层的首页标题
     * 宣传片大图
     */
    private String indexPic;
    /**
     * 是否需要编辑按钮，0-不显示，1-显示
     */
    private String isEdit;
    /**
     * 九宫格使用
     * 小卡片的链接地址
     */
    private String linkUrl;
    /**
     * 领取发现课程需要使用
     * 标签列表
     * 视频on-Demand
     * 视频live
     */
    private List<String> list;
    /**
     * 7个小卡片使用
     * 九宫格中的名称，领取优惠券需要使用到
     */
    private String name;
    /**
     * 栏目：栏目分类id
     * 头条
     * 咨询直播
     * 视频on-Demand
     * 视频live
     */
    private String newsId;
    /**
     * 小卡片需要的路由页面
     */
    private String pageParams;
    /**
     * 小卡片需要的路由页面
     */
    private String pageRouter;
    /**
     * 服务助手，是否需要实名认证操作，0-不需要，1-需要
     */
    private String realname;
    /**
     * 栏目：该分类推荐指数
     * 视频on-Demand
     * 视频live
     */
    private String recomStrength;
    /**
     * 描述
     */
    private String remark;
    /**
     * 宣传片点击跳转到固定url的id
     */
    private String sourceLink;
    /**
     * 栏目：推荐的分类的英文名简称（用于其它地方查询推荐列表）
     * 导航分类的名称，App中页面中显示的标题
     * 头条
     * 推荐公众号：标题
     * 视频on-Demand
     * 视频live
     */
    private String title;
    /**
     * 操作类型，操作：h5页面-1；APP内-2；跳往外部app-3
     * 头条
     */
    private String type;
    /**
     * 课程的分类id
     * 视频on-Demand
     * 视频live
     */
    private String typeId;
    /**
     * 课程的分类，App中的分类id，App中该值会影响重要查询参数
     */
    private String typeName;

    public String getBannerName() {
        return bannerName;
    }

    public String getBannerPic() {
        return bannerPic;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getContent_url() {
        return content_url;
    }

    public String getHasHead() {
        return hasHead;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getIndexPic() {
        return indexPic;
    }

    public String getIsEdit() {
        return isEdit;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    /**
     * Returns the stored list itself, which may be null or hold null entries; only transform
     * normalises it.
     */
    public List<String> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getPageParams() {
        return pageParams;
    }

    public String getPageRouter() {
        return pageRouter;
    }

    /**
     * Returns the raw text; after transform, only the exact value "1" counts as needing real-name
     * verification.
     */
    public String getRealname() {
        return realname;
    }

    public String getRecomStrength() {
        return recomStrength;
    }

    public String getRemark() {
        return remark;
    }

    public String getSourceLink() {
        return sourceLink;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public void setBannerPic(String bannerPic) {
        this.bannerPic = bannerPic;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public void setHasHead(String hasHead) {
        this.hasHead = hasHead;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndexPic(String indexPic) {
        this.indexPic = indexPic;
    }

    public void setIsEdit(String isEdit) {
        this.isEdit = isEdit;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setPageParams(String pageParams) {
        this.pageParams = pageParams;
    }

    public void setPageRouter(String pageRouter) {
        this.pageRouter = pageRouter;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setRecomStrength(String recomStrength) {
        this.recomStrength = recomStrength;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSourceLink(String sourceLink) {
        this.sourceLink = sourceLink;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public HomeCardChildItemVo transform() {
        // Every string goes through null2Length0, so the vo never receives null text; a key absent
        // from the response becomes "".
        String _id = StringUtils.null2Length0(getId());
        String _bannerPic = StringUtils.null2Length0(getBannerPic());
        String _bannerUrl = StringUtils.null2Length0(getBannerUrl());
        String _bannerName = StringUtils.null2Length0(getBannerName());
        String _linkUrl = StringUtils.null2Length0(getLinkUrl());
        String _name = StringUtils.null2Length0(getName());
        String _remark = StringUtils.null2Length0(getRemark());
        String _iconUrl = StringUtils.null2Length0(getIconUrl());
        String _hasHead = StringUtils.null2Length0(getHasHead());
        String _indexPic = StringUtils.null2Length0(getIndexPic());
        String _title = StringUtils.null2Length0(getTitle());
        String _type = StringUtils.null2Length0(getType());
        String _isEdit = StringUtils.null2Length0(getIsEdit());
        String _typeId = StringUtils.null2Length0(getTypeId());
        String _typeName = StringUtils.null2Length0(getTypeName());
        String _pageRouter = StringUtils.null2Length0(getPageRouter());
        String _pageParams = StringUtils.null2Length0(getPageParams());
        String _sourceLink = StringUtils.null2Length0(getSourceLink());
        // _realname is normalised like the rest but never copied as text; it is only tested below.
        String _realname = StringUtils.null2Length0(getRealname());
        String _recomStrength = StringUtils.null2Length0(getRecomStrength());
        String _content_url = StringUtils.null2Length0(getContent_url());
        String _newsId = StringUtils.null2Length0(getNewsId());

        // This list is handed to the vo at setList before being filled. The vo keeps this
        // reference, so strings added in the loop below appear in the vo's list.
        List<String> listBean = new ArrayList<>();
        HomeCardChildItemVo vo = new HomeCardChildItemVo();
        vo.setId(_id);
        vo.setBannerPic(_bannerPic);
        vo.setBannerUrl(_bannerUrl);
        vo.setBannerName(_bannerName);
        vo.setLinkUrl(_linkUrl);
        vo.setName(_name);
        vo.setRemark(_remark);
        vo.setIconUrl(_iconUrl);
        vo.setHasHead(_hasHead);
        vo.setIndexPic(_indexPic);
        vo.setTitle(_title);
        vo.setType(_type);
        vo.setIsEdit(_isEdit);
        vo.setTypeId(_typeId);
        vo.setTypeName(_typeName);
        vo.setPageRouter(_pageRouter);
        vo.setPageParams(_pageParams);
        vo.setSourceLink(_sourceLink);
        vo.setContent_url(_content_url);
        vo.setNewsId(_newsId);
        vo.setList(listBean);

        // The comparison is exact: "1" gives true, while "", "0", " 1" or "true" all give false.
        // Because _realname is already non-null, a missing realname key also ends up false.
        if ("1".equals(_realname)) {
            vo.setNeedRealName(true);
        } else {
            vo.setNeedRealName(false);
        }
        vo.setRecomStrength(_recomStrength);

        // A null or empty list leaves the vo with an empty list. Otherwise each tag is copied in
        // order with null entries turned into "", so ["live", null] becomes ["live", ""].
        if (!CollectionUtils.isEmpty(list)) {
            for (String string : list) {
                listBean.add(StringUtils.null2Length0(string));
            }
        }
        // Each call builds a new vo with its own tag list, so transforming twice gives two
        // independent objects.
        return vo;
    }
}
