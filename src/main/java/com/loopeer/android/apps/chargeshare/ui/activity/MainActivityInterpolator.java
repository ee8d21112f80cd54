package com.loopeer.android.apps.chargeshare.ui.activity;

import android.view.animation.Interpolator;

import java.lang.invoke.LambdaForm$Hidden;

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
    @LambdaForm$Hidden
    public float getInterpolation(float f) {
        return MainActivity.access$3000(f);
    }
}
