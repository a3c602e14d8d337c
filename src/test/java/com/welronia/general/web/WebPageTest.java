/*
 * Drives a MainActivity through the News tab to open articles in CommonWebviewFragment, then reads
 * the page's views and WebView shadow. One activity is kept in the main field and started lazily
 * by openArticle, so a test that opens twice reopens within the same activity. Asynchronous
 * loading is awaited with the inherited waitFor and settle. Tests that need a user call login
 * first, which posts to the backend itself and stores the returned token with UserSession. The
 * view helpers walk the fragment tree because the news list sits in a child fragment inside a
 * ViewPager.
 */
package com.welronia.general.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonParser;
import com.welronia.general.AppTestBase;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.commonbiz.news.NewsMultipleAdapter;
import com.welronia.general.main.activity.MainActivity;
import com.welronia.general.mine.fragment.UserLoginCellPhoneFragment;
import com.welronia.general.news.fragment.NewsMainTabFragment;
import com.welronia.general.web.fragment.CommonWebviewFragment;
import com.welronia.general.web.fragment.WebViewLayout;
import com.welronia.general.web.mvvm.viewmodel.NewsViewModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Web pages (jobs 10, 50, 51) against stubs/backend: an article of the News tab's first column opens
 * at the URL the backend gave, with its comment count, comment box and favourite button.
 */
public class WebPageTest extends AppTestBase {

    /**
     * Null at the start of each test, since JUnit makes a new instance per test method;
     * openArticle starts the activity on first use.
     */
    private MainActivity main;

    @Test
    public void tappingANewsItemOpensItsArticleAtTheBackendsUrl() {
        CommonWebviewFragment page = openArticle(0);
        // The WebView's last load is the article's files/news path under backend.baseUrl(), so the
        // link from the list item was used as given.
        assertEquals(backend.baseUrl() + "files/news/n01", shadowOf(webView(page)).getLastLoadedUrl());
        assertEquals("城市轨道交通新线路今日开通试运营", text(page, com.welronia.general.commonbiz.R.id.tv_title));
        assertTrue(page.getView().findViewById(R.id.llArticleBar).isShown());
        // The count is filled in after the page opens, so it is polled rather than asserted at
        // once.
        waitFor(() -> "12".equals(text(page, R.id.tvCommentCount)));
    }

    @Test
    public void aCommentRaisesTheCountByOneAndAnEmptyOneIsNotSent() {
        login();
        CommonWebviewFragment page = openArticle(1);
        // Article 1 starts at 5, the baseline that both sends are measured against.
        waitFor(() -> "5".equals(text(page, R.id.tvCommentCount)));
        EditText box = page.getView().findViewById(R.id.etComment);
        // Whitespace only: the send is expected to be refused, so the count stays at 5 and the
        // latest toast is the prompt.
        box.setText("   ");
        page.getView().findViewById(R.id.tvSend).performClick();
        settle();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals("5", text(page, R.id.tvCommentCount));

        box.setText("线路开通，出行方便多了");
        page.getView().findViewById(R.id.tvSend).performClick();
        waitFor(() -> "6".equals(text(page, R.id.tvCommentCount)));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // A successful send also clears the box.
        assertEquals("", box.getText().toString());
    }

    @Test
    public void favouriteTogglesAndIsKeptOnReopening() {
        login();
        CommonWebviewFragment page = openArticle(2);
        // The page's own state query answers first, as a user sees it before tapping
        NewsViewModel model = new ViewModelProvider(page).get(NewsViewModel.class);
        waitFor(() -> model.getCollectStateEvent().getValue() != null);
        page.getView().findViewById(R.id.tvCollect).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已收藏", text(page, R.id.tvCollect));

        // Back closes the article; reopening the same index makes the new page ask for the state
        // again, so its label reflects what the backend kept.
        main.onBackPressed();
        CommonWebviewFragment again = openArticle(2);
        waitFor(() -> "已收藏".equals(text(again, R.id.tvCollect)));
        // The second tap removes the favourite again, returning the label to its unfavourited
        // text.
        again.getView().findViewById(R.id.tvCollect).performClick();
        waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收藏", text(again, R.id.tvCollect));
    }

