/*
 * Holds the HomeTabServiceItemVo entries for one service tab, which is the result type of
 * HomeTabServiceResponseDto.transform.
 */
package com.welronia.general.home.http.vo;

import com.welronia.general.commonbiz.http.object.base.BaseVo;

import java.util.List;

//服务部分tab通用model
public class HomeTabServiceVo extends BaseVo {

    /**
     * Null until setListData is called.
     */
    private List<HomeTabServiceItemVo> listData;

    public List<HomeTabServiceItemVo> getListData() {
        return listData;
    }

    public void setListData(List<HomeTabServiceItemVo> listData) {
        this.listData = listData;
    }
}
