/*
 * Provider registered under the web route that builds a CommonWebviewFragment and hands it to the
 * hosting activity through an EventBus event, rather than showing the fragment itself.
 */
package com.welronia.general.web;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welronia.general.common.bean.NavigateBean;
import com.welronia.general.common.event.common.BaseActivityEvent;
import com.welronia.general.commonbiz.launchprovider.PageLauncher;
import com.welronia.general.commonbiz.launchprovider.WebLaunchProvider;
import com.welronia.general.web.fragment.CommonWebviewFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Opens web pages in a CommonWebviewFragment, started by MainActivity (BaseActivityEvent 1001).
 * An empty URL opens nothing.
 */
@Route(path = PageLauncher.WEB)
public class WebLaunchProviderImpl implements WebLaunchProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void openWeb(String url, boolean showTitleBar) {
        // Short form: it passes an empty id and title and no sign-in, so the page is not treated
        // as an article and its centre title is empty.
        openWeb(url, "", "", false, showTitleBar);
    }

    @Override
    public void openWeb(String url, String id, String title, boolean needSignIn, boolean showTitleBar) {
        if (!TextUtils.isEmpty(url)) {
            CommonWebviewFragment page = CommonWebviewFragment.newInstance(url, id, title, needSignIn, showTitleBar);
            // Posts on the default bus; the event carries the web route and the fragment, and
            // showing the page is left to the subscriber of code 1001.
            EventBus.getDefault().post(new BaseActivityEvent<>(1001, new NavigateBean(PageLauncher.WEB, page)));
        }
    }
}
