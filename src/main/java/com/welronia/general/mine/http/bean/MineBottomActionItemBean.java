/*
 * Holds one bottom-action entry of the mine page and converts it into a MineBottomActionItemVo.
 * The two string flags become booleans and null text becomes empty strings.
 */
package com.welronia.general.mine.http.bean;

import com.blankj.utilcode.util.StringUtils;
import com.welronia.general.commonbiz.http.object.base.BaseBean;
import com.welronia.general.mine.http.vo.MineBottomActionItemVo;

/**
 * 底部动作
 */
public class MineBottomActionItemBean extends BaseBean {

    /**
     * needLogin : 0
     * needRealName : 0
     * title : 我的审核
     * pageParams : pageParams
     * pageRouter : pageRouter
     */


    private String needLogin;
    private String needRealName;
    private String title;
    private String pageParams;
    private String pageRouter;

    public String getNeedLogin() {
        return needLogin;
    }

    public String getNeedRealName() {
        return needRealName;
    }

    public String getPageParams() {
        return pageParams;
    }

    public String getPageRouter() {
        return pageRouter;
    }

    public String getTitle() {
        return title;
    }

    public void setNeedLogin(String needLogin) {
        this.needLogin = needLogin;
    }

    public void setNeedRealName(String needRealName) {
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

    /**
     * Getters still return the raw flag strings. Only transform interprets them.
     */
    @Override
    public MineBottomActionItemVo transform() {
        MineBottomActionItemVo mineBottomActionItemVo = new MineBottomActionItemVo();
        // Only the exact string "1" sets a flag. "0", null, " 1" and "true" all give false. The
        // literal is written first so that a null field cannot throw.
        mineBottomActionItemVo.setNeedLogin("1".equals(needLogin));
        mineBottomActionItemVo.setNeedRealName("1".equals(needRealName));
        // A missing title, route or parameter string reaches the view object as "" rather than
        // null.
        mineBottomActionItemVo.setTitle(StringUtils.null2Length0(title));
        mineBottomActionItemVo.setPageParams(StringUtils.null2Length0(pageParams));
        mineBottomActionItemVo.setPageRouter(StringUtils.null2Length0(pageRouter));

        return mineBottomActionItemVo;
    }
}
