/*
 * Builds a MagicIndicator tab strip from a list of titles and links it to a ViewPager.
 * CommonNavigator asks getCount for the number of tabs, getTitleView for each tab and getIndicator
 * once for the underline. Each tab's click listener sets the pager's current page. The pager
 * itself is not observed here, so moving the indicator while the user swipes depends on how the
 * navigator is attached.
 */
package com.welronia.general.commonbiz.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.welronia.general.commonbiz.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.List;

/**
 * MagicIndicator titles of a ViewPager: one text tab per title (tap selects the page) and a line
 * under the selected one.
 */
public class NewsColumnNavigatorAdapter extends CommonNavigatorAdapter {
    /**
     * Held by reference, not copied, so later changes to the list only show after the navigator is
     * told its data changed.
     */
    private final List<String> titles;
    private final ViewPager viewPager;
    private final float lineHeightDp;
    private final float textSizeSp;

    public NewsColumnNavigatorAdapter(List<String> titles, ViewPager viewPager, float lineHeightDp, float textSizeSp) {
        this.titles = titles;
        this.viewPager = viewPager;
        this.lineHeightDp = lineHeightDp;
        this.textSizeSp = textSizeSp;
    }

    /**
     * Uses the default text size of 16sp.
     */
    public NewsColumnNavigatorAdapter(List<String> titles, ViewPager viewPager, int lineHeightDp) {
        this(titles, viewPager, lineHeightDp, 16f);
    }

    @Override
    public int getCount() {
        // A null list gives no tabs rather than failing, so getTitleView is never asked for an
        // index.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // ColorTransitionPagerTitleView blends from the normal colour to the selected colour as
        // the page offset changes.
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setNormalColor(ContextCompat.getColor(context, R.color.textColorAccent));
        titleView.setSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        // Safe only for indices below getCount, which is the only range the navigator asks for.
        titleView.setText(titles.get(index));
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the final index, so each tab always jumps to the page at its own
                // position.
                viewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // In wrap-content mode the line is as wide as the title's text, not the whole tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setLineHeight(UIUtil.dip2px(context, lineHeightDp));
        // A radius of half the height makes the line's ends fully round; for example, lineHeightDp
        // 4 gives a 4dp line with 2dp corners.
        indicator.setRoundRadius(UIUtil.dip2px(context, lineHeightDp / 2));
        indicator.setColors(ContextCompat.getColor(context, R.color.colorPrimary));
        return indicator;
    }
}
