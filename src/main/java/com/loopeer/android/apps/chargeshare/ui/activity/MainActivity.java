/*
 * Runs the home screen: a map with a navigation drawer, a "me" marker pinned to the camera centre,
 * markers for nearby supplies, a bottom info card and a walking route to the chosen supply. A
 * one-shot location fix, or the end of the me marker's jump animation, sets currentLatLng and
 * reloads nearby supplies. Each supply marker is tagged with its index in the supplies list.
 * cameraState records what last moved the camera, so onCameraChangeFinish can choose whether to
 * re-pin and jump the me marker. cardHidden tracks the card animation, so showing and hiding each
 * start only from the opposite state.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.laputapp.rx.RxBus;
import com.loopeer.android.apps.chargeshare.ActivityNavigator;
import com.loopeer.android.apps.chargeshare.R;
import com.loopeer.android.apps.chargeshare.analytics.Analytics;
import com.loopeer.android.apps.chargeshare.network.RxUtils;
import com.loopeer.android.apps.chargeshare.api.ChargerService;
import com.loopeer.android.apps.chargeshare.binding.ActivityMainBinding;
import com.loopeer.android.apps.chargeshare.binding.NavHeaderBinding;
import com.loopeer.android.apps.chargeshare.event.AccountChangedEvent;
import com.loopeer.android.apps.chargeshare.model.ChargePoint;
import com.loopeer.android.apps.chargeshare.model.type.DocumentType;
import com.loopeer.android.apps.chargeshare.ui.popup.TipPopup;
import com.loopeer.android.apps.chargeshare.util.AccountStore;
import com.loopeer.android.apps.chargeshare.util.LocationUtils;
import com.loopeer.android.apps.chargeshare.util.ToastUtils;
import com.loopeer.android.librarys.imagegroupview.utils.DisplayUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The activity is its own listener for drawer items, location fixes, camera moves, map and marker
 * taps, and route results; each is registered in the init methods called from onCreate.
 */
