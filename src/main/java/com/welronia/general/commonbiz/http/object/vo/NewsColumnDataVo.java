/*
 * Holds the column list of a channel as one list of NewsColumnItemVo entries, read and replaced
 * only through its getter and setter.
 */
package com.welronia.general.commonbiz.http.object.vo;

import com.welronia.general.commonbiz.http.object.base.BaseVo;

import java.util.List;

/**
 * 得到频道栏目列表ViewObject类
 */

public class NewsColumnDataVo extends BaseVo {

    private List<NewsColumnItemVo> listData;//栏目列表


    public List<NewsColumnItemVo> getListData() {
        return listData;
    }

    /**
     * Stores the given list reference as is, so a null argument leaves the field null.
     */
    public void setListData(List<NewsColumnItemVo> listData) {
        this.listData = listData;
    }
}
