package com.loopeer.android.apps.chargeshare.ui.activity;

import android.view.animation.Interpolator;

/**
 * Shared stateless interpolator; MainActivity.access$3000 computes the output for each input
 * fraction.
 */
final class MainActivityInterpolator implements Interpolator {
    private static final MainActivityInterpolator instance = new MainActivityInterpolator();

    private MainActivityInterpolator() {
    }

    public static Interpolator getInstance() {
        return instance;
    }

    @Override
    public float getInterpolation(float f) {
        return MainActivity.easeInOut(f);
    }
}