public class MainActivity extends ChargeShareBaseActivity implements NavigationView.OnNavigationItemSelectedListener,
        AMapLocationListener, AMap.OnCameraChangeListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener, RouteSearch.OnRouteSearchListener {

    private ActivityMainBinding binding;
    private NavHeaderBinding headerBinding;
    private ActionBarDrawerToggle drawerToggle;
    private AMap map;
    // What moved the camera last: 1 a selected supply, 2 the me marker, 3 a new location
    private AtomicReference<Integer> cameraState;
    private RouteSearch routeSearch;
    private RxPermissions permissions;
    private AtomicReference<Boolean> cardHidden;
    /**
     * Null until the first accepted fix or jump end. onResume keeps restarting location while it
     * is null. It is the centre of the nearby request and the start of walking-route queries.
     */
    private LatLng currentLatLng;
    private AMapLocationClient locationClient;
    /**
     * Replaced wholesale by showSupplies. A supply marker's tag is its index here, so this list
     * and supplyMarkers must always be rebuilt together.
     */
    private List<ChargePoint> supplies;
    private List<Marker> supplyMarkers;
    private ChargePoint selectedSupply;
    /**
     * Pixel offset that pushes the info card below its resting place; translationY 0 is the shown
     * position.
     */
    private float cardTransY;
    private Marker meMarker;
    private Marker currentMarker;
    /**
     * Shared icons, swapped on tap so that only the selected supply marker uses selectedIcon.
     */
    private BitmapDescriptor normalIcon;
    private BitmapDescriptor selectedIcon;
    /**
     * The supply marker whose card was last shown; onMarkerClick uses it to ignore repeat taps and
     * to restore the previous marker's icon.
     */
    private Marker selectedMarker;
    /**
     * At most one walking route is drawn; it is removed before a new one is added and when the
     * camera re-centres on the me marker.
     */
    private Polyline routeLine;
    private TipPopup tipPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        // The header view is bound separately because it lives inside the NavigationView, not in
        // the main layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        headerBinding = DataBindingUtil.bind(binding.navigationView.getHeaderView(0));
        // The map view needs each lifecycle call forwarded; this one must come before initMap asks
        // it for the map.
        binding.map.onCreate(savedInstanceState);
        // initFields runs before the other init steps because they use the icons, route search and
        // flags it creates.
        initFields();
        initDrawer();
        initMap();
        initLocation();
        initTipPopup();
        subscribeUserEvent();
        // Asking for permission last means a granted result restarts the client that initLocation
        // has already configured.
        requestPermissions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.map.onResume();
        // Retries locating on each return to the screen until a fix has been accepted.
        if (currentLatLng == null) startLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.map.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A popup still showing would outlive its window, so it is dismissed before the map and
        // location client are torn down.
        if (tipPopup.isShowing()) tipPopup.dismiss();
        binding.map.onDestroy();
        locationClient.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.map.onSaveInstanceState(outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_charge, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                drawerToggle.onOptionsItemSelected(item);
                break;
            case R.id.my_charge:
                // Without a stored last fix the charge pages are not opened; a toast says locating
                // is still in progress.
                if (LocationUtils.getLastLocation() == null) {
                    ToastUtils.showToast(R.string.toaster_locating);
                } else {
                    // Logged-in users with a charger open its offer page, logged-in users without
                    // one open an empty editor, and guests go to login.
                    if (AccountStore.hasAccount()) {
                        if (AccountStore.getAccount().charger != null) {
                            ActivityNavigator.startChargeOffer(MainActivity.this, AccountStore.getAccount().charger);
                            Analytics.trackWithParams("Home_MyShare_Released_Click", new Pair<String, String>("User_ID", AccountStore.getAccount().id));
                        } else {
                            ActivityNavigator.startEditChargeOffer(MainActivity.this,null);
                            Analytics.trackWithParams("Home_MyShare_UnReleased_Click", new Pair<String, String>("User_ID", AccountStore.getAccount().id));
                        }
                    } else {
                        ActivityNavigator.startLogin(MainActivity.this);
                    }
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and only leaves the screen when the drawer is shut.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START))
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        else
            super.onBackPressed();
    }

    private void initFields() {
        supplies = new ArrayList<>();
        cardTransY = getResources().getDimensionPixelSize(R.dimen.info_card_trans_y);
        supplyMarkers = new ArrayList<>();
        // -1 matches none of the states 1 to 3, so the first camera stop only runs the default
        // branch.
        cameraState = new AtomicReference<>(-1);
        cardHidden = new AtomicReference<>(true);
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        normalIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_locate_marker_charge);
        selectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_locate_marker_charge_2);
    }

    private void initDrawer() {
        // The header shows the account at start-up; later changes arrive through onUserChanged.
        headerBinding.setUser(AccountStore.getAccount());
        headerBinding.loginButton.setOnClickListener(MainActivity::onLoginClick);
        headerBinding.executePendingBindings();
        drawerToggle = new ActionBarDrawerToggle(this, binding.drawerLayout, binding.contentView.findViewById(R.id.toolbar), 0, 0);
        binding.drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        binding.drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                Analytics.track("Home_Sidebar_Click");
            }
        });
        // Logout is shown only while an account exists, so the analytics call in its handler can
        // read the account id.
        binding.navigationView.getMenu().findItem(R.id.nav_logout).setVisible(AccountStore.hasAccount());
        binding.navigationView.setNavigationItemSelectedListener(this);
        // The card starts pushed down by cardTransY. This matches cardHidden starting as true.
        binding.cardChargerInfo.getRoot().animate().translationYBy(cardTransY).start();
        binding.cardChargerInfo.getRoot().setOnClickListener(this::onSupplyCardClick);
    }

    /**
     * Static because it needs only the clicked view's context.
     */
    static void onLoginClick(View view) {
        ActivityNavigator.startLogin(view.getContext());
    }

    final void onSupplyCardClick(View view){
        // selectedSupply is set by selectSupply before the card slides up, so a tap on the card
        // opens the supply it shows.
        ActivityNavigator.startChargeDetail(view.getContext(),selectedSupply);
        Analytics.trackWithParams("Home_PowerSupply_Card_Click", new Pair<String, String>("PowerSupply_ID", selectedSupply.id));
    }

    private void initMap() {
        // The map is fetched only once, so calling initMap again keeps the existing instance.
        if (map == null)
            map = binding.map.getMap();
        map.getUiSettings().setZoomControlsEnabled(false);
        // Zoom 15 is reused by every later camera move to a point, so the scale stays the same
        // across moves.
        map.moveCamera(CameraUpdateFactory.zoomTo(15));
        map.setMyLocationEnabled(false);
        map.setOnMarkerClickListener(this);
        // The me marker is first created once the map has loaded, at the camera target.
        map.setOnMapLoadedListener(this::updateMeMarker);
        map.setOnCameraChangeListener(this);
        map.setOnMapClickListener(this);
    }

    private void initLocation() {
        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // One fix per start; startLocation must be called again for each new fix, as
        // onRelocateClick and onResume do.
        option.setOnceLocation(true);
        option.setNeedAddress(false);
        option.setSensorEnable(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
        startLocation();
    }

    private void initTipPopup() {
        tipPopup = new TipPopup(this);
        tipPopup.setListener(this::restoreTipIcon);
        binding.cardChargerInfo.iphoneIcon.setOnClickListener(this::onIphoneTipClick);
        binding.cardChargerInfo.androidIcon.setOnClickListener(this::onAndroidTipClick);
    }

    /**
     * Positions 0 and 1 match the values passed to tipPopup.show by the iPhone and Android
     * handlers; any other position changes nothing.
     */
    void restoreTipIcon(int position) {
        switch (position) {
            case 0:
                binding.cardChargerInfo.iphoneIcon.setBackground(new ColorDrawable(getResources().getColor(R.color.tip_icon_bg_color)));
                break;
            case 1:
                binding.cardChargerInfo.androidIcon.setBackground(new ColorDrawable(getResources().getColor(R.color.tip_icon_bg_color)));
                break;
        }
    }

    final void onIphoneTipClick(View v) {
        // Only one tip can show at a time; the tapped icon keeps the accent background until
        // restoreTipIcon resets it.
        if (!tipPopup.isShowing()) {
            tipPopup.show(v, 0);
            v.setBackground(new ColorDrawable(getResources().getColor(R.color.theme_accent)));
        }
    }

    void onAndroidTipClick(View v) {
        if (!tipPopup.isShowing()) {
            tipPopup.show(v, 1);
            v.setBackground(new ColorDrawable(getResources().getColor(R.color.theme_accent)));
        }
    }

    /**
     * The card is hidden first so the new fix starts from a clear screen.
     */
    public void onRelocateClick(View view) {
        hideSupplyCard();
        startLocation();
    }

    private void startLocation() {
        // Stopping a running client before starting it makes each call begin a fresh request.
        if (locationClient.isStarted()) locationClient.stopLocation();
        locationClient.startLocation();
    }

    private void subscribeUserEvent() {
        registerSubscription(RxBus.getInstance().toObservable(AccountChangedEvent.class)
                .doOnNext(this::onUserChanged)
                .subscribe());
    }

    void onUserChanged(AccountChangedEvent event) throws Exception {
        // Each account change refreshes both logout visibility and the header, as initDrawer does
        // at start-up.
        binding.navigationView.getMenu().findItem(R.id.nav_logout).setVisible(AccountStore.hasAccount());
        headerBinding.setUser(AccountStore.getAccount());
        headerBinding.executePendingBindings();
    }

    private void requestPermissions() {
        permissions = new RxPermissions(this);
        permissions
                .request(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(this::onPermissionResult);
    }

    void onPermissionResult(Boolean result) throws Exception {
        if (result) {
            // A granted result starts a new fix right away instead of waiting for onResume.
            startLocation();
            // With GPS off, a dialog offers the location settings; cancelling leaves locating to
            // the other providers.
            if (!LocationUtils.isGpsEnabled()) {
                new AlertDialog.Builder(this)
                        .setMessage(R.string.title_open_gps)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.open, this::onOpenGpsClick)
                        .show();
            }
        } else finish();
    }

    final void onOpenGpsClick(DialogInterface dialog, int which) {
        ActivityNavigator.startLocationSettings(this);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer is closed for every item, including ids that the switch below does not
        // handle.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START))
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        switch (item.getItemId()) {
            case R.id.nav_manual:
                ActivityNavigator.startInnerWeb(this, DocumentType.USE_INTRODUCTION);
                Analytics.track("Instructions_Click");
                break;
            case R.id.nav_policy:
                ActivityNavigator.startInnerWeb(this, DocumentType.USE_AGREEMENT);
                Analytics.track("UserAgreement_Click");
                break;
            case R.id.nav_feedback:
                ActivityNavigator.startFeedback(this);
                Analytics.track("Feedback_Click");
                break;
            case R.id.nav_about:
                ActivityNavigator.startAbout(this);
                Analytics.track("AboutUs_Click");
                break;
            case R.id.nav_logout:
                new AlertDialog.Builder(this)
                        .setMessage(R.string.msg_dialog_logout)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.confirm, MainActivity::onLogoutConfirm)
                        .show();
                Analytics.trackWithParams("SignOut_Click", new Pair<String, String>("User_ID", AccountStore.getAccount().id));
                break;
            default:
                return false;
        }
        return true;
    }

    static void onLogoutConfirm(DialogInterface dialog, int which) {
        // The id is read before clearAccount, while the account still exists.
        Analytics.trackWithParams("SignOut_Confirm_Click", new Pair<String, String>("User_ID", AccountStore.getAccount().id));
        AccountStore.clearAccount();
    }

    // Marker tags: -233 is the "me" marker, -2333 the current location marker, others index into supplies
    @Override
    public boolean onMarkerClick(Marker marker) {
        // The current-location marker is not interactive; returning true consumes the tap so
        // nothing else happens.
        if ((Integer) marker.getObject() == -2333) return true;
        // Tapping the already selected supply again does nothing while its card is up, so the
        // camera move and the walking route search are not repeated.
        if (selectedMarker != null && selectedMarker.equals(marker) && !cardHidden.get()) return true;
        if ((Integer) marker.getObject() == -233) {
            // State 2 makes the camera stop re-pin the me marker to the centre, jump it and reload
            // supplies there.
            cameraState.set(2);
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 15), 1000, null);
            hideSupplyCard();
        } else {
            cameraState.set(1);
            // The me marker is freed from its screen position so it stays on its coordinates while
            // the camera moves to the supply.
            unpinMeMarker();
            selectSupply((Integer) marker.getObject());
            // The camera frames both the supply and the me marker. Padding is 100 dp on the left,
            // right and top, and 164 dp at the bottom.
            LatLngBounds bounds = new LatLngBounds.Builder()
                    .include(marker.getPosition())
                    .include(meMarker.getPosition())
                    .build();
            map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds,
                            DisplayUtils.dpToPx(MainActivity.this, 100),
                            DisplayUtils.dpToPx(MainActivity.this, 100),
                            DisplayUtils.dpToPx(MainActivity.this, 100),
                            DisplayUtils.dpToPx(MainActivity.this, 64 + 100)),
                    1000,
                    null);
            marker.setIcon(selectedIcon);
            if (selectedMarker != null && !selectedMarker.equals(marker)) selectedMarker.setIcon(normalIcon);
            selectedMarker = marker;
            // The route starts at currentLatLng, the last fix or jump point, which can differ from
            // the me marker's current spot.
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(new RouteSearch.FromAndTo(LocationUtils.toLatLonPoint(currentLatLng), LocationUtils.toLatLonPoint(marker.getPosition())));
            routeSearch.calculateWalkRouteAsyn(query);
        }
        return true;
    }

    /**
     * This is reached from a location fix and from the end of the me-marker animation. Old supply
     * markers are removed here, before the reload; showSupplies also removes those that an
     * overlapping reload added meanwhile.
     */
    private synchronized void updateLocation(LatLng latLng) {
        // Storing the point first lets loadSupplies query around it and onLocationChanged detect a
        // repeated fix.
        this.currentLatLng = latLng;
        for (Marker marker : supplyMarkers) marker.remove();
        loadSupplies();
    }

    final void updateMeMarker() {
        // The camera target is the point at the centre of the map view, so the me marker always
        // lands at the centre.
        LatLng latLng = map.getCameraPosition().target;
        if (meMarker == null) {
            meMarker = map.addMarker(new MarkerOptions()
                    .position(latLng)
                    .draggable(false)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_locate_marker_me))
                    .setFlat(false));
            // Tag -233 lets onMarkerClick tell this marker from supply markers.
            meMarker.setObject(-233);
        }
        Point point = map.getProjection().toScreenLocation(latLng);
        // Positioning by pixels keeps the marker fixed on screen while the map moves under it,
        // until unpinMeMarker sets a geographic position again.
        meMarker.setPositionByPixels(point.x, point.y);
    }

    private void unpinMeMarker() {
        meMarker.setPosition(meMarker.getPosition());
    }

    private void loadSupplies() {
        // The nearby request uses the position stored by updateLocation, so it must run after that
        // assignment.
        registerSubscription(RxUtils.applySchedulers(ChargerService.service.getNearby(currentLatLng.latitude, currentLatLng.longitude))
                .doOnNext(this::showSupplies)
                .subscribe());
    }

    /**
     * The parameter shadows the field; this.supplies is the list that marker tags index into.
     */
    void showSupplies(List<ChargePoint> supplies) throws Exception {
        this.supplies.clear();
        this.supplies.addAll(supplies);
        for (Marker marker : supplyMarkers) marker.remove();
        supplyMarkers.clear();
        for (int i = 0; i < this.supplies.size(); i++) {
            ChargePoint supply = this.supplies.get(i);
            Marker marker = map.addMarker(new MarkerOptions()
                    .position(new LatLng(supply.latitude, supply.longitude))
                    .draggable(false)
                    .icon(normalIcon)
                    .setFlat(true));
            // The tag is the list index, e.g. the third supply gets tag 2, which selectSupply uses
            // to read it back.
            marker.setObject(i);
            supplyMarkers.add(marker);
        }
    }

    private void showCurrentMarker(LatLng latLng) {
        // Only one current-location marker exists; each fix replaces the previous one.
        if (currentMarker != null) currentMarker.remove();
        currentMarker = map.addMarker(new MarkerOptions()
                .position(new LatLng(latLng.latitude, latLng.longitude))
                .draggable(false)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_locate_marker_current))
                .setFlat(true));
        currentMarker.setObject(-2333);
    }

    private void selectSupply(int index) {
        // The index comes from a marker tag set in showSupplies and is valid against the list that
        // the same call filled.
        selectedSupply = supplies.get(index);
        binding.cardChargerInfo.setChargerInfo(selectedSupply);
        // cardHidden is true while the card sits off-screen, shifted down by cardTransY. It is
        // set to false only after the slide-up animation ends.
        if (cardHidden.get()) {
            // The card must be visible again, since onCardHidden set it to GONE.
            binding.cardChargerInfo.getRoot().setVisibility(View.VISIBLE);
            binding.cardChargerInfo.getRoot().animate()
                    .translationY(0)
                    .setInterpolator(new AccelerateInterpolator())
                    .setDuration(233)
                    .withEndAction(this::onCardShown)
                    .start();
        }
        // Tracked on every selection, including a different supply chosen while the card is
        // already up.
        Analytics.trackWithParams("Home_PowerSupply_Click", new Pair<String, String>("PowerSupply_ID", selectedSupply.id));
    }

    final void onCardShown() {
        // Cleared only once the slide has ended, so a repeat tap during the animation still goes
        // through.
        cardHidden.set(false);
    }

    /**
     * The card slides down only if it is currently up. onCardHidden then sets the flag back to
     * true and removes the card from layout.
     */
    private void hideSupplyCard() {
        if (!cardHidden.get())
            binding.cardChargerInfo.getRoot().animate()
                    .translationY(cardTransY)
                    .setInterpolator(new AccelerateInterpolator())
                    .setDuration(233)
                    .withEndAction(this::onCardHidden)
                    .start();
    }

    final void onCardHidden() {
        cardHidden.set(true);
        // GONE takes the card out of layout once it has slid away.
        binding.cardChargerInfo.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Any tap on the map background hides the card; marker taps go to onMarkerClick.
        hideSupplyCard();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A fix is used only if it succeeded and neither coordinate is exactly zero; otherwise the
        // client is just stopped.
        if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS && aMapLocation.getLatitude() != 0 && aMapLocation.getLongitude() != 0) {
            LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            // A fix equal to the stored point is ignored, so no reload or camera move is repeated.
            if (currentLatLng != null && currentLatLng.equals(latLng)) {
                return;
            }
            updateLocation(latLng);
            showCurrentMarker(latLng);
            LocationUtils.setLastLocation(aMapLocation);
            // State 3 makes the camera stop after this animation re-pin and jump the me marker,
            // which reloads supplies at the centre.
            cameraState.set(3);
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15), 1000, null);
        }
        if (locationClient != null) locationClient.stopLocation();
    }

    public void moveMeMarker() {
        if (meMarker != null) {
            // target is kept as the landing point because the jump ends where it began.
            LatLng target = meMarker.getPosition();
            Point targetScreen = map.getProjection().toScreenLocation(target);
            // The peak is 64 dp above the marker on screen, converted back to map coordinates.
            targetScreen.y -= DisplayUtils.dpToPx(this, 64);
            LatLng posTrans = map.getProjection().fromScreenLocation(targetScreen);
            Animation animation = new TranslateAnimation(posTrans);
            // easeInOut rises from 0 to 0.5 and falls back to 0, so the marker goes up about 32 dp
            // and returns over 600 ms.
            animation.setInterpolator(MainActivity::easeInOut);
            animation.setDuration(600);
            meMarker.setAnimation(animation);
            meMarker.startAnimation();
            meMarker.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart() {
                }

                @Override
                public void onAnimationEnd() {
                    // Loading supplies after the jump ties each reload to where the me marker
                    // settles.
                    updateLocation(target);
                }
            });
        }
    }

    // Interpolation curve for the me marker's jump animation
    static float easeInOut(float value) {
        // Value 0 gives 0, 0.25 gives 0.375, 0.5 gives 0.5, 0.75 gives about 0.067 and 1 gives 0:
        // a hop that ends at the start.
        return (float) (value <= 0.5 ? (0.5 - 2 * (0.5 - value) * (0.5 - value)) : (0.5 - Math.sqrt((value - 0.5f) * (1.5f - value))));
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        switch (cameraState.get()) {
            case 1:
                // After framing a supply the me marker stays put and the route stays on screen.
                break;
            case 2:
            case 3:
                // Re-centring on the me marker drops the route, since the card is being hidden.
                if (routeLine != null) routeLine.remove();
                updateMeMarker();
                moveMeMarker();
                break;
            default:
                // Before any tap or fix, a camera stop still jumps the me marker and reloads
                // supplies at its position.
                moveMeMarker();
                break;
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int rCode) {
        if (rCode == 1000 && walkRouteResult != null && walkRouteResult.getPaths() != null
                && walkRouteResult.getPaths().size() != 0) {
            WalkPath path = walkRouteResult.getPaths().get(0);
            // Only the first path is used: its distance goes on the card and its points make the
            // line.
            binding.cardChargerInfo.setDistance(path.getDistance());
            List<LatLng> polylines = new ArrayList<>();
            // Start and end points wrap the step polylines so the line reaches both markers
            // exactly.
            polylines.add(LocationUtils.toLatLng(walkRouteResult.getStartPos()));
            for (WalkStep step : path.getSteps()) {
                polylines.addAll(LocationUtils.toLatLngList(step.getPolyline()));
            }
            polylines.add(LocationUtils.toLatLng(walkRouteResult.getTargetPos()));
            if (routeLine != null) routeLine.remove();
            routeLine = map.addPolyline(new PolylineOptions()
                    .addAll(polylines)
                    .width(15)
                    .color(getResources().getColor(R.color.theme_accent)));
        }
    }

    /**
     * Only walking queries are sent from this class, so the bus, drive and ride callbacks have
     * nothing to handle.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {

    }
}
