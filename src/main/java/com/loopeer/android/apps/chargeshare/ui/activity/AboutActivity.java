/*
 * Inflates activity_about through data binding. The base class makes the layout's toolbar the
 * action bar during setContentView and then calls onToolbarReady, which turns on the up arrow that
 * the base onOptionsItemSelected answers with finish.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.loopeer.android.apps.chargeshare.R;

/**
 * Shows the app icon and the version line; the binding fills both.
 */
public class AboutActivity extends ChargeShareBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_about);
    }

    @Override
    protected void onToolbarReady(Toolbar toolbar) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
