/*
 * Robolectric tests of the Home tab, the global search and the all-services editor, run against
 * the server reached through backend. Helpers walk view trees for text (texts) and for clickable
 * targets (withText), and search nested fragment managers (find). Home is reached through home,
 * which waits for the first news page so later assertions see loaded data. Tests that need an
 * account call logInNewUser, which registers over plain HTTP before the activity starts. Search
 * tests count first-page loads through the view model's event wired up by openSearch.
 */
package com.welronia.general.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.welronia.general.AppTestBase;
import com.welronia.general.common.database.ObjectBoxClient;
import com.welronia.general.common.database.SearchHistoryEntity;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.home.fragment.HomeAllServiceFragment;
import com.welronia.general.home.fragment.globalsearch.GlobalSearchFragment;
import com.welronia.general.home.mvvm.ViewModelFactory;
import com.welronia.general.home.mvvm.viewmodel.HomeViewModel;
import com.welronia.general.main.activity.MainActivity;
import com.welronia.general.web.fragment.CommonWebviewFragment;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/**
 * A 360 by 1000 dp screen, so the dashboard sections and list rows are laid out and can be found
 * by the text walks.
 */
@Config(qualifiers = "w360dp-h1000dp")
public class HomeTabTest extends AppTestBase {
    /**
     * The eight default services in the order the Home grid shows them. The dashboard test appends
     * the All services entry, and the editing test expects all eight to survive a save.
     */
    private static final List<String> DEFAULT_MINE = Arrays.asList("公共自行车", "停车场", "公积金查询", "社保查询", "预约挂号", "水费缴纳", "公共厕所", "我的证照");

    /**
     * Depth-first texts of every non-empty TextView in child order; empty labels are skipped, so
     * list comparisons see only visible words.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** The view (or its nearest clickable ancestor) showing the text. */
    private static View withText(View v, String text) {
        // On a match it climbs to the nearest clickable ancestor so that performClick reaches the
        // handler. If no ancestor is clickable, the climb stops at the window's top view, whose
        // parent is not a View.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            while (!v.isClickable() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            T found = type.isInstance(f) ? (T) f : find(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The Home tab, once its cards and the first page of its first news column are shown. */
    private static View home(MainActivity main) {
        // Back is pressed before Home is looked up. If no HomeMainFragment is found, calling
        // getView on null throws.
        main.onBackPressed();
        View home = find(main.getSupportFragmentManager(), HomeMainFragment.class).getView();
        waitFor(() -> texts(home.findViewById(R.id.viewpager)).contains("老城区十条背街小巷完成改造"));
        return home;
    }

    private static View openAllServices(MainActivity main) {
        // The entry is found by its text inside rootContainer. The wait requires both that the
        // page is on top and that its categories have loaded.
        withText(home(main).findViewById(R.id.rootContainer), "全部服务").performClick();
        waitFor(() -> main.getTopFragment() instanceof HomeAllServiceFragment
                && texts(((Fragment) main.getTopFragment()).getView()).contains("生活缴费"));
        return ((Fragment) main.getTopFragment()).getView();
    }

    private static String post(String path) throws Exception {
        // Sends an empty-body POST to backend's base URL plus path and reads the whole response as
        // one token using the \A delimiter; both streams close with the try block. An error status
        // makes getInputStream throw, and the exception reaches the caller.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return s.useDelimiter("\\A").next();
        }
    }

    /** Registers a new user at the backend and keeps its tokens as the app's session. */
    private static void logInNewUser(String mobile) throws Exception {
        // The send call must come first, because registering uses the code read back with
        // backend.smsCode for that mobile. The token at data.accessToken becomes the session, with
        // an empty second token.
        String m = "general-entrance/member-center/app/auth/sms/";
        post(m + "send?mobile=" + mobile);
        String data = post(m + "regist?mobile=" + mobile + "&code=" + backend.smsCode(mobile));
        UserSession.saveTokens(JsonParser.parseString(data).getAsJsonObject().getAsJsonObject("data").get("accessToken").getAsString(), "");
    }

    /** Opens the global search from Home and returns its page; sent[0] counts the first pages it loads. */
    private static View openSearch(int[] sent) {
        // The view model is fetched with the search fragment as owner, so it is the instance
        // stored for that fragment. The array lets the lambda count loads for the caller.
        MainActivity main = startMain();
        home(main).findViewById(R.id.searchTxt).performClick();
        waitFor(() -> main.getTopFragment() instanceof GlobalSearchFragment);
        GlobalSearchFragment search = (GlobalSearchFragment) main.getTopFragment();
        new ViewModelProvider(search, ViewModelFactory.getInstance(RuntimeEnvironment.getApplication())).get(HomeViewModel.class)
                .getFirstPageLoadedEvent().observeForever(v -> sent[0]++);
        return search.getView();
    }

