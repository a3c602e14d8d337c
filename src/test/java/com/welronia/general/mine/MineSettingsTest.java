/*
 * Drives the settings hub and its sub-pages through the running main activity and checks both what
 * is shown and what the test backend then holds. newUser registers a fresh account over the
 * backend's SMS endpoints and saves its access token before startMain, so the app opens logged in;
 * tests that skip it see the logged-out hub. openSettings and openAccount navigate there from the
 * Mine tab. The type, click and back helpers follow each action with settle, so transactions and
 * posted work finish before the next assertion reads top() or a view.
 */
package com.welronia.general.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;


import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.welronia.general.AppTestBase;
import com.welronia.general.common.util.SharedPreferenUtil;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.mine.fragment.UserLoginCellPhoneFragment;
import com.welronia.general.mine.fragment.setting.UserFontChangeFragment;
import com.welronia.general.mine.fragment.setting.UserSettingAccountFragment;
import com.welronia.general.mine.fragment.setting.UserSettingFragment;
import com.welronia.general.mine.fragment.setting.account.UserCancelAccount02Fragment;
import com.welronia.general.mine.fragment.setting.account.UserChangePhoneFragment;
import com.welronia.general.mine.fragment.setting.account.UserChangePwdFragment;
import com.welronia.general.mine.fragment.setting.account.UserSetPwdFragment;
import com.welronia.general.mine.fragment.setting.account.UserVerifyFragment;
import com.welronia.general.web.fragment.WebViewLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * Jobs 35–43: the settings hub, push switch, font, cache, about and update check, account security,
 * set / change password, change phone and cancelling the account. zh-CN, as phones are grouped 3-4-4.
 */
@Config(qualifiers = "zh-rCN")
public class MineSettingsTest extends AppTestBase {

    /**
     * Shared by every test in the class and never reset, so each newUser call and each extra
     * number in changePhoneToANewNumberWithItsCode gets digits not used before in the run.
     */
    private static int nextMobile = 1;

    /** Registers a new user (with this password when not null) and logs it in; returns its mobile. */
    private static String newUser(String password) throws Exception {
        // The counter fills the last four digits, so the first call gives the prefix plus 0001 and
        // the next gives 0002; the number stays eleven digits while the counter is below 10000.
        String mobile = String.format("1371234%04d", nextMobile++);
        // Registration needs a code to have been sent; the code is then read from the backend
        // rather than from a message.
        post("auth/sms/send", "mobile", mobile);
        // Only this response's data is kept, so the token saved below is always the one from
        // registration, whether or not a password reset follows.
        JsonObject data = post("auth/sms/regist", "mobile", mobile, "code", backend.smsCode(mobile)).getAsJsonObject("data");
        // With a null password the account has none, which is why the account page offers setting
        // a password instead of changing one.
        if (password != null) {
            // A second send comes before the reset, and the code is fetched after it for the reset
            // request.
            post("auth/sms/send", "mobile", mobile);
            post("member/sms/pass/reset", "mobile", mobile, "password", password, "code", backend.smsCode(mobile));
        }
        // The refresh token is saved as empty; it must be stored before startMain so the app opens
        // with this user.
        UserSession.saveTokens(data.get("accessToken").getAsString(), "");
        return mobile;
    }

    /**
     * Logs in over the backend, not the UI, and returns the response's msg, so tests can tell
     * which password the server now accepts by comparing it with the success or wrong-password
     * text.
     */
    private static String loginMessage(String mobile, String password) throws Exception {
        return post("login", "username", mobile, "password", password).get("msg").getAsString();
    }

    /** Mine tab (loading the logged-in user) → the setting icon. */
    private void openSettings() {
        // Sets the inherited main field that back() and the view helpers use; item 3 of the bottom
        // navigation is the Mine tab.
        main = startMain();
        ((AHBottomNavigation) main.findViewById(com.welronia.general.main.R.id.bottom_navigation)).setCurrentItem(3);
        // When logged in, the user info arrives asynchronously; waiting for its mobile keeps later
        // checks on the masked phone from reading it too early. Logged out, the condition holds at
        // once.
        waitFor(() -> !UserSession.isLogin() || UserSession.getUserInfo().getMobile() != null);
        main.findViewById(R.id.setting).performClick();
        settle();
        assertTrue(top() instanceof UserSettingFragment);
    }

