/*
 * Models a list of subject entries whose view type comes straight from the numeric css_id string,
 * so any numbered layout code passes through unchanged. Each inner item otherwise holds plain
 * strings such as title and pic_url, and, as a non-static inner class, needs an enclosing
 * SubjectItem.
 */
package com.welronia.general.common.bean.news;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SubjectItem {

  private List<item> items;

  public List<item> getItems() {
    return items;
  }

  public void setItems(List<item> items) {
    this.items = items;
  }

  public class item implements MultiItemEntity {
    private String comment_num;
    private String css_id;
    private String is_top;
    private String pic_url;
    private String title;

    private int itemType = 0;

    public String getComment_num() {
      return comment_num;
    }

    public String getCss_id() {
      return css_id;
    }

    public String getIs_top() {
      return is_top;
    }

    @Override
    public int getItemType() {
      // A null or empty css_id gives type 0.
      if (TextUtils.isEmpty(css_id)) {
        itemType = 0;
      } else {
        // Parses the code directly, so "38" gives 38. A non-numeric value such as "abc" makes
        // Integer.valueOf throw NumberFormatException, and the Integer result is unboxed into the
        // int field.
        itemType = Integer.valueOf(css_id);
      }
      return itemType;
    }

    public String getPic_url() {
      return pic_url;
    }

    public String getTitle() {
      return title;
    }

    public void setComment_num(String comment_num) {
      this.comment_num = comment_num;
    }

    public void setCss_id(String css_id) {
      this.css_id = css_id;
    }

    public void setIs_top(String is_top) {
      this.is_top = is_top;
    }

    public void setPic_url(String pic_url) {
      this.pic_url = pic_url;
    }

    public void setTitle(String title) {
      this.title = title;
    }
  }

}
