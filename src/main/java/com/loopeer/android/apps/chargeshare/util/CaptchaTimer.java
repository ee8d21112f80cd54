/*
 * Turns a TextView into a 60-second resend countdown for the captcha button. startCountdown()
 * disables and greys the view at once; each one-second tick shows the remaining seconds, and
 * onFinish() re-enables the view, restores the send label and theme colour and clears counting.
 */
package com.loopeer.android.apps.chargeshare.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.loopeer.android.apps.chargeshare.R;

public class CaptchaTimer {

    private TextView textView;
    private Context context;
    private boolean counting;
    private CountDownTimer timer;

    public CaptchaTimer(TextView textView) {
        this.textView = textView;
        this.context = this.textView.getContext();
        this.counting = false;
        createTimer();
    }

    private void createTimer() {
        // One timer is built per instance and reused by every startCountdown() call.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 59400 ms left shows 59.
                textView.setText(context.getString(R.string.login_captcha_time_remain, millisUntilFinished / 1000));
                textView.setEnabled(false);
                textView.setTextColor(textView.getResources().getColor(R.color.text_color_secondary));
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText(context.getString(R.string.login_captcha_send));
                textView.setTextColor(textView.getResources().getColor(R.color.theme_primary));
                counting = false;
            }
        };
    }

    public void startCountdown() {
        timer.start();
        counting = true;
        textView.setEnabled(false);
        textView.setTextColor(textView.getResources().getColor(R.color.text_color_secondary));
    }

    /**
     * Stops the countdown, so it no longer updates the view.
     */
    public void cancel() {
        timer.cancel();
    }

    /**
     * True from startCountdown() until onFinish() runs.
     */
    public boolean isCounting() {
        return counting;
    }

}
