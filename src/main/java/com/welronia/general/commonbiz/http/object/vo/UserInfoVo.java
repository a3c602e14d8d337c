/*
 * Holds the user profile as plain string fields with getters and setters. The face-auth and
 * QQ/WeChat bind flags are exposed only as booleans, each true only for the exact text "1".
 * Several fields can be written but not read back directly.
 */
package com.welronia.general.commonbiz.http.object.vo;

import com.welronia.general.commonbiz.http.object.base.BaseVo;

/**
 * The user profile as the pages use it (built by UserInfoBean.transform, cached by UserSession).
 * The flags are "1" when set.
 */
public class UserInfoVo extends BaseVo {

    private String id;
    private String idCard;
    private String mobile;
    private String nickName;
    private String avatar;
    private String email;
    private String address;
    private String sex;
    private String profession;
    private String realName;
    /**
     * The three state flags below, and qqState/wechatState, have no getters; read them through
     * isAuthPass, isBindQQ and isBindWeChat.
     */
    private String faceAuthFlag;
    private String passSetFlag;
    private String qqName;
    private String qqState;
    private String wechatName;
    private String wechatState;

    public boolean isAuthPass() {
        // Constant-first equals, so a null flag or "0" gives false instead of throwing.
        return "1".equals(faceAuthFlag);
    }

    public boolean isBindQQ() {
        // True only for "1"; any other value, including null, counts as not bound.
        return "1".equals(qqState);
    }

    public boolean isBindWeChat() {
        return "1".equals(wechatState);
    }

    public String getId() { return id; }

    public String getIdCard() { return idCard; }

    public String getMobile() { return mobile; }

    public String getNickName() { return nickName; }

    public String getAvatar() { return avatar; }

    public String getAddress() { return address; }

    public String getSex() { return sex; }

    public String getProfession() { return profession; }

    /**
     * Returned raw as text; unlike the other flags, it has no boolean form here.
     */
    public String getPassSetFlag() { return passSetFlag; }

    public String getQqName() { return qqName; }

    public String getWechatName() { return wechatName; }

    public void setId(String id) { this.id = id; }

    public void setIdCard(String idCard) { this.idCard = idCard; }

    public void setMobile(String mobile) { this.mobile = mobile; }

    public void setNickName(String nickName) { this.nickName = nickName; }

    public void setAvatar(String avatar) { this.avatar = avatar; }

    /**
     * email and realName can be set, but this class has no getter for them.
     */
    public void setEmail(String email) { this.email = email; }

    public void setAddress(String address) { this.address = address; }

    public void setSex(String sex) { this.sex = sex; }

    public void setProfession(String profession) { this.profession = profession; }

    public void setRealName(String realName) { this.realName = realName; }

    public void setFaceAuthFlag(String faceAuthFlag) { this.faceAuthFlag = faceAuthFlag; }

    public void setPassSetFlag(String passSetFlag) { this.passSetFlag = passSetFlag; }

    public void setQqName(String qqName) { this.qqName = qqName; }

    public void setQqState(String qqState) { this.qqState = qqState; }

    public void setWechatName(String wechatName) { this.wechatName = wechatName; }

    public void setWechatState(String wechatState) { this.wechatState = wechatState; }
}