    @Test
    public void dashboardRendersTheCardsTheBackendSends() {
        // Two banner pages, the temperature, and the four header shortcuts in order.
        View home = home(startMain());
        assertEquals(2, ((Banner) home.findViewById(R.id.home_top_background_banner)).getRealCount());
        assertEquals("26℃", ((TextView) home.findViewById(R.id.tvTemperature)).getText().toString());
        assertEquals(Arrays.asList("我的证照", "身边服务", "消息中心", "全部服务"), texts(home.findViewById(R.id.rootContainer)));
        List<String> hot = new ArrayList<>(DEFAULT_MINE);
        hot.add("全部服务");
        // The hot-service grid shows the defaults in order, followed by the All services entry.
        assertEquals(hot, texts(home.findViewById(R.id.serviceRecycler)));
        assertTrue(home.findViewById(R.id.serviceRecycler).isShown());
        assertTrue(texts(home.findViewById(R.id.textSwitcher)).contains("城市轨道交通新线路今日开通试运营"));
        // Advancing the main looper by 5 s turns the headline switcher to the next item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue("the headlines turn every 5 s", texts(home.findViewById(R.id.textSwitcher)).contains("老城区十条背街小巷完成改造"));
        assertEquals(Arrays.asList("推荐", "本地", "民生"), texts(home.findViewById(R.id.magic_indicator)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.suzhouToutiaoListContainer).getVisibility());
    }

    @Test
    public void tappingANewsRowOpensTheArticle() {
        MainActivity main = startMain();
        // Tapping the row's clickable ancestor opens the web page, whose URL argument points at
        // the backend's news file.
        withText(home(main).findViewById(R.id.viewpager), "老城区十条背街小巷完成改造").performClick();
        waitFor(() -> main.getTopFragment() instanceof CommonWebviewFragment);
        assertEquals(backend.baseUrl() + "files/news/n02", ((Fragment) main.getTopFragment()).getArguments().getString(CommonWebviewFragment.URL));
    }