    /** Settings → 账户安全. */
    private void openAccount() {
        openSettings();
        // This row leads to the login page when logged out, as
        // hubShowsLogoutOnlyWhenLoggedInAndLogsOut shows, so callers must call newUser first.
        click(R.id.setting_container_02);
        assertTrue(top() instanceof UserSettingAccountFragment);
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /**
     * The settle after the click lets a page opened by it become top() before the caller asserts.
     */
    private void click(int id) {
        view(id).performClick();
        settle();
    }

    /**
     * Shadowing the returned WebView exposes the last loaded URL and the registered JavaScript
     * interfaces.
     */
    private WebView webView() {
        return ((WebViewLayout) view(com.welronia.general.web.R.id.webViewLayout)).getWebview();
    }

    private void back() {
        main.onBackPressed();
        settle();
    }

    @Test
    public void hubShowsLogoutOnlyWhenLoggedInAndLogsOut() throws Exception {
        newUser(null);
        openSettings();
        // This row is visible only with a login; the second half of the test expects it gone after
        // logging out.
        assertEquals(View.VISIBLE, view(R.id.setting_container_04).getVisibility());
        click(R.id.logoutContainer);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.isLogin());
        // Logging out leaves the hub, and the Mine tab's name field returns to the logged-out
        // prompt.
        assertFalse(top() instanceof UserSettingFragment);
        assertEquals("点击登录", ((TextView) main.findViewById(R.id.tvName)).getText().toString());

        // The icon is clicked on the same activity instead of calling openSettings, which would
        // start a new one.
        main.findViewById(R.id.setting).performClick();
        settle();
        assertEquals(View.GONE, view(R.id.logoutContainer).getVisibility());
        assertEquals(View.GONE, view(R.id.setting_container_04).getVisibility());
        click(R.id.setting_container_05);
        assertEquals("https://h5.portal.example/#/feedback", shadowOf(webView()).getLastLoadedUrl());
        back();
        // Account security needs a login.
        click(R.id.setting_container_02);
        assertTrue(top() instanceof UserLoginCellPhoneFragment);
    }

    @Test
    public void pushSwitchIsSaved() {
        openSettings();
        click(R.id.setting_container_01);
        CompoundButton push = (CompoundButton) view(R.id.pushSwitch);
        // With nothing stored yet the switch starts off.
        assertFalse(push.isChecked());
        push.performClick();
        // The value is written on the click itself, under the key "pushSwitch", not when the page
        // closes.
        assertTrue(SharedPreferenUtil.getInstance().getBoolean("pushSwitch"));
        back();
        // Reopening the page reads the stored value back, so the switch shows checked.
        click(R.id.setting_container_01);
        assertTrue(((CompoundButton) view(R.id.pushSwitch)).isChecked());
    }

    @Test
    public void fontSwitchesBetweenSystemAndFounderAndSurvivesARestart() {
        openSettings();
        click(R.id.setting_container_03);
        assertTrue(top() instanceof UserFontChangeFragment);
        CheckBox system = (CheckBox) view(R.id.systemFontCheckbox);
        CheckBox founder = (CheckBox) view(R.id.founderFontCheckbox);
        assertTrue(system.isChecked());
        // The two boxes act as a pair: checking one unchecks the other.
        founder.performClick();
        assertFalse(system.isChecked());
        // Robolectric's shadow records the asset path a typeface was created from, which is how
        // the applied font is identified.
        assertEquals("fonts/founder_standard.TTF", shadowOf(system.getTypeface()).getFontDescription().getFamilyName());
        // The hub re-applies the font when it shows again.
        back();
        // The first child of the push row is its label.
        TextView hubRow = (TextView) ((ViewGroup) view(R.id.setting_container_01)).getChildAt(0);
        assertSame(Typeface.MONOSPACE, hubRow.getTypeface());
        // The hub's label uses Typeface.MONOSPACE, whose description now names the founder font
        // file, so the setting changes what that shared typeface resolves to.
        assertEquals("fonts/founder_standard.TTF", shadowOf(Typeface.MONOSPACE).getFontDescription().getFamilyName());

        // Finishing and reopening starts a new activity, so the checked box after it must come
        // from stored state.
        main.finish();
        openSettings();
        click(R.id.setting_container_03);
        system = (CheckBox) view(R.id.systemFontCheckbox);
        founder = (CheckBox) view(R.id.founderFontCheckbox);
        assertTrue(founder.isChecked());
        assertFalse(system.isChecked());
        system.performClick();
        assertFalse(founder.isChecked());
        assertSame(Typeface.DEFAULT, founder.getTypeface());
        // Choosing the system font again restores MONOSPACE's own family name, undoing the change
        // made above.
        assertEquals("monospace", shadowOf(Typeface.MONOSPACE).getFontDescription().getFamilyName());
    }

