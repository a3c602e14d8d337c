/*
 * Pattern check page with an "other methods" bottom list that can switch to fingerprint or SMS
 * verification. Fingerprint success goes through the inherited onPatternVerified, just as a
 * correct pattern does. launch can start the fingerprint prompt at once instead of reporting
 * onAuthStart directly. Both alternatives forward their results to the callback that the parent
 * class holds.
 */
package com.welronia.general.commonbiz.safeauth;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welronia.general.commonbiz.R;
import com.welronia.general.commonbiz.mvvm.view.BaseActivity;

public class LockPatternAndFingerCheckFragment extends LockPatternCheckFragment {

    /**
     * super registers the parent's SMS-only click action on otherLockStyleTv, and the listener set
     * here replaces it with the choice dialog.
     */
    @Override
    public void onLoadServiceReady() {
        super.onLoadServiceReady();

        findView(R.id.otherLockStyleTv).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showOtherLockStyleDialog();
                    }
                });
    }

    private void startFingerAuth() {
        // Failure, error, lock and start are forwarded to the caller. Success ends the same way a
        // correct pattern does. onAuthEnd and onAuthCancel are dropped, so the pattern page stays
        // open after the fingerprint prompt ends.
        UnionAuthManager.getInstance().doFingerAuth(new GestureAuthCallback() {
            @Override
            public void onAuthFailed() {
                callback.onAuthFailed();
            }

            @Override
            public void onAuthSuccess() {
                onPatternVerified();
            }

            @Override
            public void onAuthError() {
                callback.onAuthError();
            }

            @Override
            public void onAuthLock() {
                callback.onAuthLock();
            }

            @Override
            public void onAuthEnd() {

            }

            @Override
            public void onAuthStart() {
                callback.onAuthStart();
            }

            @Override
            public void onAuthCancel() {

            }
        });
    }

    /**
     * Fingerprint is offered only when it is available, SMS is enabled and fingerprint is enabled.
     * SMS is offered in every case and is always listed last.
     */
    private String[] getOtherLockStyles() {
        String[] vals = null;
        if (UnionAuthManager.getInstance().isFingerprintAvailable()
                && UnionAuthManager.getInstance().isSmsEnabled()
                && UnionAuthManager.getInstance().isFingerprintEnabled()) {
            vals = new String[]{"指纹验证", "短信验证"};
        } else {
            vals = new String[]{"短信验证"};
        }
        return vals;
    }

    /**
     * The selection is matched by item text, not position, so these labels must stay identical to
     * those in getOtherLockStyles. Text that matches neither label does nothing.
     */
    private void showOtherLockStyleDialog() {
        new com.lxj.xpopup.XPopup.Builder(getContext())
                .asBottomList("其他方式", getOtherLockStyles(), new com.lxj.xpopup.interfaces.OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        if (TextUtils.equals(text, "短信验证")) {
                            startMobileVerify();
                        } else if (TextUtils.equals(text, "指纹验证")) {
                            startFingerAuth();
                        }
                    }
                })
                .bindLayout(R.layout.dialog_lock_style_list_)
                .bindItemLayout(R.layout.item_lock_style)
                .show();
    }

    /**
     * The fingerprint prompt is started only after activity.start has returned.
     */
    public static void launch(BaseActivity activity, GestureAuthCallback callback, boolean useFinger) {
        LockPatternAndFingerCheckFragment fragment = new LockPatternAndFingerCheckFragment();
        fragment.callback = callback;
        activity.start(fragment);
        // With fingerprint, onAuthStart is not called here. It reaches the caller through the
        // fingerprint callback instead.
        if (useFinger) {
            fragment.startFingerAuth();
        } else {
            fragment.callback.onAuthStart();
        }
    }

    /**
     * Replaces the "忘记手势？" label that the parent's initContentView sets on the same view.
     */
    @Override
    public void initContentView(View view) {
        super.initContentView(view);
        TextView otherTxt = findView(R.id.otherLockStyleTv);
        otherTxt.setText("其他方式");
    }
}
