/*
 * Carries one column entry: an id, a name and a level held as strings, plus an integer position,
 * each set and read through plain accessors with no checks.
 */
package com.welronia.general.commonbiz.http.object.vo;

import com.welronia.general.commonbiz.http.object.base.BaseVo;

/**
 * 栏目列表子项
 */

public class NewsColumnItemVo extends BaseVo {

    private String column_id;
    private String column_name;
    private String level;
    /**
     * Unlike the other fields this is a primitive int, so it reads 0 until set and is never null.
     */
    private int position;

    public String getColumn_id() {
        return column_id;
    }

    public String getColumn_name() {
        return column_name;
    }

    public String getLevel() {
        return level;
    }

    public int getPosition() {
        return position;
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

    public void setPosition(int position) {
        this.position = position;
    }
}