    @Test
    public void clearCacheEmptiesTheGlideCache() throws Exception {
        // Glide is a static singleton: one made in an earlier test would clear that test's dir.
        Glide.tearDown();
        // A new instance is made for this test's application so the cache dir below belongs to it.
        Glide.get(RuntimeEnvironment.getApplication());
        File dir = Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication());
        // 4096 bytes give a nonzero size, so the label is checked not to start with 0 before
        // clearing.
        Files.write(new File(dir, "cached.0").toPath(), new byte[4096]);
        openSettings();
        assertFalse(text(R.id.tv_cachesize).startsWith("0"));
        click(R.id.setting_container_06);
        // The label is waited for because it changes only after the clearing completes.
        waitFor(() -> "0 B".equals(text(R.id.tv_cachesize)));
        assertEquals(0, dir.list().length);
    }

    @Test
    public void aboutShowsTheVersionAndReportsTheLatest() {
        openSettings();
        click(R.id.setting_container_07);
        assertEquals("0.1.0", text(R.id.tvVersionName));
        view(R.id.about_container_02).performClick();
        // The update check answers asynchronously, so the test waits for the toast.
        waitFor(() -> "您使用的已经是最新版".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void changePasswordRefusesSameOrMismatchedThenChangesIt() throws Exception {
        // A user created with a password gets the change-password flow.
        String mobile = newUser("abc123");
        openAccount();
        assertEquals("更改密码", text(R.id.user_passwordSet_txt));
        click(R.id.rl_container_02);
        assertTrue(top() instanceof UserChangePwdFragment);
        type(R.id.et_input_previous_pwd, "abc123");
        type(R.id.et_input_new_pwd, "xyz789");
        type(R.id.et_confirm_new_pwd, "xyz789");
        // The confirm button is enabled once the old password is filled and the two new ones agree
        // and differ from it.
        assertTrue(view(R.id.bt_confirm).isEnabled());
        // After either warning the button stays disabled until the fields agree again.
        type(R.id.et_confirm_new_pwd, "xyz788");
        assertEquals("新密码不一致！", ShadowToast.getTextOfLatestToast());
        assertFalse(view(R.id.bt_confirm).isEnabled());
        // Editing another field does not re-enable the button while the new passwords still
        // disagree.
        type(R.id.et_input_previous_pwd, "abc124");
        assertFalse(view(R.id.bt_confirm).isEnabled());
        type(R.id.et_input_previous_pwd, "abc123");
        type(R.id.et_confirm_new_pwd, "xyz789");
        assertTrue(view(R.id.bt_confirm).isEnabled());
        // Making the new password equal the old one raises the second warning.
        type(R.id.et_input_new_pwd, "abc123");
        assertEquals("新旧密码不可一样！", ShadowToast.getTextOfLatestToast());
        assertFalse(view(R.id.bt_confirm).isEnabled());
        // Matching confirmation is not enough while new and old are the same.
        type(R.id.et_confirm_new_pwd, "abc123");
        assertFalse(view(R.id.bt_confirm).isEnabled());
        type(R.id.et_input_new_pwd, "xyz789");
        type(R.id.et_confirm_new_pwd, "xyz789");
        assertTrue(view(R.id.bt_confirm).isEnabled());
        click(R.id.bt_confirm);
        waitFor(() -> top() instanceof UserSettingAccountFragment);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Direct logins confirm the server now rejects the old password and accepts the new one.
        assertEquals("密码错误", loginMessage(mobile, "abc123"));
        assertEquals("登录成功", loginMessage(mobile, "xyz789"));
    }

    @Test
    public void setPasswordThroughThePhoneCode() throws Exception {
        String mobile = newUser(null);
        openAccount();
        // This user has no password, so the row offers setting one and opens a verification page
        // first.
        assertEquals("设置密码", text(R.id.user_passwordSet_txt));
        click(R.id.rl_container_02);
        assertTrue(top() instanceof UserVerifyFragment);
        // The mask keeps the first three and last four digits, so a number ending 0002 shows its
        // first three digits, four stars, then 0002.
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), text(R.id.tv_phone));
        // Next stays disabled until a code is entered.
        assertFalse(view(R.id.bt_to_next).isEnabled());
        click(R.id.tv_get_vcode);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        type(R.id.et_input_code, backend.smsCode(mobile));
        click(R.id.bt_to_next);
        assertTrue(top() instanceof UserSetPwdFragment);
        type(R.id.et_input_pwd, "pass12");
        type(R.id.et_confirm_pwd, "pass13");
        // The two passwords differ by one character, so confirm stays disabled.
        assertFalse(view(R.id.bt_confirm).isEnabled());
        type(R.id.et_confirm_pwd, "pass12");
        // This input is exactly 20 characters (three parts of 6, 6 and 8), which triggers the
        // 20-character warning and disables confirm.
        type(R.id.et_input_pwd, "pass12pass12pass1234");
        assertEquals("密码长度限制20位！", ShadowToast.getTextOfLatestToast());
        assertFalse(view(R.id.bt_confirm).isEnabled());
        type(R.id.et_input_pwd, "pass12");
        click(R.id.bt_confirm);
        waitFor(() -> top() instanceof UserSettingAccountFragment);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        // After setting, the row switches to the change-password label.
        assertEquals("更改密码", text(R.id.user_passwordSet_txt));
        assertEquals("登录成功", loginMessage(mobile, "pass12"));
    }

    @Test
    public void changePhoneToANewNumberWithItsCode() throws Exception {
        String mobile = newUser(null);
        String newMobile = String.format("1371234%04d", nextMobile++);
        openAccount();
        // The account page masks differently: first three digits, six stars, and only the last
        // two, taken from index 9 of the eleven.
        assertEquals(mobile.substring(0, 3) + "******" + mobile.substring(9), text(R.id.userPhoneNumText));
        assertEquals("未实名", text(R.id.userAuthStatusText));
        assertEquals("未绑定", text(R.id.wechat_bind_status));
        click(R.id.rl_container_03);
        assertTrue(top() instanceof UserChangePhoneFragment);
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), text(R.id.tv_current_phone));
        // Ten digits fail the format check, so no code is requested, as the assertNull on the
        // backend below confirms.
        type(R.id.et_input_new_phone, newMobile.substring(0, 10));
        click(R.id.tv_get_vcode);
        assertEquals("新手机号码格式不正确！", ShadowToast.getTextOfLatestToast());
        assertNull(backend.smsCode(newMobile.substring(0, 10)));

        type(R.id.et_input_new_phone, newMobile);
        click(R.id.tv_get_vcode);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        type(R.id.et_input_code, backend.smsCode(newMobile));
        // The number is shortened again after the code is typed; confirm validates it once more
        // and stays on the page.
        type(R.id.et_input_new_phone, newMobile.substring(0, 10));
        click(R.id.bt_confirm);
        assertEquals("新手机号码格式不正确！", ShadowToast.getTextOfLatestToast());
        assertTrue(top() instanceof UserChangePhoneFragment);
        type(R.id.et_input_new_phone, newMobile);
        click(R.id.bt_confirm);
        waitFor(() -> top() instanceof UserSettingAccountFragment);
        assertEquals("手机号更换成功", ShadowToast.getTextOfLatestToast());
        // The session's user info takes the new number, and the account page shows it masked.
        assertEquals(newMobile, UserSession.getUserInfo().getMobile());
        assertEquals(newMobile.substring(0, 3) + "******" + newMobile.substring(9), text(R.id.userPhoneNumText));
    }

    @Test
    public void setPasswordAndChangePhoneWithNoConnectionSaySo() throws Exception {
        newUser(null);
        openAccount();
        // Both flows run with requests failing, so each ends on the connection-failure toast.
        offline(() -> {
            click(R.id.rl_container_02);
            // Any six digits reach the password form here, since the test goes on to fill it
            // without the server having checked the code.
            type(R.id.et_input_code, "123456");
            click(R.id.bt_to_next);
            type(R.id.et_input_pwd, "pass12");
            type(R.id.et_confirm_pwd, "pass12");
            click(R.id.bt_confirm);
            waitFor(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
            // The loading view ends with the error: the form is shown again.
            settle();
            assertTrue(view(R.id.bt_confirm).isShown());
            back();
            click(R.id.rl_container_03);
            type(R.id.et_input_new_phone, "13712349999");
            type(R.id.et_input_code, "123456");
            // The latest toast already reads the failure text from the first flow, so the count is
            // compared to be sure a new one was shown.
            int toasts = ShadowToast.shownToastCount();
            click(R.id.bt_confirm);
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void cancelAccountListsItsCausesOnceWhenTheLoadingPageIsTapped() throws Exception {
        newUser(null);
        openAccount();
        // No settle here, so the main looper can be stepped by hand below.
        view(R.id.rl_container_05).performClick();
        // Up to the step that asks for the causes, before their answer is handled: the page is still blank.
        while (top().getView() == null || top().getView().findViewById(R.id.causeSelectContainer) == null) {
            // Runs queued main-thread tasks one at a time and stops as soon as the causes
            // container exists, before the causes are added.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Three parents up from the container is the loading layout; its last child is the view
        // tapped.
        ViewGroup load = (ViewGroup) ((View) view(R.id.causeSelectContainer).getParent().getParent()).getParent();
        load.getChildAt(load.getChildCount() - 1).performClick();
        RadioGroup causes = (RadioGroup) view(R.id.causeSelectContainer);
        // Even with the tap during loading, the causes arrive once: four radios and four labels,
        // not a doubled list.
        waitFor(() -> causes.getChildCount() >= 4);
        settle();
        assertEquals(4, causes.getChildCount());
        assertEquals(4, ((ViewGroup) view(R.id.causeContainer)).getChildCount());
    }

    @Test
    public void cancelAccountPassesTheCauseToTheWebPageWhichLogsOut() throws Exception {
        newUser(null);
        openAccount();
        click(R.id.rl_container_05);
        RadioGroup causes = (RadioGroup) view(R.id.causeSelectContainer);
        waitFor(() -> causes.getChildCount() == 4);
        // Next stays disabled and the free-text field hidden until a cause is picked.
        assertFalse(view(R.id.bt_to_next).isEnabled());
        assertEquals(View.GONE, view(R.id.otherCauseEt).getVisibility());
        // Each cause's label stands level with its radio.
        ViewGroup labels = view(R.id.causeContainer);
        settle();
        for (int i = 0; i < 4; i++) {
            // Matching tops and a positive height show each radio is laid out beside its label.
            assertEquals(causes.getChildAt(i).getTop(), labels.getChildAt(i).getTop());
            assertTrue(causes.getChildAt(i).getHeight() > 0);
        }
        causes.getChildAt(2).performClick();
        assertTrue(view(R.id.bt_to_next).isEnabled());
        assertEquals(View.GONE, view(R.id.otherCauseEt).getVisibility());
        // Only the fourth cause shows the free-text field.
        causes.getChildAt(3).performClick();
        assertEquals(View.VISIBLE, view(R.id.otherCauseEt).getVisibility());
        type(R.id.otherCauseEt, "换号了");
        click(R.id.bt_to_next);

        assertTrue(top() instanceof UserCancelAccount02Fragment);
        WebView web = webView();
        // Confirming opens the cancellation web page with the chosen cause available to it.
        assertEquals("https://h5.city.example/#/cancellation", shadowOf(web).getLastLoadedUrl());
        UserCancelAccount02Fragment.LogOffJsBridge bridge =
                (UserCancelAccount02Fragment.LogOffJsBridge) shadowOf(web).getJavascriptInterface("LogOffJsBridge");
        // The bridge hands the page the cause type as a string and the typed text as the cause.
        assertEquals("9", bridge.getCancelType());
        assertEquals("换号了", bridge.getCancelCause());
        // The page's success callback is invoked directly, which logs the user out.
        bridge.onLogOffSuccess();
        assertFalse(UserSession.isLogin());
        // Leaving the page closes the pages that need the login, back to the hub.
        back();
        assertTrue(top() instanceof UserSettingFragment);
        assertEquals(View.GONE, view(R.id.logoutContainer).getVisibility());
    }
}
