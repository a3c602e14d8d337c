/*
 * Base page for the pattern screens. It binds the message text, the pattern grid and the two
 * buttons from the layout. Delayed work runs as two Runnables posted on patternView, one to clear
 * the drawn pattern and one to click the right button, each after 1000 ms. loadData caches the
 * minimum cell count, which subclasses can override.
 */
package com.welronia.general.commonbiz.safeauth;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welronia.general.commonbiz.R;
import com.welronia.general.commonbiz.mvvm.view.BaseFragment;

import me.zhanghai.android.patternlock.PatternView;

public class LockPatternBaseFragment extends BaseFragment {
    protected TextView messageText;
    protected PatternView patternView;
    protected LinearLayout buttonContainer;
    protected Button leftButton;
    protected Button rightButton;

    /**
     * Stays 0 until loadData runs.
     */
    protected int minCellCount;

    /**
     * A single shared instance, so that removeCallbacks can find and drop the pending post.
     */
    private final Runnable clearPatternTask = new Runnable() {
        @Override
        public void run() {
            patternView.clearPattern();
        }
    };

    /**
     * Removing the pending clear first leaves at most one clear queued, so each call restarts the
     * 1000 ms delay.
     */
    protected void postClearPattern() {
        cancelClearPattern();
        patternView.postDelayed(clearPatternTask, 1000);
    }

    /**
     * Drops a pending clear, then schedules a right-button click 1000 ms later.
     */
    protected void postClickRightButton() {
        cancelPendingClear();

        patternView.postDelayed(clickRightTask, 1000);
    }

    private final Runnable clickRightTask = new Runnable() {
        @Override
        public void run() {
            rightButton.performClick();
        }
    };

    protected void cancelClearPattern() {
        patternView.removeCallbacks(clearPatternTask);
    }

    /**
     * Removes the same clear task as cancelClearPattern.
     */
    protected void cancelPendingClear() {
        patternView.removeCallbacks(clearPatternTask);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pl_base_pattern_activity;
    }

    @Override
    public void initContentView(View view) {
        messageText = findView(R.id.pl_message_text);
        patternView = findView(R.id.pl_pattern);
        buttonContainer = findView(R.id.pl_button_container);
        leftButton = findView(R.id.pl_left_button);
        rightButton = findView(R.id.pl_right_button);
    }

    @Override
    public void loadData() {
        // minCellCount takes whatever getMinCellCount returns, which is 4 unless a subclass
        // overrides it.
        minCellCount = getMinCellCount();
    }

    @Override
    protected int getBackStyle() {
        return 2;
    }

    protected int getMinCellCount(){
        return 4;
    }
}
