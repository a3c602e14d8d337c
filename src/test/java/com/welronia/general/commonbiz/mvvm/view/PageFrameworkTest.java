/*
 * Checks that a page's state views follow its view model. Each event the view model raises
 * switches the page's load service to the init, empty, success or error view at once. The error
 * view shows the given message, and tapping it reloads the page. The news tab is the page used,
 * after its first load has succeeded.
 */
package com.welronia.general.commonbiz.mvvm.view;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadLayout;
import com.welronia.general.AppTestBase;
import com.welronia.general.common.status.EmptyCallback;
import com.welronia.general.common.status.ErrorCallback;
import com.welronia.general.common.status.InitCallback;
import com.welronia.general.commonbiz.R;
import com.welronia.general.main.activity.MainActivity;
import com.welronia.general.main.fragment.MainFragment;
import com.welronia.general.news.fragment.NewsMainTabFragment;

import org.junit.Test;

public class PageFrameworkTest extends AppTestBase {

    @Test
    public void stateViewsFollowTheViewModelAndErrorTapRetries() {
        MainActivity main = startMain();
        ((AHBottomNavigation) main.findViewById(com.welronia.general.main.R.id.bottom_navigation)).setCurrentItem(1);
        MainFragment mainFragment = main.findFragment(MainFragment.class);
        NewsMainTabFragment page = null;
        // The news page is found among MainFragment's child fragments; if there are several, the
        // last is used.
        for (Fragment f : mainFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof NewsMainTabFragment) {
                page = (NewsMainTabFragment) f;
            }
        }
        // Typed as BaseMvvmFragment so that the test, in the same package, can reach loadService
        // and viewModel.
        BaseMvvmFragment<?> news = page;
        // The switches below are only checked after the first load has reached the success view.
        waitFor(() -> news.loadService != null && news.loadService.getCurrentCallback() == SuccessCallback.class);

        // Each event changes the view synchronously, since every assertion follows its call
        // directly.
        news.viewModel.getInitEvent().call();
        assertEquals(InitCallback.class, news.loadService.getCurrentCallback());
        news.viewModel.getEmptyEvent().call();
        assertEquals(EmptyCallback.class, news.loadService.getCurrentCallback());
        news.viewModel.getContentEvent().call();
        assertEquals(SuccessCallback.class, news.loadService.getCurrentCallback());
        // The error event carries the message that the error view then shows.
        news.viewModel.getErrorEvent().setValue("网络连接失败");
        LoadLayout layout = news.loadService.getLoadLayout();
        assertEquals(ErrorCallback.class, news.loadService.getCurrentCallback());
        assertEquals("网络连接失败", ((TextView) layout.findViewById(R.id.textView4)).getText().toString());

        // The last child of the load layout is the error view just shown; a tap on it goes back to
        // the init view and loads again until it succeeds.
        layout.getChildAt(layout.getChildCount() - 1).performClick();
        assertEquals(InitCallback.class, news.loadService.getCurrentCallback());
        waitFor(() -> news.loadService.getCurrentCallback() == SuccessCallback.class);
    }
}
