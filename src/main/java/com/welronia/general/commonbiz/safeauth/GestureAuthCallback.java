package com.welronia.general.commonbiz.safeauth;

/**
 * Result of a safety-lock check (pattern, fingerprint or SMS) or of setting a pattern: onAuthStart,
 * then one outcome, then onAuthEnd. Callers override only what they need.
 */
public interface GestureAuthCallback {

    default void onAuthStart() {
    }

    /** Passed (or, when setting, the pattern was stored). */
    default void onAuthSuccess() {
    }

    default void onAuthFailed() {
    }

    default void onAuthError() {
    }

    /** Too many wrong tries: the check is locked for a while. */
    default void onAuthLock() {
    }

    /** Left by back or cancel. */
    default void onAuthCancel() {
    }

    default void onAuthIgnored() {
    }

    default void onAuthEnd() {
    }
}
