/*
 * Drives the main screen's map through touches on the map view, direct listener calls and fixes
 * given through AppTestSupport, then checks markers, camera, card and route. Every marker carries
 * an Integer tag. ME and CURRENT are the negative tags of the centre marker and the fix marker,
 * and charger markers have tags of zero or more, which is how chargers() and marker() tell them
 * apart. start builds the activity and caches its binding, card and map, so it must run before any
 * helper that reads them. With a location it waits in settle until the loads and the me-marker
 * jump are over.
 */
package com.loopeer.android.apps.chargeshare;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.loopeer.android.apps.chargeshare.binding.ActivityMainBinding;
import com.loopeer.android.apps.chargeshare.binding.CardChargerInfoBinding;
import com.loopeer.android.apps.chargeshare.model.ChargePoint;
import com.loopeer.android.apps.chargeshare.ui.activity.MainActivity;
import com.loopeer.android.apps.chargeshare.util.LocationUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's map, as the app starts it, with taps on the map view and the card. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
    static final int ME = -233;
    static final int CURRENT = -2333;
    /** The API stand-in's online chargers around West Lake. */
    static final int SEEDED_ONLINE = 4;
    /**
     * The fix every located test starts from; the screen centres the camera and the CURRENT marker
     * on it.
     */
    static final LatLng FIX = new LatLng(AppTestSupport.LATITUDE, AppTestSupport.LONGITUDE);

    MainActivity activity;
    ActivityMainBinding binding;
    CardChargerInfoBinding card;
    AMap map;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startApi();
    }

    /** Starts the main screen; with a location, lets the fix, camera move, me-marker jump and reloads settle. */
    void start(boolean located) throws Exception {
        if (located) AppTestSupport.giveLocation(FIX.latitude, FIX.longitude);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        binding = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        card = binding.cardChargerInfo;
        map = binding.map.getMap();
        if (located) settle();
    }

    void settle() throws Exception {
        // The first wait sees the load that follows the fix. Advancing 1600 ms lets the camera
        // move and the me-marker jump finish, and the second wait sees the reload that follows
        // them complete.
        AppTestSupport.waitUntil(() -> chargers().size() == SEEDED_ONLINE);
        AppTestSupport.advance(1600);
        AppTestSupport.waitUntil(() -> chargers().size() == SEEDED_ONLINE);
    }

    List<Marker> chargers() {
        List<Marker> found = new ArrayList<>();
        // Every marker must carry an Integer tag or the cast fails; tags of zero or more mark
        // chargers.
        for (Marker marker : map.getMarkers()) if ((Integer) marker.getObject() >= 0) found.add(marker);
        return found;
    }

    Marker marker(int tag) {
        for (Marker marker : map.getMarkers()) if ((Integer) marker.getObject() == tag) return marker;
        // Fails with the tag in the message instead of returning null.
        throw new AssertionError("no marker " + tag);
    }

    /** A finger down and up on the map view, a little above the point (icons stand on their anchor). */
    void tap(Point point) {
        long now = SystemClock.uptimeMillis();
        // Down and up at the same spot 50 ms apart read as a tap. advance(0) then runs the work
        // the tap posted to the main looper.
        binding.map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y - 3, 0));
        binding.map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x, point.y - 3, 0));
        AppTestSupport.advance(0);
    }

    void tap(Marker marker) {
        // Projects the marker's position to screen pixels with the current camera, so the tap
        // follows any camera move.
        tap(map.getProjection().toScreenLocation(marker.getPosition()));
    }

    boolean cardUp() {
        // The card counts as up only when it is visible and fully slid in; during its animation
        // the translation is nonzero.
        return card.getRoot().getVisibility() == View.VISIBLE && card.getRoot().getTranslationY() == 0;
    }

    @Test
    public void locatesAndShowsOneMarkerPerNearbyCharger() throws Exception {
        start(true);
        // After settling, the fix marker and the camera target are both on FIX at zoom 15, with
        // one marker per online charger.
        assertEquals(FIX, marker(CURRENT).getPosition());
        assertEquals(FIX, map.getCameraPosition().target);
        assertEquals(15, map.getCameraPosition().zoom, 0);
        assertEquals(SEEDED_ONLINE, chargers().size());
        // The me marker stands on the map's centre, over the fix.
        assertEquals(new Point(binding.map.getWidth() / 2, binding.map.getHeight() / 2), marker(ME).getPinnedPixel());
    }

    @Test
    public void deniedLocationPermissionClosesTheScreen() throws Exception {
        start(false);
        // Without a fix, the screen asks for location permissions, and denying every one of them
        // must finish it.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gpsOffOffersTheLocationSettings() throws Exception {
        AppTestSupport.giveLocation(FIX.latitude, FIX.longitude);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // A fix exists but GPS is off. Instead of locating, the screen shows a dialog whose
        // positive button opens the system location settings.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        start(false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.advance(0);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void pickingAChargerShowsItsCardAndWalkingRoute() throws Exception {
        start(true);
        Marker charger = chargers().get(0); // the nearest: 断桥旁咖啡馆, 1 yuan, iPhone and Android
        tap(charger);
        // One second covers the icon change, the card sliding up and the walking route arriving.
        AppTestSupport.advance(1000);
        assertEquals(R.drawable.ic_locate_marker_charge_2, charger.getIcons().get(0).getResourceId());
        assertTrue(cardUp());
        assertEquals("1元", card.priceText.getText().toString());
        assertEquals("杭州市西湖区北山街断桥旁咖啡馆", card.location.getText().toString());
        assertEquals(View.VISIBLE, card.iphoneIcon.getVisibility());
        assertEquals(View.VISIBLE, card.androidIcon.getVisibility());
        // The distance is a positive whole number of metres with no leading zero, which is how
        // formatDistance prints values under 1 km.
        assertTrue(card.distanceText.getText().toString().matches("[1-9]\\d*m"));
        assertEquals(1, map.getPolylines().size());
        // The route passes through the charger's position, so it leads to the picked charger.
        assertTrue(map.getPolylines().get(0).getPoints().contains(charger.getPosition()));

        // A tap near the corner lands on bare map and hides the card within 300 ms.
        tap(new Point(5, 5));
        AppTestSupport.advance(300);
        assertEquals(View.GONE, card.getRoot().getVisibility());
    }

    @Test
    public void meMarkerAndRelocateHideTheCardAndReloadAroundTheNewCentre() throws Exception {
        start(true);
        tap(chargers().get(1)); // 湖滨银泰: iPhone only
        AppTestSupport.advance(1000);
        assertTrue(cardUp());
        assertEquals(View.GONE, card.androidIcon.getVisibility());
        Marker me = marker(ME);
        LatLng mePosition = me.getPosition();
        // The me marker's position differs from the camera target here, so tapping it is a real
        // camera move.
        assertNotEquals(mePosition, map.getCameraPosition().target);
        List<Marker> before = chargers();

        tap(me);
        AppTestSupport.advance(1000);
        // Tapping the me marker moves the camera to it, hides the card and clears the route.
        assertEquals(mePosition, map.getCameraPosition().target);
        assertEquals(View.GONE, card.getRoot().getVisibility());
        assertTrue(map.getPolylines().isEmpty());
        // The jump: the me marker rises, lands back on the centre, then the chargers reload.
        int centreY = binding.map.getHeight() / 2;
        // 200 ms into the jump the marker sits above the centre line (smaller y), and at 620 ms it
        // is back on it.
        AppTestSupport.advance(200);
        assertTrue(me.getPinnedPixel().y < centreY);
        AppTestSupport.advance(420);
        assertEquals(centreY, me.getPinnedPixel().y);
        // The reload replaces the charger markers, so the first charger marker must be an object
        // that was not in the earlier list.
        AppTestSupport.waitUntil(() -> chargers().size() == SEEDED_ONLINE && !before.contains(chargers().get(0)));

        tap(chargers().get(0));
        AppTestSupport.advance(1000);
        assertTrue(cardUp());
        // After relocating to this position, a charger marker stands on it. The wait uses that to
        // know the load around the new fix is done.
        LatLng moved = new LatLng(30.2790, 120.1620);
        AppTestSupport.giveLocation(moved.latitude, moved.longitude);
        activity.findViewById(R.id.reLocate).performClick();
        AppTestSupport.advance(0); // the fix: chargers load around it, nearest first
        AppTestSupport.waitUntil(() -> chargers().size() == SEEDED_ONLINE && moved.equals(chargers().get(0).getPosition()));
        AppTestSupport.advance(1000);
        // Relocating hides the card and moves both the fix marker and the camera to the new fix.
        assertEquals(View.GONE, card.getRoot().getVisibility());
        assertEquals(moved, marker(CURRENT).getPosition());
        assertEquals(moved, map.getCameraPosition().target);
    }

    @Test
    public void deviceIconsShowTheirTipAndGetTheirBackgroundBackOnDismiss() throws Exception {
        start(true);
        tap(chargers().get(0));
        AppTestSupport.advance(1000);
        int[] tips = {R.string.tip_ios, R.string.tip_android};
        View[] icons = {card.iphoneIcon, card.androidIcon};
        // Both device icons go through the same steps. A click shows the matching tip popup and
        // tints the icon with the accent colour, and dismissing the popup restores the tip
        // background colour.
        for (int i = 0; i < 2; i++) {
            icons[i].performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            assertEquals(activity.getString(tips[i]), ((TextView) popup.getContentView()).getText().toString());
            assertEquals(activity.getResources().getColor(R.color.theme_accent), ((ColorDrawable) icons[i].getBackground()).getColor());
            // A touch outside the popup dismisses it.
            long now = SystemClock.uptimeMillis();
            // The outside touch reaches the popup as ACTION_OUTSIDE, dispatched to the root view
            // of the popup's content.
            popup.getContentView().getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
            assertFalse(popup.isShowing());
            assertEquals(activity.getResources().getColor(R.color.tip_icon_bg_color), ((ColorDrawable) icons[i].getBackground()).getColor());
        }
    }

    @Test
    public void markerTapsOnTheCurrentMarkerOrTheShownChargerChangeNothing() throws Exception {
        start(true);
        // onMarkerClick consumes the tap by returning true. On the fix marker it changes neither
        // the camera, the card nor the route.
        assertTrue(activity.onMarkerClick(marker(CURRENT)));
        AppTestSupport.advance(1000);
        assertEquals(FIX, map.getCameraPosition().target);
        assertEquals(View.GONE, card.getRoot().getVisibility());
        assertTrue(map.getPolylines().isEmpty());

        Marker charger = chargers().get(0);
        tap(charger);
        AppTestSupport.advance(1000);
        Object route = map.getPolylines().get(0);
        // Clicking the charger that is already shown keeps the very same route object, and the
        // card stays up.
        assertTrue(activity.onMarkerClick(charger));
        AppTestSupport.advance(1000);
        assertTrue(cardUp());
        assertEquals(Collections.singletonList(route), map.getPolylines());
        // Once a map tap has hidden its card, the same charger shows it again.
        tap(new Point(5, 5));
        AppTestSupport.advance(300);
        tap(charger);
        AppTestSupport.advance(1000);
        assertTrue(cardUp());
        assertEquals(R.drawable.ic_locate_marker_charge_2, charger.getIcons().get(0).getResourceId());
    }

    @Test
    public void overlappingReloadsLeaveOneMarkerPerCharger() throws Exception {
        start(true);
        // Two fixes in a row start two loads whose answers can overlap; the second fix returns to
        // FIX.
        for (LatLng fix : Arrays.asList(new LatLng(30.2790, 120.1620), FIX)) {
            AMapLocation location = new AMapLocation(LocationManager.GPS_PROVIDER);
            location.setLatitude(fix.latitude);
            location.setLongitude(fix.longitude);
            activity.onLocationChanged(location);
        }
        AppTestSupport.waitUntil(() -> chargers().size() >= SEEDED_ONLINE);
        // Once the first load has drawn its markers, this pause gives the other load's answer time
        // to arrive. The final count must still be one marker per charger, with no duplicates.
        Thread.sleep(1000); // the other reload's answer
        AppTestSupport.waitUntil(() -> true);
        assertEquals(SEEDED_ONLINE, chargers().size());
    }

    @Test
    public void theCardSlidesUpOnceAndDownOnce() throws Exception {
        start(true);
        // At rest the card is moved down by info_card_trans_y pixels.
        float down = activity.getResources().getDimensionPixelSize(R.dimen.info_card_trans_y);
        assertEquals(down, card.getRoot().getTranslationY(), 0);
        tap(chargers().get(0));
        AppTestSupport.advance(300);
        // Picking a second charger while the first card is up updates the card where it is: it
        // stays up and shows the second charger's price.
        tap(chargers().get(1));
        AppTestSupport.advance(300);
        assertTrue(cardUp());
        assertEquals("1.5元", card.priceText.getText().toString());
        tap(new Point(5, 5));
        AppTestSupport.advance(300);
        // A second bare-map tap with the card already down must leave it at the rest translation,
        // not slide it further.
        tap(new Point(5, 5));
        AppTestSupport.advance(300);
        assertEquals(down, card.getRoot().getTranslationY(), 0);
        assertEquals(View.GONE, card.getRoot().getVisibility());
    }

    @Test
    public void chargerTextsAndDistances() {
        ChargePoint point = new ChargePoint();
        assertFalse(point.hasIphoneType() || point.hasAndroidType());
        // Device type id 1 marks iPhone and 2 marks Android, in any order within the array.
        point.deviceTypeIds = new Integer[]{2};
        assertFalse(point.hasIphoneType());
        assertTrue(point.hasAndroidType());
        point.deviceTypeIds = new Integer[]{2, 1};
        assertTrue(point.hasIphoneType());
        // Price is stored in hundredths and printed without trailing zeros: 1500 gives 15元 and
        // 1520 gives 15.2元.
        point.price = 1500;
        assertEquals("15元", point.getPriceStr());
        point.price = 1520;
        assertEquals("15.2元", point.getPriceStr());
        // The address parts are joined with no separator and a missing part is left out, so with
        // neither part set the result is empty.
        assertEquals("", point.getWholeLocation());
        point.address = "南山路";
        assertEquals("南山路", point.getWholeLocation());
        assertEquals("南山路", point.getAddressInfo());
        point.addressDetail = "8号";
        assertEquals("南山路8号", point.getWholeLocation());
        assertEquals("南山路8号", point.getAddressInfo());
        // Under 1000 m the distance is rounded to whole metres. From 1000 m it is shown in
        // kilometres with two decimals, so 1234 gives 1.23km.
        assertEquals("850m", LocationUtils.formatDistance(850.4));
        assertEquals("1.00km", LocationUtils.formatDistance(1000));
        assertEquals("1.23km", LocationUtils.formatDistance(1234));
    }

    @Test
    public void meMarkerJumpCurveRisesToHalfAndLandsBack() throws Exception {
        // easeInOut is private, so the test reaches it by reflection. invoke with a null receiver
        // only works because the method is static.
        Method ease = MainActivity.class.getDeclaredMethod("easeInOut", float.class);
        ease.setAccessible(true);
        // Input and expected output pairs: the curve rises to 0.5 at the midpoint and returns to 0
        // at 1, which is the marker's rise and landing. The 0.001 tolerance covers the rounded
        // 0.067.
        float[][] values = {{0, 0}, {0.25f, 0.375f}, {0.5f, 0.5f}, {0.75f, 0.067f}, {1, 0}};
        for (float[] value : values) assertEquals(value[1], (Float) ease.invoke(null, value[0]), 0.001);
    }
}
