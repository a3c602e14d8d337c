/*
 * Verifies a drawn pattern by comparing its SHA-1 string with the one that UnionAuthManager holds.
 * A correct pattern resets the failure count, closes the page and reports onAuthSuccess then
 * onAuthEnd. A wrong one marks the pattern as wrong, records the failure and shows the remaining
 * tries or the lock time. While UnionAuthManager reports a lock, drawn patterns are neither
 * checked nor counted. The "other method" link opens the SMS page and forwards its events, and SMS
 * success counts as a correct pattern.
 */
package com.welronia.general.commonbiz.safeauth;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welronia.general.commonbiz.R;
import com.welronia.general.commonbiz.mvvm.view.BaseActivity;

import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;

public class LockPatternCheckFragment extends LockPatternBaseFragment
        implements PatternView.OnPatternListener {

    /**
     * Assigned only by the launch methods and used without null checks.
     */
    protected GestureAuthCallback callback;

    private void recordFailure() {
        // addFailure counts this wrong pattern; onFirstFailure fires only when that makes the
        // count exactly 1.
        if (UnionAuthManager.getInstance().addFailure() == 1) {
            UnionAuthManager.getInstance().onFirstFailure();
        }
    }

    /**
     * Remaining tries are 5 minus getWrongCount, so a count of 2 shows three chances left. When
     * locked, the text uses getLockMinutes instead.
     */
    private void showErrorMessage() {
        if (UnionAuthManager.getInstance().isLocked()) {
            messageText.setText("错误次数过多,请" + UnionAuthManager.getInstance().getLockMinutes() + "分钟后再试");
        } else {
            int wrongCount = UnionAuthManager.getInstance().getWrongCount();
            messageText.setText("图案绘制错误，还剩" + (5 - wrongCount) + "次机会");
        }
    }


    /**
     * After changing the colour and display mode, it passes the current message text through
     * ViewTextHelper again.
     */
    private void showWrongPatternState() {
        int color = getResources().getColor(R.color.colorAccentDark);
        messageText.setTextColor(color);
        patternView.setDisplayMode(PatternView.DisplayMode.Wrong);
        ViewTextHelper.update(messageText, messageText.getText());
    }

    public static void launch(BaseActivity activity, GestureAuthCallback callback) {
        LockPatternCheckFragment fragment = new LockPatternCheckFragment();
        // The callback must be set before onAuthStart and before the page starts, because every
        // handler here dereferences it.
        fragment.callback = callback;
        fragment.callback.onAuthStart();
        activity.start(fragment);
    }

    @Override
    protected void onTitleBackClick() {
        callback.onAuthCancel();
        callback.onAuthEnd();
        super.onTitleBackClick();
    }

    /**
     * Every SMS page event is forwarded to this page's callback except success. Success goes
     * through onPatternVerified, which resets failures and also pops this page.
     */
    protected void startMobileVerify() {
        LockMobileMsgCheckFragment.launch((BaseActivity) getActivity(), new GestureAuthCallback() {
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
                callback.onAuthEnd();
            }

            @Override
            public void onAuthStart() {
                callback.onAuthStart();
            }

            @Override
            public void onAuthCancel() {
                callback.onAuthCancel();
            }
        });
    }

    /**
     * Used by the left button. It reports cancel, then end, then closes the page.
     */
    protected void cancelOnBack(){
        callback.onAuthCancel();
        callback.onAuthEnd();
        pop();
    }

    protected void onPatternVerified(){
        // Failures are reset before the page closes, and onAuthSuccess always comes before onAuthEnd.
        UnionAuthManager.getInstance().resetFailures();
        pop();
        callback.onAuthSuccess();
        callback.onAuthEnd();
    }

    /**
     * showErrorMessage runs after recordFailure, so the message uses the updated failure state.
     */
    protected void onPatternWrong(){
        showWrongPatternState();
        recordFailure();
        showErrorMessage();
    }

    /**
     * The button container is hidden, so the left and right buttons set up below are not shown. A
     * locked manager shows the wrong state and lock message as soon as the page opens. With no
     * stored pattern, failures are reset.
     */
    @Override
    public void initContentView(View view) {
        super.initContentView(view);

        setFragmentAnimator(new DefaultVerticalAnimator());

        buttonContainer.setVisibility(View.GONE);
        messageText.setText(R.string.pl_draw_pattern_to_unlock);

        patternView.setInStealthMode(false);
        patternView.setOnPatternListener(this);

        leftButton.setText(R.string.pl_cancel);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelOnBack();
            }
        });

        rightButton.setText(R.string.pl_forgot_pattern);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onForgotPattern();
            }
        });

        ViewTextHelper.update(messageText, messageText.getText());

        TextView otherTxt = findView(R.id.otherLockStyleTv);
        otherTxt.setText("忘记手势？");

        if (UnionAuthManager.getInstance().isLocked()) {
            showWrongPatternState();
            showErrorMessage();
        } else if (!UnionAuthManager.getInstance().hasPattern()) {
            UnionAuthManager.getInstance().resetFailures();
        }
    }

    @Override
    public void onLoadServiceReady() {
        super.onLoadServiceReady();
        findView(R.id.otherLockStyleTv).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startMobileVerify();
                    }
                });
    }

    @Override
    public boolean onBackPressedSupport() {
        callback.onAuthCancel();
        callback.onAuthEnd();
        return super.onBackPressedSupport();
    }

    /**
     * Empty hook, so the right button does nothing unless a subclass overrides this.
     */
    protected void onForgotPattern(){

    }

    /**
     * Cancelling the pending clear keeps a new stroke from being wiped partway through. Switching
     * to Correct mode removes the wrong-pattern look from the last attempt.
     */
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

    /**
     * The clear is scheduled in every branch, including while locked and after a correct pattern
     * has closed the page.
     */
    @Override
    public void onPatternDetected(List<PatternView.Cell> pattern) {
        if (!UnionAuthManager.getInstance().isLocked()) {
            if (isPatternCorrect(pattern)) {
                onPatternVerified();
            } else {
                onPatternWrong();
            }
        }
        postClearPattern();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lockcheck;
    }

    protected boolean isPatternCorrect(List<PatternView.Cell> pattern) {
        return TextUtils.equals(
                PatternUtils.patternToSha1String(pattern),
                UnionAuthManager.getInstance().getPatternSha1());
    }

    @Override
    protected boolean showsTitleBar() {
        return true;
    }

    @Override
    protected String getCenterTitle() {
        return "验证解锁图案";
    }
}
