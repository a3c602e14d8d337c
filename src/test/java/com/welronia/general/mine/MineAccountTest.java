/*
 * Walks the account flows of the Mine tab through the UI and checks both the screen and
 * UserSession afterwards. openLogin starts the main activity, switches to the Mine tab and opens
 * the SMS login page. It also keeps the header name view, so each test can watch that same view
 * change after login or logout. The small helpers split typing, which only sets text, from
 * clicking, which also settles, because some checks must run before queued work. The backend seen
 * through the base class supplies the SMS codes and answers the direct posts used to set up
 * accounts.
 */
package com.welronia.general.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.Gson;
import com.welronia.general.AppTestBase;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.mine.fragment.UserBindAccountFragment;
import com.welronia.general.mine.fragment.UserForgetPasswordFragment02;
import com.welronia.general.mine.fragment.UserLoginCellPhoneFragment;
import com.welronia.general.mine.fragment.UserLoginPasswordFragment;
import com.welronia.general.mine.fragment.UserRegisterFragment;
import com.welronia.general.mine.http.dto.SocialPlatTokenResponseDto;
import com.welronia.general.mine.mvvm.ViewModelFactory;
import com.welronia.general.mine.mvvm.viewmodel.UserViewModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 24–29: the Mine header, logging in by password or SMS code, registering, resetting the
 * password and binding a phone to a social account. zh-CN, so phone numbers are grouped 3-4-4.
 */
@Config(qualifiers = "zh-rCN")
public class MineAccountTest extends AppTestBase {

