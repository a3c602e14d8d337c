/*
 * Drives the News tab of the main activity and checks tabs, lists, paging and the channel editor
 * against the stub backend. openNews selects the tab and waits for the titles; page and adapter
 * reach the list of one column. find searches fragments through every child manager, because the
 * news pages and editor sit inside other fragments. tap and findText locate grid rows by their
 * text, and tabs and names read titles from the indicator and from UserSession so orders can be
 * compared as lists.
 */
package com.welronia.general.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welronia.general.AppTestBase;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.commonbiz.http.object.vo.NewsColumnItemVo;
import com.welronia.general.commonbiz.news.NewsMultipleAdapter;
import com.welronia.general.main.activity.MainActivity;
import com.welronia.general.news.fragment.NewsChannelEditFragment;
import com.welronia.general.news.fragment.NewsCommonFragment;
import com.welronia.general.news.fragment.NewsMainTabFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The News tab against stubs/backend: columns 推荐/要闻 (level 0),
 * 本地/视频/民生 (1), 科技/体育/文旅 (2); column 1 has 26 articles, so pages of 20 are 20, 6, then empty.
 */
public class NewsTabTest extends AppTestBase {

    /**
     * Set by openNews; openEditor and the tests look up fragments through it.
     */
    private MainActivity main;

    private NewsMainTabFragment openNews() {
        main = startMain();
        ((AHBottomNavigation) main.findViewById(com.welronia.general.main.R.id.bottom_navigation)).setCurrentItem(1);
        // Columns load asynchronously, so both the fragment and at least one title must exist
        // before returning.
        waitFor(() -> find(main.getSupportFragmentManager(), NewsMainTabFragment.class) != null
                && tabs(find(main.getSupportFragmentManager(), NewsMainTabFragment.class)).size() > 0);
        return find(main.getSupportFragmentManager(), NewsMainTabFragment.class);
    }

    @Test
    public void newsTabShowsColumnTabsAndTheFirstListWithItsBanner() {
        NewsMainTabFragment news = openNews();
        // Only the level 0 and 1 columns appear as tabs; the level 2 ones wait in the editor.
        assertEquals(Arrays.asList("推荐", "要闻", "本地", "视频", "民生"), tabs(news));
        NewsCommonFragment first = page(news, 0);
        NewsMultipleAdapter list = adapter(first);
        waitFor(() -> list.getData().size() > 0);
        assertEquals(20, list.getData().size());
        assertTrue(findText(first.getView(), "城市轨道交通新线路今日开通试运营") != null);
        // Exactly one header view holds the banner; its list sits three levels inside it.
        assertEquals(1, list.getHeaderLayout().getChildCount());
        RecyclerView banner = (RecyclerView) ((ViewGroup) ((ViewGroup) list.getHeaderLayout().getChildAt(0)).getChildAt(0)).getChildAt(0);
        assertTrue(banner.getAdapter().getItemCount() >= 3);

        // the special topic (its 13th item, three topics) bound twice, as a recycled row is, shows them once
        int special = list.getHeaderLayoutCount() + 12;
        BaseViewHolder holder = list.createViewHolder(first.getView().findViewById(R.id.recyclerview), list.getItemViewType(special));
        list.bindViewHolder(holder, special);
        // Binding twice to the same holder mimics recycling; the container must hold three topics,
        // not six.
        list.bindViewHolder(holder, special);
        assertEquals(3, holder.<ViewGroup>getView(R.id.horizontal_special_container).getChildCount());
    }

    @Test
    public void loadMoreAppendsPagesUntilOneIsEmptyAndPullToRefreshReloads() {
        NewsCommonFragment first = page(openNews(), 0);
        NewsMultipleAdapter list = adapter(first);
        SmartRefreshLayout refresh = first.getView().findViewById(R.id.refreshLayout);
        waitFor(() -> list.getData().size() == 20);
        // Paging goes 20, then 26 after the 6-item page, and an empty third page leaves 26 and
        // stops further loading.
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> list.getData().size() == 26);
        assertTrue(refresh.autoLoadMore());
        settle();
        assertEquals(26, list.getData().size());
        assertFalse("paging ends after an empty page", refresh.autoLoadMore());

