/*
 * Shows a web page with a toolbar, supplying the WebPage contract with the URL from the extra_url
 * intent extra and titling the toolbar from extra_title. The up arrow is enabled after creation
 * and closes the screen.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.fastui.web.WebPage;
import com.loopeer.android.apps.chargeshare.R;

public class InnerWebActivity extends ChargeShareBaseActivity implements WebPage {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inner_web);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onToolbarReady(Toolbar toolbar) {
        String title = getIntent().getStringExtra("extra_title");
        // Without an extra_title, the toolbar keeps its default title.
        if (title != null)
            toolbar.setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // The home case still reaches the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getUrl() {
        return getIntent().getStringExtra("extra_url");
    }

    @Override
    public void onPageTitle(String title) {

    }
}
