/*
 * View-side form of a small card item, filled by HomeCardChildItemBean.transform. It mirrors the
 * bean's fields, except that the text realname flag is replaced by the boolean isNeedRealName. The
 * class holds data only, with plain getters and setters and no checks. The non-null guarantees
 * come from transform, not from this class, so a value set directly may still be null.
 */
package com.welronia.general.home.http.appdynamic;

import com.welronia.general.commonbiz.http.object.base.BaseVo;

import java.util.List;

public class HomeCardChildItemVo extends BaseVo {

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
     * 9个小卡片使用
     * 九宫格中的名称，领取优惠券需要使用到
     */
    private String name;
    /**
     * 该服务是否需要实名
     */
    private boolean isNeedRealName;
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

    /**
     * This value stays text, unlike isNeedRealName, so callers compare strings such as "1" rather
     * than a boolean.
     */
    public String getIsEdit() {
        return isEdit;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    /**
     * Returns the list reference itself, so changes a caller makes alter this vo's tags.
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

    /**
     * pageParams is kept as raw text next to pageRouter, and nothing here parses or checks it.
     */
    public String getPageParams() {
        return pageParams;
    }

    public String getPageRouter() {
        return pageRouter;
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

    /**
     * The value is kept as a string, so any check on the operation type must compare text, not
     * numbers.
     */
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

    /**
     * Stores the given list as is. transform passes a list it fills afterwards and relies on this
     * shared reference.
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The field defaults to false, so a vo built without transform, or whose realname was anything
     * but "1", reports false.
     */
    public boolean isNeedRealName() {
        return isNeedRealName;
    }

    /**
     * The setter drops the is prefix, so as a bean property the pair
     * isNeedRealName/setNeedRealName reads as needRealName, while the field keeps the name
     * isNeedRealName.
     */
    public void setNeedRealName(boolean needRealName) {
        isNeedRealName = needRealName;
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
}
