/*
 * End-to-end Robolectric tests against a fresh ApiServer, with a location fix and no account at
 * the start. They cover a map marker to the detail card and a permission-gated call, publishing a
 * charger with a searched place, switching a charger's status and saving an edit, the ChargerForm
 * rules, and what the detail and offer bindings show.
 */
package com.loopeer.android.apps.chargeshare;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.loopeer.android.apps.chargeshare.api.AccountService;
import com.loopeer.android.apps.chargeshare.api.ChargerService;
import com.loopeer.android.apps.chargeshare.binding.ActivityChargeDetailBinding;
import com.loopeer.android.apps.chargeshare.binding.ActivityChargeOfferBinding;
import com.loopeer.android.apps.chargeshare.binding.ActivityEditChargeOfferBinding;
import com.loopeer.android.apps.chargeshare.binding.ActivityMainBinding;
import com.loopeer.android.apps.chargeshare.binding.ChargeFormBinding;
import com.loopeer.android.apps.chargeshare.binding.ChargeInfosBinding;
import com.loopeer.android.apps.chargeshare.model.ChargePoint;
import com.loopeer.android.apps.chargeshare.model.User;
import com.loopeer.android.apps.chargeshare.model.form.ChargerForm;
import com.loopeer.android.apps.chargeshare.ui.activity.ChargeDetailActivity;
import com.loopeer.android.apps.chargeshare.ui.activity.ChargeOfferActivity;
import com.loopeer.android.apps.chargeshare.ui.activity.EditChargeOfferActivity;
import com.loopeer.android.apps.chargeshare.ui.activity.MainActivity;
import com.loopeer.android.apps.chargeshare.ui.activity.SearchLocationActivity;
import com.loopeer.android.apps.chargeshare.util.AccountStore;
import com.loopeer.android.apps.chargeshare.util.LocationUtils;
import com.loopeer.formitemview.adapter.FormTextItemBindingAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import standin.api.ApiServer;

