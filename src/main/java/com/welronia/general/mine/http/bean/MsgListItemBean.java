/*
 * Holds one message from the paged message list and converts it into a MsgListItemVo. Null text
 * becomes empty strings, and the pageParams JSON text is parsed into a map. The other beans in
 * this package pass pageParams on as a plain string; this one hands the view object a HashMap.
 */
package com.welronia.general.mine.http.bean;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.welronia.general.commonbiz.http.object.base.BaseBean;
import com.welronia.general.mine.http.vo.MsgListItemVo;

import java.util.HashMap;

/**
 * 消息实体类(json返回)
 */
public class MsgListItemBean extends BaseBean<MsgListItemVo> {
    private String content;
    private String pageParams;
    private String pageRouter;
    private String title;
    private String dateTime;

    public String getContent() {
        return content;
    }

    public String getDateTime() {
        return dateTime;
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

    public void setContent(String content) {
        this.content = content;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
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

    @Override
    public MsgListItemVo transform() {
        MsgListItemVo msgListItemVo = new MsgListItemVo();
        msgListItemVo.setContent(StringUtils.null2Length0(content));

        // pageParams 为 JSON 字符串，解析失败时使用空 Map
        if (TextUtils.isEmpty(pageParams)) {
            // TextUtils.isEmpty covers both null and "", so either gives an empty map without
            // calling Gson.
            msgListItemVo.setPageParams(new HashMap<>());
        } else {
            try {
                // Parses into a raw HashMap, so the values keep whatever types Gson picks for
                // untyped JSON. Text that is not a JSON object, such as abc, throws and lands in
                // the catch.
                HashMap fromJson = GsonUtils.fromJson(this.pageParams, HashMap.class);
                msgListItemVo.setPageParams(fromJson);
            } catch (Exception e) {
                // A malformed pageParams is printed and replaced by an empty map. The message
                // still converts and only its parameters are lost.
                msgListItemVo.setPageParams(new HashMap<>());
                e.printStackTrace();
            }
        }

        msgListItemVo.setPageRouter(StringUtils.null2Length0(pageRouter));
        msgListItemVo.setTitle(StringUtils.null2Length0(title));
        msgListItemVo.setDateTime(StringUtils.null2Length0(dateTime));

        return msgListItemVo;
    }
}
