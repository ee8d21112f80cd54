/*
 * Shared helpers for the Robolectric tests. startApi runs a fresh ApiServer for each test, always
 * on the same port. It also resets the location and account the app keeps statically. giveLocation
 * grants location permissions and sets a GPS fix. next launches whatever activity the app started.
 * waitUntil pumps the main looper in real time, while advance moves its fake clock.
 */
package com.loopeer.android.apps.chargeshare;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.loopeer.android.apps.chargeshare.network.RetrofitClient;
import com.loopeer.android.apps.chargeshare.util.AccountStore;
import com.loopeer.android.apps.chargeshare.util.LocationUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.api.ApiServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: a fresh API stand-in for each test (the app's base-URL setting points at it), the
 * device's location fix, and the screens the app opens one after another.
 */
public final class AppTestSupport {

    /** West Lake, Hangzhou: the stand-ins' chargers and places lie around it. */
    public static final double LATITUDE = 30.2741;
    public static final double LONGITUDE = 120.1551;

    /**
     * Static, so the server and its port outlive a single test. A port of 0 means no server has
     * started yet.
     */
    private static ApiServer server;
    private static int port;

    private AppTestSupport() {
    }

    /** Starts the API stand-in with empty state, on the port the app was pointed at first, and
     * clears what the app keeps in static fields (last location, account). */
    public static ApiServer startApi() throws IOException {
        // The old server is stopped first, so its port is free for the new one.
        if (server != null) server.stop();
        server = new ApiServer(RetrofitClient.APP_SECRET);
        server.start(port);
        // Only on the first start: the chosen port is kept, and the base-URL property is set once.
        // Later servers reuse that port, so the URL stays correct.
        if (port == 0) {
            port = Integer.parseInt(server.baseUrl().replaceAll(".*:(\\d+)/.*", "$1"));
            System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.baseUrl());
        }
        // Static state from the previous test would otherwise carry over.
        LocationUtils.setLastLocation(null);
        AccountStore.clearAccount();
        return server;
    }

    /** Grants the location permissions and gives the GPS provider a fix. */
    public static void giveLocation(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The activity the app started last, created and resumed as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() throws ClassNotFoundException {
        // Each call consumes one started intent, so successive calls return screens in launch
        // order.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start and resume. The cast to T is unchecked, so a wrong type fails
        // at the caller.
        return (T) Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper, letting real time pass for background work, until done holds. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Gives up after ten seconds. Each round runs the queued main-looper tasks, checks the
        // condition, then sleeps 20 ms so background threads can progress.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Lets the main looper's clock run on, for animations and timers. */
    public static void advance(long millis) {
        // Only the looper's clock moves; no real time passes. Background threads need waitUntil
        // instead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
