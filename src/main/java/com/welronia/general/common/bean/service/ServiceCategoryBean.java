package com.welronia.general.common.bean.service;

import java.util.List;

/**
 * One service category with its id, its name and the services it contains.
 */
public class ServiceCategoryBean {

  private int categoryId;
  private String categoryName;
  /**
   * Null until set, so check it before iterating.
   */
  private List<ServiceBean> list;

  public int getCategoryId() {
    return categoryId;
  }

  public String getCategoryName() {
    return categoryName;
  }

  public List<ServiceBean> getList() {
    return list;
  }

  public void setCategoryId(int categoryId) {
    this.categoryId = categoryId;
  }

  public void setCategoryName(String categoryName) {
    this.categoryName = categoryName;
  }

  public void setList(List<ServiceBean> list) {
    this.list = list;
  }
}
