/*
 * Plain carrier passed with the navigate event: route and fragment come from the constructor,
 * launchMode starts as the fragmentation library's STANDARD, and extraTransaction stays null until
 * a caller sets it.
 */
package com.welronia.general.common.bean;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Payload of BaseActivityEvent 1001: the page MainActivity starts, with its launch mode and an
 * optional extra transaction.
 */
public class NavigateBean {
    public String route;
    public ISupportFragment fragment;
    public int launchMode = ISupportFragment.STANDARD;
    public ExtraTransaction extraTransaction;

    public NavigateBean(String route, ISupportFragment fragment) {
        this.route = route;
        this.fragment = fragment;
    }
}
