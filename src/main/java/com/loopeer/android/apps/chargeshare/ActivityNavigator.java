/*
 * Static helpers that each build one Intent and start a screen, putting under the EXTRA_ keys the
 * values that screen needs. No state is kept; every call takes the Context or Activity to start
 * from. Most screens take no extras: the charger screens take a ChargePoint and the web screen a
 * URL and title from a DocumentType. The location search also returns a result to the calling
 * activity.
 */
package com.loopeer.android.apps.chargeshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.amap.api.maps.model.LatLng;
import com.loopeer.android.apps.chargeshare.model.ChargePoint;
import com.loopeer.android.apps.chargeshare.model.type.DocumentType;
import com.loopeer.android.apps.chargeshare.ui.activity.AboutActivity;
import com.loopeer.android.apps.chargeshare.ui.activity.ChargeDetailActivity;
import com.loopeer.android.apps.chargeshare.ui.activity.ChargeOfferActivity;
import com.loopeer.android.apps.chargeshare.ui.activity.EditChargeOfferActivity;
import com.loopeer.android.apps.chargeshare.ui.activity.FeedbackActivity;
import com.loopeer.android.apps.chargeshare.ui.activity.InnerWebActivity;
import com.loopeer.android.apps.chargeshare.ui.activity.LoginActivity;
import com.loopeer.android.apps.chargeshare.ui.activity.MainActivity;
import com.loopeer.android.apps.chargeshare.ui.activity.SearchLocationActivity;

/**
 * Opens the app's screens. The extras named here are the ones the screens read.
 */
public class ActivityNavigator {

    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_LAT_LNG = "extra_latLng";
    public static final String EXTRA_CITY_CODE = "extra_city_code";
    public static final String EXTRA_POI_ITEM = "extra_poi_item";
    /**
     * ChargeDetailActivity and ChargeOfferActivity read the charger with getSerializableExtra
     * under the literal "extra_charger", so this value must not change unless they change too.
     */
    public static final String EXTRA_CHARGER = "extra_charger";

    public static void startLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static void startMain(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    public static void startInnerWeb(Context context, DocumentType type) {
        Intent intent = new Intent(context, InnerWebActivity.class);
        // Both values come from the DocumentType, so each document only needs its url() and
        // title().
        intent.putExtra(EXTRA_URL, type.url());
        intent.putExtra(EXTRA_TITLE, type.title());
        context.startActivity(intent);
    }

    public static void startFeedback(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    public static void startAbout(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    /**
     * The detail screen shows any charger, while ChargeOfferActivity shows it as my own charger
     * with status and edit controls.
     */
    public static void startChargeDetail(Context context, ChargePoint charger) {
        Intent intent = new Intent(context, ChargeDetailActivity.class);
        intent.putExtra(EXTRA_CHARGER, charger);
        context.startActivity(intent);
    }

    public static void startChargeOffer(Context context, ChargePoint charger) {
        Intent intent = new Intent(context, ChargeOfferActivity.class);
        intent.putExtra(EXTRA_CHARGER, charger);
        context.startActivity(intent);
    }

    /**
     * A null charger opens the screen in publish mode; a charger opens it in save mode.
     */
    public static void startEditChargeOffer(Context context, ChargePoint charger) {
        Intent intent = new Intent(context, EditChargeOfferActivity.class);
        if (charger != null) {
            intent.putExtra(EXTRA_CHARGER, charger);
        }
        context.startActivity(intent);
    }

    /**
     * Needs an Activity, not a Context, because the result comes back to that activity's
     * onActivityResult with the given requestCode.
     */
    public static void startSearchLocation(Activity activity, LatLng latLng, String cityCode, int requestCode) {
        Intent intent = new Intent(activity, SearchLocationActivity.class);
        intent.putExtra(EXTRA_LAT_LNG, latLng);
        intent.putExtra(EXTRA_CITY_CODE, cityCode);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startLocationSettings(Context context) {
        // An implicit Intent: the system's location-source settings screen opens, not one of the
        // app's.
        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
