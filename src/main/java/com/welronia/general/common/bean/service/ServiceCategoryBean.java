/*
 * Groups home-tab service items under one category, pairing an integer id and a display name with
 * the HomeTabServiceItemBean entries in it. setList stores the given reference, and getList
 * returns that same list.
 */
package com.welronia.general.common.bean.service;

import com.welronia.general.home.http.bean.HomeTabServiceItemBean;

import java.util.List;

public class ServiceCategoryBean {

  private int categoryId;
  private String categoryName;
  private List<HomeTabServiceItemBean> list;

  public int getCategoryId() {
    return categoryId;
  }

  public String getCategoryName() {
    return categoryName;
  }

  public List<HomeTabServiceItemBean> getList() {
    return list;
  }

  public void setCategoryId(int categoryId) {
    this.categoryId = categoryId;
  }

  public void setCategoryName(String categoryName) {
    this.categoryName = categoryName;
  }

  public void setList(List<HomeTabServiceItemBean> list) {
    this.list = list;
  }
}
