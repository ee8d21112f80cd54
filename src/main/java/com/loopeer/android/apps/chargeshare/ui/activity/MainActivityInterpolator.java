/*
 * Adapts MainActivity.easeInOut to Android's Interpolator interface through one shared instance,
 * returning easeInOut's result for each animation fraction unchanged.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import android.view.animation.Interpolator;

/**
 * Shared stateless interpolator; MainActivity.easeInOut computes the output for each input
 * fraction.
 */
final class MainActivityInterpolator implements Interpolator {
    /**
     * No state is held, so one instance serves every animation.
     */
    private static final MainActivityInterpolator instance = new MainActivityInterpolator();

    private MainActivityInterpolator() {
    }

    public static Interpolator getInstance() {
        return instance;
    }

    @Override
    public float getInterpolation(float input) {
        return MainActivity.easeInOut(input);
    }
}
