/*
 * Holds the converted welcome advertisement fields. When WelcomeAdBean builds it, the strings are
 * never null.
 */
package com.welronia.general.main.http.vo;

import com.welronia.general.commonbiz.http.object.base.BaseVo;

public class WelcomeAdVo extends BaseVo {

    private String bannerPic;
    /**
     * Parsed from the payload's string; it is 0 when that string was missing or not a number, and
     * this class fixes no unit.
     */
    private double duration;
    private String pageParams;
    private String pageRouter;

    public String getBannerPic() {
        return bannerPic;
    }

    public double getDuration() {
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

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setPageParams(String pageParams) {
        this.pageParams = pageParams;
    }

    public void setPageRouter(String pageRouter) {
        this.pageRouter = pageRouter;
    }
}
