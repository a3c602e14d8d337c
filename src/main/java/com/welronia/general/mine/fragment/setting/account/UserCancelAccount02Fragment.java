/*
 * Runs the second step of account cancellation: it loads a web page and exposes to it the cancel
 * type and cause chosen on the first step. The values are exposed through a JavaScript bridge
 * named LogOffJsBridge, which the page uses to read both values. The page calls back through the
 * same bridge when cancellation succeeds, and that call logs the user out of the local session.
 */
package com.welronia.general.mine.fragment.setting.account;

import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.commonbiz.mvvm.view.BaseActivity;
import com.welronia.general.web.JsBridge;
import com.welronia.general.web.fragment.CommonWebviewFragment;

@Route(path = "/settings/account/safe/cancelAccount02")
public class UserCancelAccount02Fragment
    extends CommonWebviewFragment
{
    /**
     * Both fields are set by launchWithCause before the fragment is started, so they are in place
     * when the page queries the bridge.
     */
    private String cancelCause;

    private String cancelType;

    public static void launchWithCause(BaseActivity activity, String cancelType,
        String cancelCause)
    {
        UserCancelAccount02Fragment fragment = new UserCancelAccount02Fragment();

        fragment.cancelType = cancelType;

        fragment.cancelCause = cancelCause;

        fragment.titleFlag = "0";

        activity.start(fragment);
    }

    @Override
    protected boolean shouldRefreshOnVisible()
    {
        return true;
    }

    @Override
    public void loadData()
    {
        pagePath = "https://h5.city.example/#/cancellation";

        super.loadData();

        addJsInterface("LogOffJsBridge", new LogOffJsBridge(this));
    }

    public class LogOffJsBridge
        extends JsBridge
    {
        public LogOffJsBridge(CommonWebviewFragment fragment)
        {
            super(fragment);
        }

        /**
         * Returns the cause code chosen on the first step.
         */
        @JavascriptInterface
        public String getCancelType()
        {
            return cancelType;
        }

        /**
         * Returns the free text from the first step, or an empty string when the other-cause box
         * was not shown.
         */
        @JavascriptInterface
        public String getCancelCause()
        {
            return cancelCause;
        }

        /**
         * Called by the page after a successful cancellation, and clears the local session.
         */
        @JavascriptInterface
        public void onLogOffSuccess()
        {
            UserSession.logout();
        }
    }
}
