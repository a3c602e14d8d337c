/*
 * Raw welcome advertisement payload with every field as a string. transform converts it into a
 * WelcomeAdVo whose text fields are never null and whose duration is a number.
 */
package com.welronia.general.main.http.bean;

import com.blankj.utilcode.util.StringUtils;
import com.welronia.general.commonbiz.http.object.base.BaseBean;
import com.welronia.general.main.http.vo.WelcomeAdVo;

public class WelcomeAdBean extends BaseBean {

    private String bannerPic;
    private String duration;
    private String pageParams;
    private String pageRouter;

    public String getBannerPic() {
        return bannerPic;
    }

    public String getDuration() {
        return duration;
    }

    public String getPageParams() {
        return pageParams;
    }

    public String getPageRouter() {
        return pageRouter;
    }

    public void setBannerPic(String bannerPic) {
        this.bannerPic = bannerPic;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setPageParams(String pageParams) {
        this.pageParams = pageParams;
    }

    public void setPageRouter(String pageRouter) {
        this.pageRouter = pageRouter;
    }

    @Override
    public WelcomeAdVo transform() {
        WelcomeAdVo welcomeAdVo = new WelcomeAdVo();

        // StringUtils.null2Length0 turns null into an empty string and leaves other values
        // unchanged.
        welcomeAdVo.setBannerPic(StringUtils.null2Length0(bannerPic));
        welcomeAdVo.setPageParams(StringUtils.null2Length0(pageParams));
        welcomeAdVo.setPageRouter(StringUtils.null2Length0(pageRouter));
        // Double.parseDouble trims surrounding whitespace, so " 3.5 " gives 3.5. A null or
        // non-numeric duration such as "abc" throws, and the catch logs it and sets the duration
        // to 0.
        try {
            double doubleDuration = Double.parseDouble(duration);
            welcomeAdVo.setDuration(doubleDuration);
        }catch (Exception e){
            e.printStackTrace();
            welcomeAdVo.setDuration(0);
        }
        return welcomeAdVo;

    }
}