    /** The Mine tab, then a tap on "点击登录" (the SMS login page). */
    private TextView openLogin() {
        // Stored in the inherited field so the tests can reach views of the main activity after
        // fragments are pushed on top.
        main = startMain();
        ((AHBottomNavigation) main.findViewById(com.welronia.general.main.R.id.bottom_navigation)).setCurrentItem(3);
        // Index 3 of the bottom navigation is the Mine tab: the logged-out header ("点击登录") and the
        // hidden auth-state row are checked on it.
        settle();
        TextView name = main.findViewById(R.id.tvName);
        assertEquals("点击登录", name.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.tvAuthStateContanier).getVisibility());
        name.performClick();
        settle();
        // Tapping the name while logged out opens the SMS login page first; the password page is
        // reached from there.
        assertTrue(top() instanceof UserLoginCellPhoneFragment);
        return name;
    }

    /**
     * Sets the text and nothing else, so any button state the text watchers change can be asserted
     * at once.
     */
    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /**
     * Clicks, then settles, for taps whose effect runs later.
     */
    private void click(int id) {
        view(id).performClick();
        settle();
    }

    /** Phone, "获取验证码", then the code the backend sent to it. */
    private void phoneAndCode(String mobile) {
        type(R.id.et_input_phone, mobile);
        click(R.id.tv_get_vcode);
        // The send button is disabled after a code goes out; the code typed next is the one the
        // backend recorded for this number.
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertFalse(view(R.id.tv_get_vcode).isEnabled());
        type(R.id.et_input_code, backend.smsCode(mobile));
    }

    @Test
    public void registerLogsInAndMineShowsTheNewUser() {
        TextView name = openLogin();
        click(R.id.tv_to_register);
        // Each test that registers uses its own number (…0001, …0002, …0003) so no test finds an
        // account another one created.
        phoneAndCode("13512340001");
        // With phone and code filled in, registering is still refused until the agreement box is
        // ticked.
        assertFalse(view(R.id.bt_register).isEnabled());
        ((CheckBox) view(R.id.cb_login)).setChecked(true);
        click(R.id.bt_register);
        waitFor(() -> !(top() instanceof UserRegisterFragment));
        assertTrue(UserSession.isLogin());
        assertEquals("13512340001", UserSession.getUserInfo().getMobile());
        // A freshly registered account has no nickname and is not yet verified, so the header
        // shows "未设置昵称" and the "去实名" row appears.
        assertEquals("未设置昵称", name.getText().toString());
        assertEquals("去实名", ((TextView) main.findViewById(R.id.tvAuthState)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvAuthStateContanier).getVisibility());
        // The licence cards from the server, then the trailing "more" card.
        assertTrue(((LinearLayout) main.findViewById(R.id.licenseListContainer)).getChildCount() > 1);
    }

    @Test
    public void passwordLoginThenLogout() {
        TextView name = openLogin();
        type(R.id.et_input_phone, "13800138000");
        click(R.id.tv_password_login);
        assertTrue(top() instanceof UserLoginPasswordFragment);
        // The number typed on the SMS page carries over and is grouped 3-4-4: "13800138000" shows
        // as "138 0013 8000", while the session keeps the ungrouped digits.
        assertEquals("138 0013 8000", ((EditText) view(R.id.et_input_phone)).getText().toString());
        type(R.id.et_input_pwd, "123456");
        ((CheckBox) view(R.id.cb_login)).setChecked(true);
        click(R.id.bt_login);
        // The login is asynchronous; the password page leaving the top of the stack marks its end.
        waitFor(() -> !(top() instanceof UserLoginPasswordFragment));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(UserSession.getUserInfo().getNickName(), name.getText().toString());
        assertEquals("13800138000", UserSession.getUserInfo().getMobile());

        // Logging out goes through the settings page; afterwards the same header view is back to
        // "点击登录".
        main.findViewById(R.id.setting).performClick();
        settle();
        click(R.id.logoutContainer);
        assertFalse(UserSession.isLogin());
        assertEquals("点击登录", name.getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStaysLoggedOut() {
        openLogin();
        // Here the page is switched before the phone is typed, so nothing is carried over.
        click(R.id.tv_password_login);
        type(R.id.et_input_phone, "13800138000");
        type(R.id.et_input_pwd, "654321");
        ((CheckBox) view(R.id.cb_login)).setChecked(true);
        click(R.id.bt_login);
        // The error text comes from the server response, so the wait keys on it and not on a page
        // change.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.isLogin());
        assertTrue(top() instanceof UserLoginPasswordFragment);
    }

    @Test
    public void passwordLoginButtonNeedsPhonePasswordAndAgreement() {
        openLogin();
        click(R.id.tv_password_login);
        View login = view(R.id.bt_login);
        CheckBox agree = (CheckBox) view(R.id.cb_login);
        // A valid phone with the agreement ticked is not enough: the button enables only once the
        // password is typed too.
        type(R.id.et_input_phone, "13800138000");
        agree.setChecked(true);
        assertFalse(login.isEnabled());
        type(R.id.et_input_pwd, "123456");
        assertTrue(login.isEnabled());
        // Unticking the agreement, or clearing the phone with the box ticked again, disables the
        // button each time.
        agree.setChecked(false);
        assertFalse(login.isEnabled());
        agree.setChecked(true);
        type(R.id.et_input_phone, "");
        assertFalse(login.isEnabled());
    }

    @Test
    public void smsLogin() {
        TextView name = openLogin();
        // Only the code is needed on this page, with no password.
        phoneAndCode("13900139000");
        ((CheckBox) view(R.id.cb_login)).setChecked(true);
        click(R.id.bt_login);
        waitFor(() -> !(top() instanceof UserLoginCellPhoneFragment));
        assertEquals("13900139000", UserSession.getUserInfo().getMobile());
        assertEquals(UserSession.getUserInfo().getNickName(), name.getText().toString());
        // This number belongs to an account already verified on the backend, unlike the freshly
        // registered ones that show "去实名".
        assertEquals("已实名", ((TextView) main.findViewById(R.id.tvAuthState)).getText().toString());
    }

    @Test
    public void phoneOfWrongLengthSendsNoCode() {
        openLogin();
        // Ten digits, one short of a mobile number.
        type(R.id.et_input_phone, "1351234000");
        int toasts = ShadowToast.shownToastCount();
        // performClick without settle: the format check has to show its toast synchronously.
        view(R.id.tv_get_vcode).performClick();
        // Checked on the phone before any request: the toast is there at once, and nothing follows.
        assertEquals("手机号码格式不正确！", ShadowToast.getTextOfLatestToast());
        settle();
        // After settling there is still only the one new toast, and the backend has no code for
        // the number: no request went out.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertTrue(view(R.id.tv_get_vcode).isEnabled());
        assertNull(backend.smsCode("1351234000"));
    }

    @Test
    public void forgotPasswordSetsANewOneThatLogsIn() throws Exception {
        String mobile = "13512340002";
        // The account is created straight through the backend (send a code, then register with it)
        // so this test covers only the reset flow.
        post("auth/sms/send", "mobile", mobile);
        post("auth/sms/regist", "mobile", mobile, "code", backend.smsCode(mobile));

        openLogin();
        click(R.id.tv_password_login);
        click(R.id.tv_find_pwd);
        phoneAndCode(mobile);
        click(R.id.bt_to_next);
        assertTrue(top() instanceof UserForgetPasswordFragment02);
        type(R.id.et_input_pwd, "abc123");
        // While the confirmation differs from the password ("abc124" against "abc123") the confirm
        // button stays disabled.
        type(R.id.et_confirm_pwd, "abc124");
        assertFalse(view(R.id.bt_confirm).isEnabled());
        type(R.id.et_confirm_pwd, "abc123");
        click(R.id.bt_confirm);
        // A successful reset returns to the password login page, where the new password is then
        // used to log in.
        waitFor(() -> top() instanceof UserLoginPasswordFragment);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());

        type(R.id.et_input_phone, mobile);
        type(R.id.et_input_pwd, "abc123");
        ((CheckBox) view(R.id.cb_login)).setChecked(true);
        click(R.id.bt_login);
        waitFor(UserSession::isLogin);
        assertEquals(mobile, UserSession.getUserInfo().getMobile());
    }

    @Test
    public void bindingAPhoneToAnUnrelatedWeChatAccountLogsIn() throws Exception {
        // What the WeChat SDK hands back: a code the backend exchanges for an unrelated social id.
        SocialPlatTokenResponseDto token = new Gson().fromJson(post("social/wechat/callback", "code", "mine-test-1").toString(),
                SocialPlatTokenResponseDto.class);
        // "0" marks a social id not linked to any account yet, which sends the app to the binding
        // page instead of logging in.
        assertEquals("0", token.getData().getRelated());
        TextView name = openLogin();
        // The view model is fetched with the top fragment as owner and the app's factory, and the
        // token is set on its LiveData as the SDK callback would; the bind page should follow
        // after settling.
        new ViewModelProvider(top(), ViewModelFactory.getInstance(RuntimeEnvironment.getApplication()))
                .get(UserViewModel.class).getThirdPartyToken().setValue(token.getData());
        settle();
        assertTrue(top() instanceof UserBindAccountFragment);
        phoneAndCode("13512340003");
        // On the bind page the phone and code lead to the next step, which binds the phone and
        // logs in.
        click(R.id.bt_to_next);
        waitFor(() -> !(top() instanceof UserBindAccountFragment));
        assertTrue(UserSession.isLogin());
        // The header shows "微信用户", and the session reports the WeChat binding.
        assertEquals("微信用户", name.getText().toString());
        assertTrue(UserSession.getUserInfo().isBindWeChat());
    }
}
