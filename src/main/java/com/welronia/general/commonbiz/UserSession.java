/*
 * Keeps the session in the user_session preferences and coordinates work that needs a login:
 * requireLogin runs the caller at once, or parks a wrapper in the static callback and opens the
 * login route through PageRouter, and the login flow later resolves it through callback or
 * onRequestResult. requireRealName builds on this, checking the cached profile's isAuthPass and
 * parking realNameAuthCallback for the real-name route. Every read goes back to the preferences,
 * and writes use apply, so a saved value can be read back in the same process at once.
 */
package com.welronia.general.commonbiz;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welronia.general.commonbiz.http.object.vo.NewsColumnItemVo;
import com.welronia.general.commonbiz.http.object.vo.UserInfoVo;

import java.util.List;

/**
 * The logged-in user: tokens and profile, kept in the SharedPreferences file "user_session".
 * Logged in means an access token is stored. requireLogin opens the login page when needed; the
 * login pages report back through {@link #callback}.
 */
public class UserSession {

    public static final String LOGIN_ROUTE = "/user/login/cellphone";
    public static final String REAL_NAME_ROUTE = "/user/real/auth01";

    private static final String KEY_ACCESS_TOKEN = "accessToken";
    private static final String KEY_REFRESH_TOKEN = "refreshToken";
    private static final String KEY_USER_INFO = "userInfo";
    private static final String KEY_COLUMNS = "columns";
    private static final Gson GSON = new Gson();

    /**
     * The login that is waiting for the login pages: onSuccess after a login, onCancel when they
     * are left without one. It runs once.
     */
    public static LoginCallback callback;

    /**
     * The real-name check waiting for the real-name pages, which call onFinish when done.
     */
    public static RealNameCallback realNameAuthCallback;

    private static SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences("user_session", Context.MODE_PRIVATE);
    }

    public static boolean isLogin() {
        // A missing token reads as empty, which counts as logged out.
        return !TextUtils.isEmpty(getToken());
    }

    public static String getToken() {
        return prefs().getString(KEY_ACCESS_TOKEN, "");
    }

    /**
     * The key the pages send as the user's accessToken, i.e. the access token.
     */
    public static String getUserId() {
        return getToken();
    }

    public static void saveTokens(String accessToken, String refreshToken) {
        prefs().edit().putString(KEY_ACCESS_TOKEN, accessToken).putString(KEY_REFRESH_TOKEN, refreshToken).apply();
    }

    /**
     * The cached profile; an empty one when none is cached.
     */
    public static UserInfoVo getUserInfo() {
        String json = prefs().getString(KEY_USER_INFO, null);
        UserInfoVo userInfo = json == null ? null : GSON.fromJson(json, UserInfoVo.class);
        return userInfo != null ? userInfo : new UserInfoVo();
    }

    public static void saveUserInfo(UserInfoVo userInfo) {
        prefs().edit().putString(KEY_USER_INFO, GSON.toJson(userInfo)).apply();
    }

    public static void logout() {
        // Removes the tokens and the profile but keeps the saved news channel order.
        prefs().edit().remove(KEY_ACCESS_TOKEN).remove(KEY_REFRESH_TOKEN).remove(KEY_USER_INFO).apply();
    }

    /**
     * Runs loginCallback.onSuccess now when logged in, else opens the login page and reports its
     * outcome.
     */
    public static void requireLogin(final LoginCallback loginCallback) {
        // Already logged in: the callback runs synchronously and nothing is stored.
        if (isLogin()) {
            loginCallback.onSuccess();
            return;
        }
        // A later requireLogin replaces this wrapper before it fires; the identity checks below
        // then make the replaced one do nothing, so only the newest caller is told.
        callback = new LoginCallback() {
            @Override
            public void onSuccess() {
                // Clearing before delegating makes the wrapper run at most once, even if both the
                // login pages and onRequestResult report.
                if (callback == this) {
                    callback = null;
                    loginCallback.onSuccess();
                }
            }

            @Override
            public void onCancel() {
                if (callback == this) {
                    callback = null;
                    loginCallback.onCancel();
                }
            }
        };
        // The cast to String picks the JSON overload, which then passes no params.
        PageRouter.navigate(LOGIN_ROUTE, (String) null);
    }

    /**
     * The result of a login done in another activity (MainActivity request 701).
     */
    public static void onRequestResult(boolean ok) {
        // Read into a local because the wrapper clears callback itself when it runs.
        LoginCallback pending = callback;
        if (pending != null) {
            if (ok) {
                pending.onSuccess();
            } else {
                pending.onCancel();
            }
        }
    }

    public static void perform(final Action action) {
        // Cancelling the login falls to the empty default onCancel, so the action simply never
        // runs.
        requireLogin(new LoginCallback() {
            @Override
            public void onSuccess() {
                action.execute();
            }
        });
    }

    /**
     * After login, runs realNameCallback.onSuccess when the user is verified, else opens the
     * real-name pages first.
     */
    public static void requireRealName(final RealNameCallback realNameCallback) {
        requireLogin(new LoginCallback() {
            @Override
            public void onSuccess() {
                // isAuthPass is read from the cached profile, so it reflects the last
                // saveUserInfo, not a fresh server check.
                if (getUserInfo().isAuthPass()) {
                    realNameCallback.onSuccess();
                } else {
                    // Parked for the real-name pages; onFinish later calls onSuccess only if the
                    // profile then shows a pass.
                    realNameAuthCallback = realNameCallback;
                    PageRouter.navigate(REAL_NAME_ROUTE, (String) null);
                }
            }
        });
    }

    /**
     * The saved order of the news channels, or null.
     */
    public static List<NewsColumnItemVo> getColumns() {
        String json = prefs().getString(KEY_COLUMNS, null);
        // Null when nothing was saved; an empty saved list comes back as an empty list.
        return json == null ? null : GSON.fromJson(json, new TypeToken<List<NewsColumnItemVo>>() {}.getType());
    }

    public static void saveChannels(List<NewsColumnItemVo> channels) {
        prefs().edit().putString(KEY_COLUMNS, GSON.toJson(channels)).apply();
    }

    public interface LoginCallback {
        default void onSuccess() {
        }

        default void onCancel() {
        }
    }

    public interface RealNameCallback {
        void onSuccess();

        /**
         * Called by the real-name pages when they close.
         */
        default void onFinish() {
            // Clears the parked reference only if it is still this callback, then rechecks the
            // cached profile; a user who leaves unverified gets no call.
            if (realNameAuthCallback == this) {
                realNameAuthCallback = null;
            }
            if (getUserInfo().isAuthPass()) {
                onSuccess();
            }
        }
    }

    /**
     * Work that needs a logged-in user, see perform.
     */
    public abstract static class Action {
        public abstract void execute();
    }
}
