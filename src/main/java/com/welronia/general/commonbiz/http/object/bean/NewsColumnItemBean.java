/*
 * Carries one column's id, name and level as strings and copies them into a NewsColumnItemVo in
 * transform, which NewsColumnDataBean calls once for each of its items.
 */
package com.welronia.general.commonbiz.http.object.bean;

import com.blankj.utilcode.util.StringUtils;
import com.welronia.general.commonbiz.http.object.base.BaseBean;
import com.welronia.general.commonbiz.http.object.vo.NewsColumnItemVo;

/**
 * 栏目的bean
 */

public class NewsColumnItemBean extends BaseBean {

    private String column_id;
    private String column_name;
    /*栏目级别*/
    private String level;

    public String getColumn_id() {
        return column_id;
    }

    public String getColumn_name() {
        return column_name;
    }

    public String getLevel() {
        return level;
    }

    public void setColumn_id(String column_id) {
        this.column_id = column_id;
    }

    public void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    @Override
    public NewsColumnItemVo transform() {
        // null2Length0 turns a null field into an empty string and returns any other value
        // unchanged, so none of these three fields reaches the Vo as null; for example a missing
        // level becomes "" while "2" stays "2".
        String outColumnId = StringUtils.null2Length0(getColumn_id());
        String outColumnName = StringUtils.null2Length0(getColumn_name());
        String outLevel = StringUtils.null2Length0(getLevel());

        NewsColumnItemVo newsColumnItemVo = new NewsColumnItemVo();
        newsColumnItemVo.setColumn_id(outColumnId);
        newsColumnItemVo.setColumn_name(outColumnName);
        newsColumnItemVo.setLevel(outLevel);
        return newsColumnItemVo;
    }
}
