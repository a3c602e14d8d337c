/*
 * Mutable holder for one in-app behaviour record: page details, the control and action involved,
 * timing, scroll rate, referrer, and the session and user it belongs to. Every field is a String
 * with a plain getter and setter, so callers can fill it and read it back in any order. Nothing
 * here parses, validates or derives a value.
 */
package com.welronia.general.commonbiz.eventtracking.eventbean;

public class AppBehaviorEventBean {

    //停留时间
    private String viewTime;
    //事件类型
    private String actionType;
    //控件id
    private String controlId;
    //页面title
    private String pageTitle;
    //启动id
    private String startupId;
    //页面url
    private String pageUrl;
    //滚动率
    private String scrollRate;
    //动作id
    private String actionId;
    //动作状态
    private String actionStatus;
    //动作时间
    private String actionTime;
    //来源页
    private String referrer;
    //动作value
    private String actionValue;
    //页面info
    private String pageInfo;
    //会话id
    private String sessionID;
    //用户id
    private String userID;


    /**
     * Each getter returns exactly what the matching setter last stored, or null if that setter was
     * never called.
     */
    public String getActionId() {
        return actionId;
    }

    public String getActionStatus() {
        return actionStatus;
    }

    public String getActionTime() {
        return actionTime;
    }

    public String getActionType() {
        return actionType;
    }

    public String getActionValue() {
        return actionValue;
    }

    public String getControlId() {
        return controlId;
    }

    public String getPageInfo() {
        return pageInfo;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getReferrer() {
        return referrer;
    }

    /**
     * Scroll rate is kept as text, so no range or number format is enforced here.
     */
    public String getScrollRate() {
        return scrollRate;
    }

    /**
     * The capital ID suffix matches the field name, so the bean property name is sessionID; userID
     * follows the same pattern.
     */
    public String getSessionID() {
        return sessionID;
    }

    public String getStartupId() {
        return startupId;
    }

    public String getUserID() {
        return userID;
    }

    /**
     * View time is also text, and this class fixes no unit or format for it.
     */
    public String getViewTime() {
        return viewTime;
    }

    /**
     * Each setter overwrites its field, so the last call wins; empty strings and null are stored
     * unchanged.
     */
    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setActionStatus(String actionStatus) {
        this.actionStatus = actionStatus;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setActionValue(String actionValue) {
        this.actionValue = actionValue;
    }

    public void setControlId(String controlId) {
        this.controlId = controlId;
    }

    public void setPageInfo(String pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setScrollRate(String scrollRate) {
        this.scrollRate = scrollRate;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setStartupId(String startupId) {
        this.startupId = startupId;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setViewTime(String viewTime) {
        this.viewTime = viewTime;
    }
}
