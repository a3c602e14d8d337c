/*
 * View-side form of a large card, filled by HomeCardBean.transform with non-null strings and a
 * non-null list of HomeCardChildItemVo. ratio has no plain getter and is read only as a number
 * through getFloatRatio. That method falls back to a default the caller supplies when the text
 * does not parse.
 */
package com.welronia.general.home.http.appdynamic;

import com.welronia.general.commonbiz.http.object.base.BaseVo;

import java.util.List;

public class HomeCardVo extends BaseVo {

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
    private List<HomeCardChildItemVo> list;
    /**
     * 图片样式
     * 比例参照，10：5:4:3:2:1
     */
    private String mode;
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

    /**
     * Float.parseFloat trims spaces and reads text such as "1.5" as 1.5f or "2" as 2.0f. The ""
     * that transform stores for a missing ratio, a null ratio, or text like "16:9" all throw
     * instead, so defaultValue is returned.
     */
    public float getFloatRatio(float defaultValue) {
        float result = defaultValue;
        try {
            result = Float.parseFloat(ratio);
        } catch (Exception e) {
            // Each failed parse prints a stack trace, so a card without a ratio logs one on every
            // call.
            e.printStackTrace();
        }
        return result;
    }

    public String getFontSize() {
        return fontSize;
    }

    public List<HomeCardChildItemVo> getList() {
        return list;
    }

    public String getMode() {
        return mode;
    }

    public String getPosition() {
        return position;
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

    /**
     * The list is stored by reference, and HomeCardBean.transform fills it after passing it here.
     */
    public void setList(List<HomeCardChildItemVo> list) {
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
}
