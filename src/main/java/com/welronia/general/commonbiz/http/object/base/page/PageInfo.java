/*
 * Paging counters for a list response, with first-page and last-page checks; page numbers start at
 * FIRST_PAGE_INDEX, which is zero.
 */
package com.welronia.general.commonbiz.http.object.base.page;

public class PageInfo {

    public static final int PAGE_SIZE = 10;
    public static final int FIRST_PAGE_INDEX = 0;
    /**
     * 当前页码
     */
    private int current_page;

    /**
     * 总页数
     */
    private int page_count;

    /**
     * 每页数量
     */
    private int per_page;

    /**
     * 项目总数
     */
    private int total_count;

    public int getCurrent_page() {
        return current_page;
    }

    public int getPage_count() {
        return page_count;
    }

    public int getPer_page() {
        return per_page;
    }

    public int getTotal_count() {
        return total_count;
    }

    public boolean isFirstPage() {
        return isFirstPage(this.current_page);
    }

    public boolean isLastPage() {
        // With page_count 5, current_page 4 is the last page and 3 is not; with the all-zero
        // default, -1 <= 0 holds, so an empty page counts as both first and last.
        return this.page_count - 1 <= this.current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    /**
     * Static so that a raw page index can be tested without building a PageInfo.
     */
    public static boolean isFirstPage(int currentPage) {
        return currentPage == FIRST_PAGE_INDEX;
    }
}
