/*
 * Shows the splash screen for one second, then opens the main screen and finishes. The timer is
 * registered through registerSubscription, and its tick is delivered on the main thread, where
 * SplashTimerConsumer calls onTimerTick.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.loopeer.android.apps.chargeshare.ActivityNavigator;
import com.loopeer.android.apps.chargeshare.util.FirstLaunchPrefs;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends ChargeShareBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkFirstLaunch();
        registerSubscription(Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(SplashTimerConsumer.create(this))
                .subscribe());
    }

    /**
     * The tick value is ignored; only its arrival matters.
     */
    void onTimerTick(Long aLong) throws Exception {
        goToMain();
    }

    private void checkFirstLaunch() {
        // Clears the first-launch flag on the first run, so later launches read it as false.
        if (FirstLaunchPrefs.isFirstLaunch(this)) {
            FirstLaunchPrefs.setFirstLaunch(this, false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sets fade animations for the transition as this screen leaves.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void goToMain() {
        ActivityNavigator.startMain(this);
        finish();
    }
}
