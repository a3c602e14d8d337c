/*
 * Tests the safety lock in front of the Mine tab. Patterns are drawn as real touch events on the
 * pattern view, and the stored pattern is the SHA-1 of its cells. The tests cover a right pattern,
 * no protection, a fingerprint, lockout after five wrong patterns with the SMS check as the way
 * in, and the settings page that chooses protection and sets or clears the gesture lock. Each test
 * first sets UnionAuthManager's state and then starts MainActivity, and reads results from the
 * page on top.
 */
package com.welronia.general.commonbiz.safeauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.welronia.general.AppTestBase;
import com.welronia.general.commonbiz.PageRouter;
import com.welronia.general.commonbiz.R;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.commonbiz.http.object.vo.UserInfoVo;
import com.welronia.general.main.fragment.MainFragment;
import com.welronia.general.mine.fragment.UserMainFragment;
import com.welronia.general.mine.fragment.UserSafeSettingFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;

/**
 * Jobs 8 and 44: the safety lock before the Mine tab (pattern, SMS) and its settings page.
 */
public class SafeLockTest extends AppTestBase {

    /**
     * Cells are numbered 0 to 8 row by row, so 0, 3, 6, 7, 8 run down the left column and along
     * the bottom row.
     */
    private static final int[] L = {0, 3, 6, 7, 8};
    /**
     * Runs along the top row and then down to the middle of the right column.
     */
    private static final int[] WRONG = {0, 1, 2, 5};
    private static final String MOBILE = "13800138000";

    private static String sha1(int... cells) {
        PatternView.Cell[] c = new PatternView.Cell[cells.length];
        for (int i = 0; i < cells.length; i++) {
            // Cell n is row n / 3 and column n % 3: for example, cell 7 is row 2, column 1.
            c[i] = PatternView.Cell.of(cells[i] / 3, cells[i] % 3);
        }
        return PatternUtils.patternToSha1String(Arrays.asList(c));
    }

    /** Draws the cells (0..8, row by row) on the page's pattern view with one finger. */
    private void draw(int... cells) {
        PatternView view = main.findViewById(R.id.pl_pattern);
        // The view must already be laid out; with a width of 0 every touch falls at the origin.
        float cw = view.getWidth() / 3f, ch = view.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        // Sends one more event than there are cells: DOWN on the first cell, MOVE on each later
        // one, and UP repeated on the last.
        for (int i = 0; i <= cells.length; i++) {
            int cell = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Touches the middle of each cell: cell 5 is column 2, row 1, at x = 2.5 cell widths
            // and y = 1.5 cell heights.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, (cell % 3 + 0.5f) * cw, (cell / 3 + 0.5f) * ch, 0));
        }
        // Lets the page handle the finished pattern before the caller checks it.
        settle();
    }

    private String message() {
        return ((TextView) main.findViewById(R.id.pl_message_text)).getText().toString();
    }

    private void startWithPattern(boolean protect) {
        UnionAuthManager.getInstance().setNeedProtect(protect);
        // The stored pattern is always L here; protect only decides whether it is asked for.
        UnionAuthManager.getInstance().setGesturePattern(sha1(L));
        main = startMain();
    }

