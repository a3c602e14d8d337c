/*
 * Models a list of news entries for a multi-type list adapter. Each inner item carries string
 * fields such as id, title, content and video URLs, outlink and comment_num, plus a cssid code.
 * getItemType turns that code into one of two view types, 38 or 0. Apart from that computed type,
 * every field is a plain string with a getter and a setter.
 */
package com.welronia.general.common.bean.news;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class NewsCommonItem {

    private List<item> list;

    public List<item> getList() {
        return list;
    }

    public void setList(List<item> list) {
        this.list = list;
    }

    /**
     * Non-static inner class, so instances need an enclosing NewsCommonItem. Implementing
     * MultiItemEntity lets a multi-type adapter ask each entry for its view type.
     */
    public class item implements MultiItemEntity {

        private String comment_num;
        private String content_fromid;
        private String content_url;
        private String content_video_url;
        private String cssid;
        private String id;
        private String indexpic;
        private String module_id;
        private String outlink;
        private String title;
        /**
         * There is no setter; getItemType overwrites this on every call, so the stored value is
         * always the last computed type and the initial 0 holds only until the first call.
         */
        private int itemType = 0;

        public String getComment_num() {
            return comment_num;
        }

        public String getContent_fromid() {
            return content_fromid;
        }

        public String getContent_url() {
            return content_url;
        }

        public String getContent_video_url() {
            return content_video_url;
        }

        public String getCssid() {
            return cssid;
        }

        public String getId() {
            return id;
        }

        public String getIndexpic() {
            return indexpic;
        }

        // cssid "38" and "13" share item type 38, everything else is 0
        @Override
        public int getItemType() {
            // TextUtils.isEmpty treats both null and "" as empty, so a missing cssid yields type 0
            // instead of reaching the equals calls below.
            if (TextUtils.isEmpty(cssid)) {
                itemType = 0;
            } else {
                // Matching is exact and case-sensitive: "38" gives 38, while "038" or " 38" fall
                // through to 0.
                if (cssid.equals("38") || cssid.equals("13")) {
                    itemType = 38;
                } else {
                    itemType = 0;
                }
            }
            return itemType;
        }

        public String getModule_id() {
            return module_id;
        }

        public String getOutlink() {
            return outlink;
        }

        public String getTitle() {
            return title;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public void setContent_fromid(String content_fromid) {
            this.content_fromid = content_fromid;
        }

        public void setContent_url(String content_url) {
            this.content_url = content_url;
        }

        public void setContent_video_url(String content_video_url) {
            this.content_video_url = content_video_url;
        }

        public void setCssid(String cssid) {
            this.cssid = cssid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIndexpic(String indexpic) {
            this.indexpic = indexpic;
        }

        public void setModule_id(String module_id) {
            this.module_id = module_id;
        }

        public void setOutlink(String outlink) {
            this.outlink = outlink;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