        // A refresh replaces the data with the first page again and allows paging once more.
        assertTrue(refresh.autoRefresh());
        waitFor(() -> list.getData().size() == 20);
        assertEquals("one banner, not stacked", 1, list.getHeaderLayout().getChildCount());
        assertTrue("paging starts again", refresh.autoLoadMore());
        waitFor(() -> list.getData().size() == 26);
    }

    @Test
    public void editingMovesChannelsSavesTheOrderAndRebuildsTheTabs() {
        NewsMainTabFragment news = openNews();
        RecyclerView grid = openEditor(news);
        // This enters edit mode, where taps move channels instead of opening them.
        tap(grid, "编辑");
        tap(grid, "推荐");   // level "0": fixed
        tap(grid, "本地");   // mine -> others
        tap(grid, "科技");   // others -> mine
        // The saved list holds the tab channels followed by the others: a moved-in channel goes to
        // the end of the first group and a moved-out one to the front of the second.
        assertEquals(Arrays.asList("推荐", "要闻", "视频", "民生", "科技", "本地", "体育", "文旅"), names(UserSession.getColumns()));
        main.findViewById(R.id.news_channel_edit_close).performClick();
        settle();
        assertEquals(Arrays.asList("推荐", "要闻", "视频", "民生", "科技"), tabs(news));

        // the saved order wins over the server's on the next start
        assertEquals(Arrays.asList("推荐", "要闻", "视频", "民生", "科技"), tabs(openNews()));
    }

    @Test
    public void tappingAChannelSwitchesToItsTab() {
        NewsMainTabFragment news = openNews();
        tap(openEditor(news), "民生");
        settle();
        assertNull(find(main.getSupportFragmentManager(), NewsChannelEditFragment.class));
        // The pager index matches the tab order, where this channel is fifth, index 4.
        assertEquals(4, ((ViewPager) news.getView().findViewById(R.id.viewpager)).getCurrentItem());
    }

    private RecyclerView openEditor(NewsMainTabFragment news) {
        news.getView().findViewById(R.id.news_more_channel).performClick();
        waitFor(() -> find(main.getSupportFragmentManager(), NewsChannelEditFragment.class) != null
                && find(main.getSupportFragmentManager(), NewsChannelEditFragment.class).getView() != null);
        RecyclerView grid = find(main.getSupportFragmentManager(), NewsChannelEditFragment.class).getView()
                .findViewById(R.id.news_channel_recyclerview);
        // tap only searches attached children, so the grid must have laid out rows first.
        waitFor(() -> grid.getChildCount() > 0);
        return grid;
    }

    /** Taps the row (or header button) of the grid showing this text. */
    private static void tap(RecyclerView grid, String text) {
        // Only rows currently attached to the grid are searched, so an off-screen row is not
        // found.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            TextView hit = findText(row, text);
            if (hit != null) {
                (hit.hasOnClickListeners() ? hit : row).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    private static TextView findText(View view, String text) {
        // contentEquals compares the text of any CharSequence, including styled text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<String> tabs(NewsMainTabFragment news) {
        List<String> titles = new ArrayList<>();
        // Titles come out in view-tree order, which is the tab order.
        collectTexts(news.getView().findViewById(R.id.magic_indicator), titles);
        return titles;
    }

    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static List<String> names(List<NewsColumnItemVo> columns) {
        List<String> names = new ArrayList<>();
        for (NewsColumnItemVo c : columns) {
            names.add(c.getColumn_name());
        }
        return names;
    }

    private static NewsCommonFragment page(NewsMainTabFragment news, int index) {
        ViewPager pager = news.getView().findViewById(R.id.viewpager);
        // The pager adapter supplies the page fragment at this index; its view is awaited before
        // use.
        NewsCommonFragment page = (NewsCommonFragment) pager.getAdapter().instantiateItem(pager, index);
        waitFor(() -> page.getView() != null && page.getView().findViewById(R.id.recyclerview) != null);
        return page;
    }

    private static NewsMultipleAdapter adapter(NewsCommonFragment page) {
        return (NewsMultipleAdapter) ((RecyclerView) page.getView().findViewById(R.id.recyclerview)).getAdapter();
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F find(FragmentManager fm, Class<F> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return (F) f;
            }
            // Fragments without a host are skipped, since asking a detached fragment for its child
            // manager throws.
            F found = f.getHost() == null ? null : find(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
