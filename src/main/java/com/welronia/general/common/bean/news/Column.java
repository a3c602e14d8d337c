/*
 * Holds a list of news columns, each an id and display name pair stored as strings. item is a
 * non-static inner class, so each instance is tied to an enclosing Column.
 */
package com.welronia.general.common.bean.news;

import java.util.List;

public class Column {

  private List<item> list;

  public List<item> getList() {
    return list;
  }

  public void setList(List<item> list) {
    this.list = list;
  }

  public class item {
    private String column_id;
    private String column_name;

    public String getColumn_id() {
      return column_id;
    }

    public String getColumn_name() {
      return column_name;
    }

    public void setColumn_id(String column_id) {
      this.column_id = column_id;
    }

    public void setColumn_name(String column_name) {
      this.column_name = column_name;
    }
  }

}
