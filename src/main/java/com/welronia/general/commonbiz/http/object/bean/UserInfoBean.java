/*
 * Holds a user's profile fields as received over HTTP and turns them into a UserInfoVo. Every
 * field is read through its getter and normalised with null2Length0, so each of the sixteen values
 * handed to the view object is a non-null string. Only sex is reworded; the flags, states and
 * other fields pass through unchanged after that step.
 */
package com.welronia.general.commonbiz.http.object.bean;

import com.blankj.utilcode.util.StringUtils;
import com.welronia.general.commonbiz.http.object.base.BaseBean;
import com.welronia.general.commonbiz.http.object.vo.UserInfoVo;

public class UserInfoBean extends BaseBean
{
    private String address;
    private String avatar;
    private String email;
    private String faceAuthFlag;
    private String id;
    private String idCard;
    private String mobile;
    private String nickName;
    private String passSetFlag;
    private String profession;
    private String qqName;
    private String qqState;
    private String realName;
    /**
     * Raw sex code from the response; transform accepts only "0" and "1" and turns any other value
     * into an empty string.
     */
    private String sex;
    private String wechatName;
    private String wechatState;

    public String getAddress() { return this.address; }

    public String getAvatar() { return this.avatar; }

    public String getEmail() { return this.email; }

    public String getFaceAuthFlag() { return this.faceAuthFlag; }

    public String getId() { return this.id; }

    public String getIdCard() { return this.idCard; }

    public String getMobile() { return this.mobile; }

    public String getNickName() { return this.nickName; }

    public String getPassSetFlag() { return this.passSetFlag; }

    public String getProfession() { return this.profession; }

    public String getQqName() { return this.qqName; }

    public String getQqState() { return this.qqState; }

    public String getRealName() { return this.realName; }

    public String getSex() { return this.sex; }

    public String getWechatName() { return this.wechatName; }

    public String getWechatState() { return this.wechatState; }

    public void setAddress(String address) { this.address = address; }

    public void setAvatar(String avatar) { this.avatar = avatar; }

    public void setEmail(String email) { this.email = email; }

    public void setFaceAuthFlag(String faceAuthFlag) { this.faceAuthFlag = faceAuthFlag; }

    public void setId(String id) { this.id = id; }

    public void setIdCard(String idCard) { this.idCard = idCard; }

    public void setMobile(String mobile) { this.mobile = mobile; }

    public void setNickName(String nickName) { this.nickName = nickName; }

    public void setPassSetFlag(String passSetFlag) { this.passSetFlag = passSetFlag; }

    public void setProfession(String profession) { this.profession = profession; }

    public void setQqName(String qqName) { this.qqName = qqName; }

    public void setQqState(String qqState) { this.qqState = qqState; }

    public void setRealName(String realName) { this.realName = realName; }

    public void setSex(String sex) { this.sex = sex; }

    public void setWechatName(String wechatName) { this.wechatName = wechatName; }

    public void setWechatState(String wechatState) { this.wechatState = wechatState; }

    /**
     * Works in two passes: first all sixteen getters are read and normalised, then each value is
     * set on a new UserInfoVo. The sex match uses exact equality with no trimming, so " 0" or "2"
     * both end as "".
     */
    @Override
    public UserInfoVo transform()
    {
        // Normalising first lets the comparisons and setters below work on "" instead of null; a
        // mobile that arrives as null is set as "".
        String id = StringUtils.null2Length0(getId());
        String mobile = StringUtils.null2Length0(getMobile());
        String nickName = StringUtils.null2Length0(getNickName());
        String idCard = StringUtils.null2Length0(getIdCard());
        String email = StringUtils.null2Length0(getEmail());
        String address = StringUtils.null2Length0(getAddress());
        String sex = StringUtils.null2Length0(getSex());
        String avatar = StringUtils.null2Length0(getAvatar());
        String profession = StringUtils.null2Length0(getProfession());
        // Flags and states stay as the raw strings sent; nothing here checks or converts them, so
        // any meaning of their values is left to the code that reads the view object.
        String passSetFlag = StringUtils.null2Length0(getPassSetFlag());
        String faceAuthFlag = StringUtils.null2Length0(getFaceAuthFlag());
        String qqState = StringUtils.null2Length0(getQqState());
        String wechatState = StringUtils.null2Length0(getWechatState());
        String qqName = StringUtils.null2Length0(getQqName());
        String wechatName = StringUtils.null2Length0(getWechatName());
        String realName = StringUtils.null2Length0(getRealName());

        // A fresh view object is built on each call, so repeated calls give separate objects from
        // the same bean state.
        UserInfoVo vo = new UserInfoVo();

        vo.setId(id);
        vo.setMobile(mobile);
        vo.setNickName(nickName);
        vo.setIdCard(idCard);
        vo.setEmail(email);
        vo.setAddress(address);
        // "0" gives "男" and "1" "女"; a sex never set stays "", which the pages show as not set.
        vo.setSex("0".equals(sex) ? "男" : "1".equals(sex) ? "女" : "");
        vo.setAvatar(avatar);
        vo.setProfession(profession);
        vo.setPassSetFlag(passSetFlag);
        vo.setFaceAuthFlag(faceAuthFlag);
        vo.setQqState(qqState);
        vo.setWechatState(wechatState);
        vo.setQqName(qqName);
        vo.setWechatName(wechatName);
        vo.setRealName(realName);

        return vo;
    }
}
