/*
 * Carries one large home card as parsed from the dynamic card response and converts it into a
 * HomeCardVo. transform replaces every null string with an empty string and converts each nested
 * HomeCardChildItemBean through its own transform. The resulting view object therefore holds no
 * null strings and always has a list, possibly empty. HomeDynamicDataBean.transform calls it once
 * per card, in response order.
 */
package com.welronia.general.home.http.appdynamic;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.welronia.general.commonbiz.http.object.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class HomeCardBean extends BaseBean {

    /**
     * 大卡片背景颜色
     */
    private String backgroundColor;
    /**
     * 大卡片名称
     */
    private String cardName;
    /**
     * 大卡片编号
     */
    private String cardNo;
    /**
     * 大卡片类型
     */
    private String cardStyle;
    /**
     * 大卡片标题颜色
     */
    private String color;
    /**
     * 数据来源地址
     */
    private String dataSourceUrl;
    /**
     * 展示名称,标题
     */
    private String displayName;
    /**
     * 标题字体大小
     */
    private String fontSize;
    /**
     * 小卡片集合
     */
    private List<HomeCardChildItemBean> list;
    /**
     * 图片样式
     * 比例参照，10：5:4:3:2:1
     */
    private String mode;
    /**
     * This field has no description in the model; transform copies it as plain text, with null
     * turned into an empty string.
     */
    private String position;
    /**
     * 大卡片比例，宽/高
     */
    private String ratio;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardStyle() {
        return cardStyle;
    }

    public String getColor() {
        return color;
    }

    public String getDataSourceUrl() {
        return dataSourceUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFontSize() {
        return fontSize;
    }

    public List<HomeCardChildItemBean> getList() {
        return list;
    }

    public String getMode() {
        return mode;
    }

    public String getPosition() {
        return position;
    }

    public String getRatio() {
        return ratio;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardStyle(String cardStyle) {
        this.cardStyle = cardStyle;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDataSourceUrl(String dataSourceUrl) {
        this.dataSourceUrl = dataSourceUrl;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public void setList(List<HomeCardChildItemBean> list) {
        this.list = list;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    @Override
    public HomeCardVo transform() {
        // StringUtils.null2Length0 returns the string unchanged, or "" for null, so in the view
        // object a missing key and an empty value look the same.
        String _cardNo = StringUtils.null2Length0(getCardNo());
        String _cardName = StringUtils.null2Length0(getCardName());
        String _cardStyle = StringUtils.null2Length0(getCardStyle());
        String _displayName = StringUtils.null2Length0(getDisplayName());
        String _fontSize = StringUtils.null2Length0(getFontSize());
        String _color = StringUtils.null2Length0(getColor());
        String _position = StringUtils.null2Length0(getPosition());
        String _backgroundColor = StringUtils.null2Length0(getBackgroundColor());
        String _mode = StringUtils.null2Length0(getMode());
        String _ratio = StringUtils.null2Length0(getRatio());
        String _dataSourceUrl = StringUtils.null2Length0(getDataSourceUrl());

        // The empty list is handed to the vo at setList before it is filled. This works because
        // the vo keeps the same reference, so children added below show up in vo.getList().
        List<HomeCardChildItemVo> listBean = new ArrayList<>();
        HomeCardVo vo = new HomeCardVo();
        vo.setCardNo(_cardNo);
        vo.setCardName(_cardName);
        vo.setCardStyle(_cardStyle);
        vo.setDisplayName(_displayName);
        vo.setFontSize(_fontSize);
        vo.setColor(_color);
        vo.setPosition(_position);
        vo.setBackgroundColor(_backgroundColor);
        vo.setMode(_mode);
        vo.setRatio(_ratio);
        vo.setDataSourceUrl(_dataSourceUrl);
        vo.setList(listBean);
        // CollectionUtils.isEmpty is true for both null and an empty list, and either case leaves
        // the vo with an empty, non-null list.
        if (!CollectionUtils.isEmpty(list)) {
            for (HomeCardChildItemBean bean : list) {
                // Children are converted one by one in list order, so a list of three beans yields
                // three HomeCardChildItemVo in the same positions.
                listBean.add(bean.transform());
            }
        }
        return vo;
    }
}