    @Test
    public void scanAsksForTheCameraAndADenialIsToldToTheUser() {
        MainActivity main = startMain();
        // The fragment is kept so that its child manager can be searched for the permission helper
        // fragment tagged RxPermissions.
        HomeMainFragment fragment = find(main.getSupportFragmentManager(), HomeMainFragment.class);
        fragment.getView().findViewById(R.id.scanImg).performClick();
        settle();
        Fragment asker = fragment.getChildFragmentManager().findFragmentByTag("RxPermissions");
        // The denial is delivered by hand, as if the user refused the camera prompt.
        asker.onRequestPermissionsResult(42, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        settle();
        assertEquals("请允许相机权限", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // With the camera granted, the second tap must neither toast nor push a new top fragment.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Object top = main.getTopFragment();
        fragment.getView().findViewById(R.id.scanImg).performClick();
        settle();
        assertNull(ShadowToast.getLatestToast());
        assertSame(top, main.getTopFragment());
    }

    @Test
    public void globalSearchListsMatchingServicesAndNewsAndKeepsOneHistoryRowPerKeyword() {
        // History is cleared first, so the search page opens with its history section gone.
        ObjectBoxClient.getInstance().deleteAll(SearchHistoryEntity.class);
        MainActivity main = startMain();
        home(main).findViewById(R.id.searchTxt).performClick();
        // The page counts as ready when the hot-search area shows eight entries.
        waitFor(() -> main.getTopFragment() instanceof GlobalSearchFragment
                && texts(((Fragment) main.getTopFragment()).getView().findViewById(R.id.glHotSearch)).size() == 8);
        View page = ((Fragment) main.getTopFragment()).getView();
        assertTrue(texts(page.findViewById(R.id.glHotSearch)).containsAll(Arrays.asList("公积金", "违章查询", "献血")));
        assertEquals(View.GONE, page.findViewById(R.id.historyContainer).getVisibility());

        EditText input = page.findViewById(R.id.etSearch);
        // The same keyword is searched twice. After each clear the history must hold a single 公积金
        // row, so repeating a keyword adds no duplicate.
        for (int i = 0; i < 2; i++) {
            input.setText("公积金");
            waitFor(() -> texts(page.findViewById(R.id.rvResult)).contains("一分钟看懂公积金线上提取流程"));
            assertTrue(texts(page.findViewById(R.id.rvResult)).containsAll(Arrays.asList("服务", "公积金查询", "新闻")));
            // While results show, the history and hot area is hidden; clearing the input brings it
            // back.
            assertEquals(View.GONE, page.findViewById(R.id.svHistoryAndHot).getVisibility());
            input.setText("");
            waitFor(() -> texts(page.findViewById(R.id.rvResult)).isEmpty());
            assertEquals(View.VISIBLE, page.findViewById(R.id.svHistoryAndHot).getVisibility());
            assertEquals(Arrays.asList("公积金"), texts(page.findViewById(R.id.historyChipGroup)));
        }
    }

    @Test
    public void anEmptyQuerySendsNothingANoMatchShowsTheEmptyViewAndDeletingHistoryEmptiesIt() {
        // sent counts first-page loads, one per query that actually went out.
        int[] sent = {0};
        View page = openSearch(sent);
        EditText input = page.findViewById(R.id.etSearch);
        input.setText("社保");
        waitFor(() -> texts(page.findViewById(R.id.rvResult)).contains("社保查询"));
        // The clear button empties the input without a load, so the count stays at 1; the query is
        // still kept in history.
        page.findViewById(R.id.ivClearSearchInput).performClick();
        waitFor(() -> texts(page.findViewById(R.id.rvResult)).isEmpty());
        settle();
        assertEquals(1, sent[0]);
        assertTrue(texts(page.findViewById(R.id.historyChipGroup)).contains("社保"));
        // A query with no match is the second load and shows the empty view.
        input.setText("无此词条");
        waitFor(() -> texts(page.findViewById(R.id.rvResult)).contains("暂无数据"));
        assertEquals(2, sent[0]);
        // Services without news after a no-match: the services show, not the old empty view.
        input.setText("社保查询");
        // The wait keys on the third load rather than on text, since the old empty view is exactly
        // what has to be replaced.
        waitFor(() -> sent[0] == 3);
        assertEquals(Arrays.asList("服务", "社保查询"), texts(page.findViewById(R.id.rvResult)));

        // Deleting history empties the chips, hides the section and removes the stored rows.
        page.findViewById(R.id.ivDeleteHistory).performClick();
        assertEquals(0, ((ViewGroup) page.findViewById(R.id.historyChipGroup)).getChildCount());
        assertEquals(View.GONE, page.findViewById(R.id.historyContainer).getVisibility());
        assertTrue(ObjectBoxClient.getInstance().queryAll(SearchHistoryEntity.class).isEmpty());
    }

    @Test
    public void aRefusedQueryShowsTheServerMessageAndATapRetries() {
        int[] sent = {0};
        // A lone space is refused by the server, and its message appears in the list. Tapping the
        // message repeats the query, so the wait expects two loads in all.
        View page = openSearch(sent);
        ((EditText) page.findViewById(R.id.etSearch)).setText(" ");
        waitFor(() -> texts(page.findViewById(R.id.rvResult)).contains("请输入搜索关键词"));
        withText(page.findViewById(R.id.rvResult), "请输入搜索关键词").performClick();
        waitFor(() -> sent[0] == 2);
    }

    @Test
    public void allServicesListsTheCategoriesAndEditingNeedsLogin() {
        MainActivity main = startMain();
        View page = openAllServices(main);
        assertTrue(texts(page).containsAll(Arrays.asList("我的服务", "交通出行", "政务办事", "医疗健康", "生活缴费", "户籍办理")));
        // A link service opens in the web page with its title bar shown; Back returns to All
        // services.
        withText(page, "户籍办理").performClick();
        waitFor(() -> main.getTopFragment() instanceof CommonWebviewFragment);
        assertTrue("a link service with hasHead 1 has a title bar",
                ((Fragment) main.getTopFragment()).getArguments().getBoolean(CommonWebviewFragment.SHOW_TITLE_BAR));
        main.onBackPressed();
        waitFor(() -> main.getTopFragment() instanceof HomeAllServiceFragment);
        // Editing without a session leads to the phone login page, matched by class simple name,
        // and edit mode stays off.
        page.findViewById(R.id.home_btn_service_edit).performClick();
        waitFor(() -> main.getTopFragment().getClass().getSimpleName().equals("UserLoginCellPhoneFragment"));
        assertEquals(View.GONE, page.findViewById(R.id.service_edit_top_container).getVisibility());
    }

    @Test
    public void aServiceMovedIntoMyServicesIsSavedAndShownOnHomeButADefaultOneCannotMove() throws Exception {
        // A fresh account is registered before the activity starts, so the app opens already
        // holding its token.
        logInNewUser("13700001801");
        MainActivity main = startMain();
        View page = openAllServices(main);
        page.findViewById(R.id.home_btn_service_edit).performClick();
        settle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.service_edit_top_container).getVisibility());
        RecyclerView list = page.findViewById(R.id.mRecyclerView);
        // The decoration count is kept so the test can check that reloading after save adds no
        // second drag helper.
        int decorations = list.getItemDecorationCount();

        // Tapping a default Home service refuses the move with a toast.
        withText(list, "公共自行车").performClick();
        settle();
        assertEquals("首页默认服务不可编辑", ShadowToast.getTextOfLatestToast());
        // Tapping a non-default service moves it into My services; view type 2 is the type the
        // default 公共自行车 row has there.
        withText(list, "户籍办理").performClick();
        waitFor(() -> list.findContainingViewHolder(withText(list, "户籍办理")).getItemViewType() == 2);
        assertEquals(2, list.findContainingViewHolder(withText(list, "公共自行车")).getItemViewType());

        // Saving leaves edit mode and shows a success toast.
        page.findViewById(R.id.save_my_service).performClick();
        waitFor(() -> page.findViewById(R.id.service_edit_top_container).getVisibility() == View.GONE);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals("the reloaded list has one drag helper", decorations, list.getItemDecorationCount());
        // Back on Home, the grid must include the moved service as well as every default.
        main.onBackPressed();
        View home = find(main.getSupportFragmentManager(), HomeMainFragment.class).getView();
        waitFor(() -> texts(home.findViewById(R.id.serviceRecycler)).contains("户籍办理"));
        assertTrue(texts(home.findViewById(R.id.serviceRecycler)).containsAll(DEFAULT_MINE));
    }
}
