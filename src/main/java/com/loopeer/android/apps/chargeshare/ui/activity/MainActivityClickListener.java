package com.loopeer.android.apps.chargeshare.ui.activity;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Shared stateless click listener; every click is passed straight to MainActivity.handleClick.
 */
final class MainActivityClickListener implements View.OnClickListener {
    private static final MainActivityClickListener instance = new MainActivityClickListener();

    private MainActivityClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(View view) {
        MainActivity.handleClick(view);
    }
}
