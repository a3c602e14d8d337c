package com.welronia.general.commonbiz.safeauth;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.welronia.general.commonbiz.AppContextHolder;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.commonbiz.mvvm.view.BaseActivity;

/**
 * The safety lock: its settings (need protection, gesture pattern SHA-1, fingerprint, wrong tries
 * and lock-out time, kept in the SharedPreferences file "union_auth") and the checks that use them.
 */
public class UnionAuthManager {

    private static final String KEY_NEED_PROTECT = "needProtect";
    private static final String KEY_PATTERN = "patternSha1";
    private static final String KEY_FINGER = "fingerEnabled";
    private static final String KEY_FAIL_COUNT = "failCount";
    private static final String KEY_LOCK_TIME = "lockTime";
    /** Wrong patterns in a row that lock the check, and how long it stays locked. */
    private static final int MAX_TRIES = 5;
    private static final long LOCK_MILLIS = 5 * 60 * 1000L;
    /** FingerprintManager's lock-out errors (temporary and permanent). */
    private static final int FINGER_LOCKOUT = 7, FINGER_LOCKOUT_PERMANENT = 9;

    private static final UnionAuthManager INSTANCE = new UnionAuthManager();

    public static UnionAuthManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences("union_auth", Context.MODE_PRIVATE);
    }

    private static BaseActivity top() {
        return AppContextHolder.getInstance().getTopActivity();
    }

    public boolean isNeedProtect() {
        return prefs().getBoolean(KEY_NEED_PROTECT, false);
    }

    public void setNeedProtect(boolean needProtect) {
        prefs().edit().putBoolean(KEY_NEED_PROTECT, needProtect).apply();
    }

    public String getPatternSha1() {
        return prefs().getString(KEY_PATTERN, "");
    }

    public void setGesturePattern(String patternSha1) {
        prefs().edit().putString(KEY_PATTERN, patternSha1).apply();
    }

    public boolean hasGesturePattern() {
        return !TextUtils.isEmpty(getPatternSha1());
    }

    public boolean hasPattern() {
        return hasGesturePattern();
    }

    /**
     * The gesture lock is on while a pattern is stored.
     */
    public boolean isGestureLockOn() {
        return hasGesturePattern();
    }

    /**
     * Turning on needs the pattern that LockPatternSetFragment stored; turning off drops it and
     * the fingerprint lock, which rests on it.
     */
    public void setGestureLockEnabled(boolean enabled) {
        if (!enabled) {
            prefs().edit().remove(KEY_PATTERN).remove(KEY_FINGER).apply();
        }
    }

    public boolean isFingerprintEnabled() {
        return hasGesturePattern() && prefs().getBoolean(KEY_FINGER, false);
    }

    public boolean isFingerLockOn() {
        return isFingerprintEnabled();
    }

    public void setFingerLockEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_FINGER, enabled).apply();
    }

    private static FingerprintManagerCompat finger() {
        return FingerprintManagerCompat.from(AppContextHolder.getContext());
    }

    /**
     * The device has a fingerprint sensor.
     */
    public boolean isLocalSupported() {
        return finger().isHardwareDetected();
    }

    /**
     * The sensor is there and a finger is enrolled.
     */
    public boolean isFingerprintAvailable() {
        return isLocalSupported() && finger().hasEnrolledFingerprints();
    }

    /**
     * The SMS check needs the logged-in user's mobile.
     */
    public boolean isSmsEnabled() {
        return UserSession.isLogin() && !TextUtils.isEmpty(UserSession.getUserInfo().getMobile());
    }

    public int getWrongCount() {
        return prefs().getInt(KEY_FAIL_COUNT, 0);
    }

    /**
     * Counts one more wrong pattern and returns the count; the MAX_TRIES-th starts the lock-out.
     */
    public int addFailure() {
        int count = getWrongCount() + 1;
        SharedPreferences.Editor editor = prefs().edit().putInt(KEY_FAIL_COUNT, count);
        if (count >= MAX_TRIES) {
            editor.putLong(KEY_LOCK_TIME, System.currentTimeMillis());
        }
        editor.apply();
        return count;
    }

    /**
     * A new run of wrong patterns begins: a lock-out time left from an earlier run is dropped.
     */
    public void onFirstFailure() {
        prefs().edit().remove(KEY_LOCK_TIME).apply();
    }

    public void resetFailures() {
        prefs().edit().remove(KEY_FAIL_COUNT).remove(KEY_LOCK_TIME).apply();
    }

    private long lockMillisLeft() {
        return prefs().getLong(KEY_LOCK_TIME, 0) + LOCK_MILLIS - System.currentTimeMillis();
    }

    public boolean isLocked() {
        return getWrongCount() >= MAX_TRIES && lockMillisLeft() > 0;
    }

    /**
     * Minutes left of the lock-out, rounded up.
     */
    public int getLockMinutes() {
        return (int) ((lockMillisLeft() + 59999) / 60000);
    }

    /**
     * Clears a lock-out whose time is over, so the next check starts with all tries.
     */
    public void prepare() {
        if (getWrongCount() >= MAX_TRIES && !isLocked()) {
            resetFailures();
        }
    }

    /**
     * The check before a protected page: the pattern (with the fingerprint prompt when that is on),
     * else the SMS code; with neither set up there is nothing to check and it passes.
     */
    public void doUnionAuth(GestureAuthCallback callback) {
        prepare();
        if (hasPattern() && isFingerprintEnabled() && isFingerprintAvailable()) {
            LockPatternAndFingerCheckFragment.launch(top(), callback, true);
        } else if (hasPattern()) {
            LockPatternCheckFragment.launch(top(), callback);
        } else if (isSmsEnabled()) {
            LockMobileMsgCheckFragment.launch(top(), callback);
        } else {
            callback.onAuthSuccess();
        }
    }

    public void doGestureAuth(GestureAuthCallback callback) {
        prepare();
        LockPatternCheckFragment.launch(top(), callback);
    }

    /**
     * Asks for a fingerprint in a popup that only offers cancel. One unrecognised finger ends the
     * check as failed.
     */
    public void doFingerAuth(final GestureAuthCallback callback) {
        callback.onAuthStart();
        if (!isFingerprintAvailable()) {
            callback.onAuthError();
            callback.onAuthEnd();
            return;
        }
        final CancellationSignal signal = new CancellationSignal();
        final BasePopupView popup = new XPopup.Builder(top()).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asConfirm("指纹验证", "请按压指纹感应区", null, "取消", () -> {
                    signal.cancel();
                    callback.onAuthCancel();
                    callback.onAuthEnd();
                }, null, true).show();
        finger().authenticate(null, 0, signal, new FingerprintManagerCompat.AuthenticationCallback() {
            // Reports once: a cancel of our own (popup button or an earlier outcome) ends it.
            private void finish(int outcome) {
                if (signal.isCanceled()) {
                    return;
                }
                signal.cancel();
                popup.dismiss();
                if (outcome == 0) {
                    callback.onAuthSuccess();
                } else if (outcome == FINGER_LOCKOUT || outcome == FINGER_LOCKOUT_PERMANENT) {
                    callback.onAuthLock();
                } else if (outcome < 0) {
                    callback.onAuthFailed();
                } else {
                    callback.onAuthError();
                }
                callback.onAuthEnd();
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                finish(0);
            }

            @Override
            public void onAuthenticationFailed() {
                finish(-1);
            }

            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                finish(errMsgId);
            }
        }, null);
    }
}