    private void selectTab(int position) {
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).getViewAtPosition(position).performClick();
        settle();
    }

    /** The Mine tab is selected and its page is the one on screen. */
    private void assertMineShown() {
        assertTrue(top() instanceof MainFragment);
        // Mine is tab 3.
        assertEquals(3, ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).getCurrentItem());
        boolean shown = false;
        for (Fragment f : ((MainFragment) top()).getChildFragmentManager().getFragments()) {
            shown |= f instanceof UserMainFragment && ((UserMainFragment) f).isSupportVisible();
        }
        assertTrue(shown);
    }

    /** Protection on and a pattern set, the Mine tab asks for it each time it is selected. */
    @Test
    public void mineTabOpensAfterTheRightPattern() {
        startWithPattern(true);
        selectTab(3);
        assertTrue(top() instanceof LockPatternCheckFragment);
        draw(L);
        assertMineShown();

        selectTab(0);
        // Leaving Mine and coming back asks for the pattern again.
        selectTab(3);
        assertTrue(top() instanceof LockPatternCheckFragment);
    }

    @Test
    public void withoutProtectionMineTabOpensDirectly() {
        startWithPattern(false);
        selectTab(3);
        assertMineShown();
    }

    /** With a sensor, an enrolled finger and the fingerprint lock on, a recognised finger opens Mine. */
    @Test
    public void fingerprintOpensMine() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager finger = Shadow.extract(app.getSystemService(FingerprintManager.class));
        finger.setIsHardwareDetected(true);
        // One enrolled finger, together with the detected hardware and the feature above, lets the
        // fingerprint check be offered.
        finger.setDefaultFingerprints(1);
        UnionAuthManager.getInstance().setFingerLockEnabled(true);
        startWithPattern(true);
        selectTab(3);
        assertTrue(top() instanceof LockPatternAndFingerCheckFragment);
        assertEquals("其他方式", ((TextView) main.findViewById(R.id.otherLockStyleTv)).getText().toString());
        // The shadow reports a recognised finger, as a real sensor would.
        finger.authenticationSucceeds();
        settle();
        assertMineShown();
    }

    /** Wrong patterns count down the tries, the fifth locks the check; the SMS check lets the user in. */
    @Test
    public void wrongPatternsLockOutAndTheSmsCheckGetsIn() {
        // A signed-in user with a mobile number is needed for the SMS check.
        UserSession.saveTokens("token", "refresh");
        UserInfoVo user = new UserInfoVo();
        user.setMobile(MOBILE);
        UserSession.saveUserInfo(user);
        startWithPattern(true);
        selectTab(3);
        draw(WRONG);
        // The first wrong pattern leaves 4 tries; the four more below use them all up.
        assertEquals("图案绘制错误，还剩4次机会", message());
        for (int i = 0; i < 4; i++) {
            draw(WRONG);
        }
        assertEquals("错误次数过多,请5分钟后再试", message());
        // Even the right pattern leaves the check in place while locked.
        draw(L);
        assertTrue(top() instanceof LockPatternCheckFragment);

        TextView other = main.findViewById(R.id.otherLockStyleTv);
        assertEquals("忘记手势？", other.getText().toString());
        other.performClick();
        settle();
        assertTrue(top() instanceof LockMobileMsgCheckFragment);
        // The middle four digits of the number are masked.
        assertEquals("138****8000", ((TextView) main.findViewById(R.id.mobileTv)).getText().toString());
        View next = main.findViewById(R.id.nextTv);
        // Tapping next with no code entered only shows a toast.
        next.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        View getCode = main.findViewById(R.id.getVcodeTv);
        getCode.performClick();
        // The button is disabled once the code has been sent, so the backend has the code from
        // then on.
        waitFor(() -> !getCode.isEnabled());
        String code = backend.smsCode(MOBILE);
        EditText input = main.findViewById(R.id.inputCodeEt);
        // Enters a code that surely differs from the one sent.
        input.setText(code.equals("000000") ? "111111" : "000000");
        next.performClick();
        waitFor(() -> "验证错误".equals(ShadowToast.getTextOfLatestToast()));
        input.setText(code);
        next.performClick();
        waitFor(() -> top() instanceof MainFragment);
        assertMineShown();
        // Passing the SMS check also ends the lockout.
        assertFalse(UnionAuthManager.getInstance().isLocked());
    }

    private SwitchCompat openSettings() {
        // Opens the lock settings page by its route path, with no argument.
        PageRouter.navigate("/settings/account/safe/lock/setting", (String) null);
        settle();
        assertTrue(top() instanceof UserSafeSettingFragment);
        return main.findViewById(R.id.gestureLockSwitch);
    }

    /** Protection is chosen there, and the gesture switch sets a pattern drawn twice. */
    @Test
    public void gestureSwitchSetsAPatternDrawnTwice() {
        main = startMain();
        SwitchCompat gesture = openSettings();
        View options = main.findViewById(R.id.localSupportAndPrefer);
        // The options stay hidden until protection is checked.
        assertEquals(View.GONE, options.getVisibility());
        ((CheckBox) main.findViewById(R.id.needProtectCheckbox)).performClick();
        assertTrue(UnionAuthManager.getInstance().isNeedProtect());
        assertEquals(View.VISIBLE, options.getVisibility());

        gesture.performClick();
        settle();
        assertTrue(top() instanceof LockPatternSetFragment);
        // The bottom buttons' text is readable on the page, and the disabled 继续 looks different.
        int cancel = ((TextView) main.findViewById(R.id.pl_left_button)).getCurrentTextColor();
        // The cancel text must contrast with white by more than 3 to 1.
        assertTrue(ColorUtils.calculateContrast(cancel, Color.WHITE) > 3);
        assertNotEquals(cancel, ((TextView) main.findViewById(R.id.pl_right_button)).getCurrentTextColor());
        draw(0, 1, 2);
        // Three cells are too few; the message names the minimum of 4.
        assertEquals(main.getString(R.string.pl_pattern_too_short, 4), message());
        draw(L);
        // Gives the page a second to move from the first drawing to its confirm step.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(main.getString(R.string.pl_confirm_pattern), message());
        // A confirm drawing that differs from the first is rejected, and the page waits for
        // another try.
        draw(WRONG);
        assertEquals(main.getString(R.string.pl_wrong_pattern), message());
        // The matching second drawing saves the pattern and returns to the settings page.
        draw(L);
        assertTrue(top() instanceof UserSafeSettingFragment);
        assertTrue(gesture.isChecked());
        assertEquals(sha1(L), UnionAuthManager.getInstance().getPatternSha1());
    }

    /** Turning the gesture lock off asks for the pattern: leaving the check keeps it on. */
    @Test
    public void gestureSwitchOffNeedsThePattern() {
        startWithPattern(true);
        SwitchCompat gesture = openSettings();
        assertTrue(gesture.isChecked());
        gesture.performClick();
        settle();
        assertTrue(top() instanceof LockPatternCheckFragment);
        // Leaving the check without drawing keeps the gesture lock and its pattern.
        main.onBackPressed();
        settle();
        assertTrue(top() instanceof UserSafeSettingFragment);
        assertTrue(gesture.isChecked());
        assertTrue(UnionAuthManager.getInstance().hasPattern());

        gesture.performClick();
        settle();
        // Drawing the right pattern turns the switch off and clears the stored pattern.
        draw(L);
        assertTrue(top() instanceof UserSafeSettingFragment);
        assertFalse(gesture.isChecked());
        assertFalse(UnionAuthManager.getInstance().hasPattern());
    }
}