import static com.loopeer.android.apps.chargeshare.AppTestSupport.advance;
import static com.loopeer.android.apps.chargeshare.AppTestSupport.next;
import static com.loopeer.android.apps.chargeshare.AppTestSupport.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChargerScreensTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, so chargers created in one test are not seen by the next.
        server = AppTestSupport.startApi();
        AppTestSupport.giveLocation(AppTestSupport.LATITUDE, AppTestSupport.LONGITUDE);
        AccountStore.clearAccount();
    }

    @After
    public void tearDown() {
        AccountStore.clearAccount(); // the store's cache outlives the test's application
    }

    @Test
    public void cardOpensDetailThatDialsTheContact() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The binding is reached from a view inside the layout, here the map.
        ActivityMainBinding mainBinding = DataBindingUtil.findBinding(main.findViewById(R.id.map));
        AMap map = mainBinding.map.getMap();
        // First wait until the seeded charger's marker is on the map.
        waitUntil(() -> nearestCharger(map) != null);
        advance(2000); // camera move to the fix, then the me marker's jump reloads the chargers
        // The reload may replace the markers, so the marker is looked up again, not kept from
        // before.
        waitUntil(() -> nearestCharger(map) != null);
        // The marker's map position becomes a screen point. The tap goes 2 px above it.
        Point p = map.getProjection().toScreenLocation(nearestCharger(map).getPosition());
        tap(mainBinding.map, p.x, p.y - 2);
        // Lets the card finish appearing before it is clicked.
        advance(300);
        mainBinding.cardChargerInfo.getRoot().performClick();

        ChargeDetailActivity detail = next();
        Button contact = detail.findViewById(R.id.contact_button);
        ChargeInfosBinding infos = ((ActivityChargeDetailBinding) DataBindingUtil.findBinding(contact)).chargeInfos;
        assertEquals("杭州市西湖区北山街", FormTextItemBindingAdapter.getText(infos.addressItem));
        assertEquals("13900000001", FormTextItemBindingAdapter.getText(infos.contactItem));
        // The contact button shows because this charger has a contact. The bindings test shows it
        // hidden for an empty one.
        assertEquals(View.VISIBLE, contact.getVisibility());

        // denied, on a second copy of the screen (one permission request at a time)
        ChargeDetailActivity denied = Robolectric.buildActivity(ChargeDetailActivity.class, detail.getIntent()).setup().get();
        denied.findViewById(R.id.contact_button).performClick();
        // A denied request shows no dialog and starts no call.
        answerPermission(denied, PackageManager.PERMISSION_DENIED);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(startedCall(denied));

        contact.performClick();
        // The permission is granted to the application before the granted answer is given to the
        // first screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        answerPermission(detail, PackageManager.PERMISSION_GRANTED);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirm dialog names the number before anything is dialled.
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("13900000001"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(10);
        // Confirming starts ACTION_CALL with a tel: URI of the contact.
        assertEquals("tel:13900000001", startedCall(detail).getDataString());
    }

    @Test
    public void publishWithSearchedPlaceOpensMyCharger() throws Exception {
        login();
        // With no charger on the account, "my charger" opens the edit screen in publish mode.
        EditChargeOfferActivity edit = openMyCharger();
        Button publish = edit.findViewById(R.id.publish_button);
        ChargeFormBinding form = ((ActivityEditChargeOfferBinding) DataBindingUtil.findBinding(publish)).formInfo;
        assertEquals(edit.getString(R.string.btn_publish), publish.getText().toString());

        form.addressItem.performClick();
        SearchLocationActivity search = next();
        // Before any query, the list shows places near the fix.
        waitUntil(() -> rowTitles(search).contains("环城北路社区服务中心"));
        assertFalse(rowTitles(search).contains("断桥残雪")); // 1.7 km away: not nearby
        ((SearchView) shadowOf(search).getOptionsMenu().findItem(R.id.search).getActionView()).setQuery("断桥", false);
        waitUntil(() -> rowTitles(search).equals(Arrays.asList("断桥残雪")));
        ((ViewGroup) search.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        // The row click sets RESULT_OK on the search screen. Its result intent is handed to the
        // edit screen by hand.
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        shadowOf(edit).receiveResult(search.getIntent(), Activity.RESULT_OK, shadowOf(search).getResultIntent());
        advance(100);
        // The address item shows the chosen place's title.
        assertEquals("断桥残雪", FormTextItemBindingAdapter.getText(form.addressItem));

        form.priceItem.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // "2元"
        form.contactItem.getEditText().setText("13800000000");
        advance(100);
        assertEquals("2元", FormTextItemBindingAdapter.getText(form.priceItem));
        // Price, contact and address are set, but with no device type, publish stays disabled.
        assertFalse(publish.isEnabled()); // no device type yet
        form.cbIphone.performClick();
        advance(100);
        assertTrue(publish.isEnabled());

        publish.performClick();
        // onPublishSuccess stores the returned charger, which ends the wait.
        waitUntil(() -> AccountStore.getAccount().charger != null);
        ChargePoint mine = AccountStore.getAccount().charger;
        // The coordinates are the searched place's, not the location fix.
        assertEquals(30.2587, mine.latitude, 1e-9);
        assertEquals(120.1510, mine.longitude, 1e-9);
        // "2元" is stored as 200, in hundredths of the unit.
        assertEquals(200, mine.price, 1e-9);
        assertArrayEquals(new Integer[]{1}, mine.deviceTypeIds);
        assertEquals("13800000000", mine.contact);
        // The offer screen opened next carries the charger just created.
        assertEquals(mine.id, ((ChargePoint) next().getIntent().getSerializableExtra("extra_charger")).id);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void myChargerGoesOfflineAndShowsItsEdit() throws Exception {
        login();
        ChargePoint body = new ChargePoint();
        body.address = "环城北路";
        body.contact = "13800000000";
        body.price = 155; // shown rounded, as 1.6元
        body.deviceTypeIds = new Integer[]{1};
        User account = AccountStore.getAccount();
        // Created through the service directly and attached to the account, so "my charger" opens
        // the offer screen.
        account.charger = ChargerService.service.createCharger(body).blockingFirst().mData;
        AccountStore.setAccount(account);
        ChargeOfferActivity offer = openMyCharger();
        Button status = offer.findViewById(R.id.status_button);
        // The button names the action, so a newly created charger shows the offline label.
        assertEquals(offer.getString(R.string.text_offline), status.getText().toString());

        status.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The status reaches 0 in the stored account before the label is checked.
        waitUntil(() -> AccountStore.getAccount().charger.status == 0);
        advance(100);
        assertEquals(offer.getString(R.string.text_online), status.getText().toString());

        // The offer screen's edit menu opens the edit screen in save mode.
        shadowOf(offer).clickMenuItem(R.id.edit);
        EditChargeOfferActivity edit = next();
        Button save = edit.findViewById(R.id.publish_button);
        assertEquals(edit.getString(R.string.btn_save), save.getText().toString());
        ((ActivityEditChargeOfferBinding) DataBindingUtil.findBinding(save)).formInfo.contactItem.getEditText().setText("13700000000");
        save.performClick();
        // onSaveSuccess finishes the screen once the update returns.
        waitUntil(edit::isFinishing);
        advance(100);
        assertEquals("13700000000", AccountStore.getAccount().charger.contact);
        // Only the contact changed. Price and status survive the update.
        assertEquals(155, AccountStore.getAccount().charger.price, 0);
        assertEquals(0, AccountStore.getAccount().charger.status);
        // The offer screen left open behind the edit shows the saved contact.
        assertEquals("13700000000", FormTextItemBindingAdapter.getText(
                ((ActivityChargeOfferBinding) DataBindingUtil.findBinding(status)).chargeInfos.contactItem));
    }

    private void login() {
        String phone = "13812345678";
        // The server keeps the code it sent. sentCaptcha reads it back, so the login uses a valid
        // code.
        AccountService.service.getCaptcha(phone).blockingFirst();
        // The logged-in user is stored as the account that later screens read.
        AccountStore.setAccount(AccountService.service.login(phone, server.sentCaptcha(phone)).blockingFirst().mData);
    }

    /** The main screen's "my charger" entry, once located. */
    private static <T extends Activity> T openMyCharger() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The menu is used only once a location fix is held.
        waitUntil(() -> LocationUtils.getLastLocation() != null);
        shadowOf(main).clickMenuItem(R.id.my_charge);
        return next();
    }

    /** Tag 0: the seed on 北山街 with contact 13900000001. */
    private static Marker nearestCharger(AMap map) {
        // Integer.valueOf(0).equals tolerates markers whose object is null.
        for (Marker marker : map.getMarkers()) if (Integer.valueOf(0).equals(marker.getObject())) return marker;
        return null;
    }

    private static void tap(View view, int x, int y) {
        // DOWN and UP at the same time and point form one tap.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void answerPermission(Activity activity, int result) {
        // Answers the last permission request using its own request code. advance(0) runs the work
        // the answer posts.
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        activity.onRequestPermissionsResult(code, new String[]{Manifest.permission.CALL_PHONE}, new int[]{result});
        advance(0);
    }

    /** The last phone call started (the permission requests started are passed over). */
    private static Intent startedCall(Activity activity) {
        Intent call = null;
        // Drains every started intent and keeps the last call. The drained intents are gone for
        // later reads.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CALL.equals(i.getAction())) call = i;
        }
        return call;
    }

    private static List<String> rowTitles(SearchLocationActivity search) {
        List<String> titles = new ArrayList<>();
        ViewGroup list = search.findViewById(R.id.recycler_view);
        // A 480×1600 px measure and layout make the RecyclerView create its rows. Rows without a
        // title view are skipped.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    @Test
    public void chargerFormRules() {
        // Price 150 and types 1 and 2, read back as "1.5元" and the list [1, 2].
        ChargerForm form = new ChargerForm(charger("139", 1, 1, 2));
        assertEquals("1.5元", form.getPriceStr());
        assertEquals(Arrays.asList(1, 2), form.deviceTypeIds);
        assertTrue(form.isEnable()); // price, detail and remark are optional
        form.setPriceStr("3元");
        assertEquals(300, form.price, 0);
        // "4" has no unit, so the price stays 300.
        form.setPriceStr("4"); // without the unit the price stays
        assertEquals(300, form.price, 0);

        ChargePoint body = form.composeChargerBody();
        // The body was composed before the types changed and keeps [1, 2], so composing copies the
        // ids.
        form.setDeviceTypeIds(Collections.singletonList(2));
        assertArrayEquals(new Integer[]{1, 2}, body.deviceTypeIds);
        // id, status, price, unit, coordinates, address and contact all pass into the body.
        assertEquals(Arrays.asList("7", 1, 300.0, "元", 30.27, 120.15, "延安路", "139"), Arrays.asList(
                body.id, body.status, body.price, body.priceUnit, body.latitude, body.longitude, body.address, body.contact));

        assertFalse(new ChargerForm().isEnable());
        // Each of these alone disables the form: an empty contact, no device type, a null address,
        // or a longitude of -1.
        form.setContact("");
        assertFalse(form.checkEnable());
        form = new ChargerForm(charger("139", 0));
        assertFalse(form.checkEnable());
        form.setDeviceTypeIds(Collections.singletonList(1));
        form.setAddress(null);
        assertFalse(form.checkEnable());
        form.setAddress("a");
        form.setLongitude(-1);
        assertFalse(form.checkEnable());

        // A null types array gives an empty list, not null.
        assertTrue(new ChargerForm(charger("139", 1, (Integer[]) null)).deviceTypeIds.isEmpty());
        Locale locale = Locale.getDefault();
        // A German default locale writes a decimal comma. The price must still come out as 150.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(150, new ChargerForm(charger("139", 1, 1)).price, 0);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void bindingsShowOnlyWhatTheChargerHas() {
        // An empty contact with device type 2 only.
        Activity detail = start(ChargeDetailActivity.class, charger("", 0, 2));
        assertEquals(View.GONE, detail.findViewById(R.id.contact_button).getVisibility());
        ActivityChargeDetailBinding binding = DataBindingUtil.findBinding(detail.findViewById(R.id.contact_button));
        // Child 4 of the infos root holds the type views. With type 2 alone, children 1 and 2 are
        // gone and 3 and 4 are shown.
        ViewGroup types = (ViewGroup) ((ViewGroup) binding.chargeInfos.getRoot()).getChildAt(4);
        assertEquals(Arrays.asList(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE), Arrays.asList(types.getChildAt(1).getVisibility(),
                types.getChildAt(2).getVisibility(), types.getChildAt(3).getVisibility(), types.getChildAt(4).getVisibility()));

        Activity offer = start(ChargeOfferActivity.class, charger("", 2, 1));
        // A charger with status 2 shows the online label.
        assertEquals(offer.getString(R.string.text_online), ((Button) offer.findViewById(R.id.status_button)).getText().toString());
    }

    /**
     * Test charger with id "7", price 150, fixed coordinates and address. The contact, status and
     * types vary.
     */
    private static ChargePoint charger(String contact, int status, Integer... types) {
        ChargePoint charger = new ChargePoint();
        charger.id = "7";
        charger.status = status;
        charger.price = 150;
        charger.latitude = 30.27;
        charger.longitude = 120.15;
        charger.address = "延安路";
        charger.contact = contact;
        charger.deviceTypeIds = types;
        return charger;
    }

    private static Activity start(Class<? extends Activity> type, ChargePoint charger) {
        // Opens the screen as if a charger were passed to it in the intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(ActivityNavigator.EXTRA_CHARGER, charger);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
