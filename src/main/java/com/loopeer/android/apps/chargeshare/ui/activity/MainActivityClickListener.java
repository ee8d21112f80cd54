package com.loopeer.android.apps.chargeshare.ui.activity;

import android.view.View;

/**
 * Shared stateless click listener; every click is passed straight to MainActivity.onLoginClick.
 */
final class MainActivityClickListener implements View.OnClickListener {
    private static final MainActivityClickListener instance = new MainActivityClickListener();

    private MainActivityClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(View view) {
        MainActivity.onLoginClick(view);
    }
}
