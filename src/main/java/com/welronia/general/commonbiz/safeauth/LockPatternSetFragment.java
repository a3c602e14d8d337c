package com.welronia.general.commonbiz.safeauth;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welronia.general.common.AppConstants;
import com.welronia.general.commonbiz.R;
import com.welronia.general.commonbiz.mvvm.view.BaseActivity;

import java.util.List;

import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;

/**
 * Sets the gesture pattern: drawn once (at least minCellCount dots), then again to confirm; the
 * match is stored as its SHA-1 and reported as onAuthSuccess.
 */
@Route(path = AppConstants.Router.Lock.SETTING_ACCOUNT_SAFE_LOCK_GESTURESET)
public class LockPatternSetFragment extends LockPatternBaseFragment implements PatternView.OnPatternListener {

    protected GestureAuthCallback callback;

    /** SHA-1 of the first drawing; null until one long enough is drawn. */
    private String firstSha1;

    public static void launch(BaseActivity activity, GestureAuthCallback callback) {
        LockPatternSetFragment fragment = new LockPatternSetFragment();
        fragment.callback = callback;
        callback.onAuthStart();
        activity.start(fragment);
    }

    @Override
    public void initContentView(View view) {
        super.initContentView(view);
        messageText.setText(R.string.pl_draw_pattern);
        patternView.setOnPatternListener(this);
        leftButton.setText(R.string.pl_cancel);
        leftButton.setOnClickListener(v -> cancel());
        rightButton.setText(R.string.pl_continue);
        rightButton.setEnabled(false);
        // Continue: the recorded drawing is cleared for the confirming one.
        rightButton.setOnClickListener(v -> {
            rightButton.setEnabled(false);
            patternView.clearPattern();
            messageText.setText(R.string.pl_confirm_pattern);
        });
    }

    private void showWrong(CharSequence message) {
        messageText.setText(message);
        patternView.setDisplayMode(PatternView.DisplayMode.Wrong);
        ViewTextHelper.update(messageText, message);
        postClearPattern();
    }

    @Override
    public void onPatternDetected(List<PatternView.Cell> pattern) {
        String sha1 = PatternUtils.patternToSha1String(pattern);
        if (firstSha1 == null && pattern.size() < minCellCount) {
            showWrong(getString(R.string.pl_pattern_too_short, minCellCount));
        } else if (firstSha1 == null) {
            firstSha1 = sha1;
            messageText.setText(R.string.pl_pattern_recorded);
            rightButton.setEnabled(true);
            postClickRightButton();
        } else if (firstSha1.equals(sha1)) {
            UnionAuthManager.getInstance().setGesturePattern(sha1);
            UnionAuthManager.getInstance().resetFailures();
            pop();
            callback.onAuthSuccess();
            callback.onAuthEnd();
        } else {
            showWrong(getString(R.string.pl_wrong_pattern));
        }
    }

    @Override
    public void onPatternStart() {
        cancelClearPattern();
        patternView.setDisplayMode(PatternView.DisplayMode.Correct);
    }

    @Override
    public void onPatternCleared() {
        cancelClearPattern();
    }

    @Override
    public void onPatternCellAdded(List<PatternView.Cell> pattern) {
    }

    private void cancel() {
        callback.onAuthCancel();
        callback.onAuthEnd();
        pop();
    }

    @Override
    protected void onTitleBackClick() {
        cancel();
    }

    @Override
    public boolean onBackPressedSupport() {
        callback.onAuthCancel();
        callback.onAuthEnd();
        return super.onBackPressedSupport();
    }

    @Override
    protected String getCenterTitle() {
        return "设置解锁图案";
    }
}