    @Test
    public void loggedOutFavouriteOpensTheLoginAndSendsNothing() {
        // Ensures no user is logged in, whatever an earlier step stored.
        UserSession.logout();
        CommonWebviewFragment page = openArticle(3);
        page.getView().findViewById(R.id.tvCollect).performClick();
        waitFor(() -> main.getTopFragment() instanceof UserLoginCellPhoneFragment);
        assertEquals("收藏", text(page, R.id.tvCollect));
        // No toast at all is taken to mean that no favourite request completed.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backGoesBackInThePageBeforeClosingIt() {
        CommonWebviewFragment page = openArticle(0);
        // The shadow's canGoBack flag picks the branch: true makes back go back inside the
        // WebView, which getGoBackInvocations counts; false lets the page itself be closed.
        shadowOf(webView(page)).setCanGoBack(true);
        main.onBackPressed();
        settle();
        assertSame(page, main.getTopFragment());
        assertEquals(1, shadowOf(webView(page)).getGoBackInvocations());
        shadowOf(webView(page)).setCanGoBack(false);
        main.onBackPressed();
        settle();
        assertNotSame(page, main.getTopFragment());
    }

    /**
     * Returns the page for row index of the first column, counting from 0 and excluding headers.
     * It selects bottom item 1 and waits for more than one bound child, so rows beyond a header
     * exist. It adds the adapter's header count to get the adapter position, scrolls so that
     * position gets a view holder, and clicks the row. For example, index 2 with one header clicks
     * position 3.
     */
    private CommonWebviewFragment openArticle(int index) {
        if (main == null) {
            main = startMain();
        }
        ((AHBottomNavigation) main.findViewById(com.welronia.general.main.R.id.bottom_navigation)).setCurrentItem(1);
        waitFor(() -> list() != null && list().getChildCount() > 1);
        RecyclerView list = list();
        int position = index + ((NewsMultipleAdapter) list.getAdapter()).getHeaderLayoutCount();
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The wait also requires a view and a WebView, so callers can use both without null
        // checks.
        waitFor(() -> main.getTopFragment() instanceof CommonWebviewFragment
                && ((Fragment) main.getTopFragment()).getView() != null
                && webView((Fragment) main.getTopFragment()) != null);
        return (CommonWebviewFragment) main.getTopFragment();
    }

    /** The list of the News tab's first column. */
    private RecyclerView list() {
        // Each step yields null until its view or adapter exists, so waitFor can poll list() while
        // the tab is still loading.
        NewsMainTabFragment tab = find(main.getSupportFragmentManager(), NewsMainTabFragment.class);
        ViewPager pager = tab == null || tab.getView() == null ? null : tab.getView().findViewById(R.id.viewpager);
        Fragment first = pager == null || pager.getAdapter() == null ? null : (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        return first == null || first.getView() == null ? null : first.getView().findViewById(R.id.recyclerview);
    }

    /**
     * Depth-first search over the manager's fragments and, for those attached to a host, their
     * child managers, returning the first match or null. The host check skips detached fragments,
     * whose getChildFragmentManager() would throw.
     */
    private static <F extends Fragment> F find(FragmentManager manager, Class<F> type) {
        for (Fragment f : manager.getFragments()) {
            F found = type.isInstance(f) ? type.cast(f) : f.getHost() == null ? null : find(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Null while the WebViewLayout has no children, which openArticle waits past before returning
     * a page.
     */
    private static WebView webView(Fragment page) {
        WebViewLayout layout = page.getView().findViewById(R.id.webViewLayout);
        return layout.getChildCount() == 0 ? null : layout.getWebview();
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /** Logs in 13800138000 at the backend and keeps its token, as the login page does. */
    private static void login() {
        try {
            Request request = new Request.Builder().url(backend.baseUrl() + "general-entrance/member-center/app/login")
                    .post(new FormBody.Builder().add("username", "13800138000").add("password", "123456").build()).build();
            // execute() blocks on the test thread. The token is data.accessToken of the JSON
            // answer and is saved with an empty second token.
            String body = new OkHttpClient().newCall(request).execute().body().string();
            UserSession.saveTokens(new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("data")
                    .get("accessToken").getAsString(), "");
        } catch (IOException e) {
            // Turns an I/O failure into a test failure, so the test methods need not declare
            // IOException.
            throw new AssertionError(e);
        }
    }
}
