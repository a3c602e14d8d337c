/*
 * Holds one entry of the bottom action list: a title, a route string, its parameters and two
 * boolean requirement flags, all read and written through plain accessors.
 */
package com.welronia.general.mine.http.vo;

import com.welronia.general.commonbiz.http.object.base.BaseVo;

/**
 * 各种跳转支持
 */
public class MineBottomActionItemVo extends BaseVo {

    /**
     * Parameters are held as one raw string here, while MsgListItemVo keeps its parameters as a
     * Map.
     */
    private String pageParams;//页面参数
    private String pageRouter;//页面路由
    /**
     * Both flags default to false until a setter or deserializer sets them.
     */
    private boolean needLogin;//是否要登录
    private boolean needRealName;//是否需要实名验证
    private String title;//标题

    public String getPageParams() {
        return pageParams;
    }

    public String getPageRouter() {
        return pageRouter;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public boolean isNeedRealName() {
        return needRealName;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public void setNeedRealName(boolean needRealName) {
        this.needRealName = needRealName;
    }

    public void setPageParams(String pageParams) {
        this.pageParams = pageParams;
    }

    public void setPageRouter(String pageRouter) {
        this.pageRouter = pageRouter;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
