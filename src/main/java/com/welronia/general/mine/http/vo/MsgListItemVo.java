/*
 * Describes one message row for a list: date text, title, content and a route with its parameters.
 * Through MultiItemEntity, a multi-type adapter asks each item for a view type to pick a layout.
 */
package com.welronia.general.mine.http.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welronia.general.commonbiz.http.object.base.page.BaseListVo;

import java.util.Map;

public class MsgListItemVo extends BaseListVo implements MultiItemEntity {

    private String dateTime;
    private String title;
    private String content;
    private String pageRouter;
    /**
     * Raw Map with no type arguments, so keys and values come back as Object and callers must cast
     * them.
     */
    private Map pageParams;

    public String getContent() {
        return content;
    }

    public String getDateTime() {
        return dateTime;
    }

    public Map getPageParams() {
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

    public void setPageParams(Map pageParams) {
        this.pageParams = pageParams;
    }

    public void setPageRouter(String pageRouter) {
        this.pageRouter = pageRouter;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Every message reports type 0, so an adapter that uses this value gives all rows the same
     * layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
