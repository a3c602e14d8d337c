/*
 * Response beans for the global search header: each group holds a type, a display name and a list
 * of child results, and each child carries a name, an icon and the route plus parameters that its
 * page opens with.
 */
package com.welronia.general.home.http.bean;

import com.welronia.general.commonbiz.http.object.base.BaseBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One group of the search header (services, licences …): its type ("200" items carry an icon),
 * its name and its results.
 */
public class GlobalSearchHeaderItemBean extends BaseBean {
    /**
     * There are no setters, so nothing in this code writes these fields; an unset field reads as
     * null, resultList included, and iterating it without a null check can throw.
     */
    private String type;
    private String typeName;
    private List<HeadItemChildBean> resultList;

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public List<HeadItemChildBean> getResultList() {
        return resultList;
    }

    /**
     * One result: the name (HTML, the keyword marked), its icon and the page it opens.
     */
    public static class HeadItemChildBean implements Serializable {
        private String name;
        private String iconUrl;
        private String pageRouter;
        /**
         * Parameters for the page named by pageRouter; like the other fields, it may be null.
         */
        private Map<String, String> pageParamsMap;

        public String getName() {
            return name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getPageRouter() {
            return pageRouter;
        }

        public Map<String, String> getPageParamsMap() {
            return pageParamsMap;
        }
    }
}
