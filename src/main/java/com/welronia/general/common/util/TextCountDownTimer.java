/*
 * Wraps Android's CountDownTimer around one TextView and an optional listener: ticks show whole
 * seconds and disable the view, finishing re-enables it, and unRegister cancels and detaches so no
 * later tick touches the view. Without autoStart the caller must call start().
 */
package com.welronia.general.common.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.welronia.general.common.interfaces.OnDoIntListener;

/**
 * Countdown of a "get code" button: disabled with the seconds left while running, then enabled
 * with the retry text.
 */
public class TextCountDownTimer extends CountDownTimer {
    private TextView textView;
    private final String idleText;
    private final String retryText;
    private OnDoIntListener tickListener;

    /**
     * @param tickListener optional, gets the seconds left on each tick
     * @param autoStart    start at once instead of on start()
     */
    public TextCountDownTimer(Context context, long millisInFuture, long countDownInterval, TextView textView,
                              String idleText, String retryText, OnDoIntListener tickListener, boolean autoStart) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.idleText = idleText;
        this.retryText = retryText;
        this.tickListener = tickListener;
        if (autoStart) {
            start();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up so the label never shows 0s while time remains: 59,980 ms gives (59,980 + 999)
        // / 1000 = 60, and 1,200 ms gives 2.
        int seconds = (int) ((millisUntilFinished + 999) / 1000);
        if (textView != null) {
            textView.setEnabled(false);
            textView.setText(seconds + "s");
        }
        if (tickListener != null) {
            tickListener.doSomething(seconds);
        }
    }

    @Override
    public void onFinish() {
        if (textView != null) {
            textView.setEnabled(true);
            // idleText is shown only by unRegister; a natural finish shows retryText.
            textView.setText(retryText);
        }
    }

    /**
     * Stops the countdown, puts the button back to its idle text and drops the references.
     */
    public void unRegister() {
        cancel();
        if (textView != null) {
            textView.setEnabled(true);
            textView.setText(idleText);
        }
        // Nulling both means this timer no longer holds the view or the listener after it is
        // stopped.
        textView = null;
        tickListener = null;
    }
}
