package com.loopeer.android.apps.chargeshare;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.databinding.DataBindingUtil;
import android.support.design.widget.NavigationView;

import com.amap.api.maps.MapView;
import com.loopeer.android.apps.chargeshare.binding.NavHeaderBinding;
import com.loopeer.android.apps.chargeshare.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.api.ApiServer;

/**
 * The README's start command (not a test: surefire's default names leave it out): starts the API
 * stand-in and points the app at it, gives the device a location fix and the location permission,
 * launches the manifest's launcher activity under Robolectric, lets the splash timer run and prints
 * the screen that opens and what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = AppTestSupport.startApi();
        System.out.println("API stand-in: " + server.baseUrl());
        AppTestSupport.giveLocation(AppTestSupport.LATITUDE, AppTestSupport.LONGITUDE);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through create, start and resume, so the splash timer is
        // posted before the wait below.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        System.out.println("Launched " + splash.getClass().getSimpleName());
        // Blocks until the splash calls finish, which happens when its timer runs.
        AppTestSupport.waitUntil(splash::isFinishing);
        AppCompatActivity main = AppTestSupport.next();
        MapView map = main.findViewById(R.id.map);
        // The marker count is waited on, then the clock is moved 2000 ms and it is waited on
        // again. This way the count printed below is read after any work due in that span has run,
        // while the map still holds more than two markers.
        AppTestSupport.waitUntil(() -> map.getMap().getMarkers().size() > 2);
        AppTestSupport.advance(2000);
        AppTestSupport.waitUntil(() -> map.getMap().getMarkers().size() > 2);
        System.out.println("Opened " + main.getClass().getSimpleName() + ", toolbar: " + main.getSupportActionBar().getTitle());
        System.out.println("Camera at " + map.getMap().getCameraPosition().target);
        System.out.println("Markers on the map: " + map.getMap().getMarkers().size()
                + " (chargers nearby, the current location and me)");
        NavigationView nav = main.findViewById(R.id.nav);
        // Reads the data binding attached to the drawer's first header view to print its login
        // button text.
        NavHeaderBinding header = DataBindingUtil.getBinding(nav.getHeaderView(0));
        System.out.println("Drawer header button: " + header.loginButton.getText());
        server.stop();
    }
}
