/*
 * Edits a ChargerForm and sends it to the server. The form starts blank when no charger arrives in
 * the intent, or as a copy of the charger that does. The address search, a price dialog and two
 * device-type checkboxes write into chargerForm, and the layout reads it through the binding. The
 * small listener and consumer classes in this package call back into the package-private handlers.
 * A publish stores the returned charger, opens the offer screen and finishes. A save stores it,
 * posts a ChargeOfferEvent on RxBus and finishes.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.laputapp.rx.RxBus;
import com.loopeer.android.apps.chargeshare.ActivityNavigator;
import com.loopeer.android.apps.chargeshare.R;
import com.loopeer.android.apps.chargeshare.api.ChargerService;
import com.loopeer.android.apps.chargeshare.binding.ActivityEditChargeOfferBinding;
import com.loopeer.android.apps.chargeshare.binding.ChargeFormBinding;
import com.loopeer.android.apps.chargeshare.event.ChargeOfferEvent;
import com.loopeer.android.apps.chargeshare.model.ChargePoint;
import com.loopeer.android.apps.chargeshare.model.form.ChargerForm;
import com.loopeer.android.apps.chargeshare.util.AccountStore;
import com.loopeer.android.apps.chargeshare.util.LocationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Publishes a new charger (no charger passed) or saves changes to mine (a charger passed).
 */
public class EditChargeOfferActivity extends ChargeShareBaseActivity {

    /**
     * Sent with the search launch and checked in onActivityResult, so only that screen's result
     * fills the address.
     */
    private static final int REQUEST_SEARCH_LOCATION = 1;

    private ActivityEditChargeOfferBinding binding;
    private ChargerForm chargerForm;
    /**
     * True when no charger extra arrived. It picks createCharger or updateCharger and is bound
     * into the layout for the button label.
     */
    private boolean publish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_charge_offer);
        ChargePoint charger = (ChargePoint) getIntent().getSerializableExtra("extra_charger");
        publish = charger == null;
        // Edit mode copies the passed charger into the form. The form, not the ChargePoint, is
        // what the screen changes.
        chargerForm = publish ? new ChargerForm() : new ChargerForm(charger);
        binding.setPublish(publish);
        binding.setOffer(chargerForm);

        ChargeFormBinding formBinding = binding.formInfo;
        // Checked before the listeners are set, so the form's ids are not added twice.
        formBinding.cbIphone.setChecked(chargerForm.deviceTypeIds.contains(1));
        // Device type 1 belongs to the iPhone box and 2 to the Android box. updateDeviceType uses
        // the same numbers.
        formBinding.cbAndroid.setChecked(chargerForm.deviceTypeIds.contains(2));
        formBinding.cbIphone.setOnCheckedChangeListener(EditOfferIphoneListener.create(this));
        formBinding.cbAndroid.setOnCheckedChangeListener(EditOfferAndroidListener.create(this));
        formBinding.addressItem.setOnClickListener(this::onAddressClick);
        formBinding.priceItem.setOnClickListener(this::onPriceClick);
    }

    @Override
    protected void onToolbarReady(Toolbar toolbar) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Searches around the chosen coordinates, or around the last location before one is chosen.
     */
    private void onAddressClick(View view) {
        LatLng latLng = null;
        Location location = LocationUtils.getLastLocation();
        // A value of -1 in either coordinate means no place chosen yet. The last location fix is
        // then used instead. With no fix either, latLng stays null and the search opens with no
        // centre.
        if (chargerForm.latitude != -1 && chargerForm.longitude != -1) {
            latLng = new LatLng(chargerForm.latitude, chargerForm.longitude);
        } else if (location != null) {
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
        }
        // No city code: the keyword search is not limited to a city.
        ActivityNavigator.startSearchLocation(this, latLng, null, REQUEST_SEARCH_LOCATION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search or one with no data leaves the form as it was.
        if (requestCode == REQUEST_SEARCH_LOCATION && resultCode == RESULT_OK && data != null) {
            PoiItem poiItem = data.getParcelableExtra("extra_poi_item");
            chargerForm.setLatitude(poiItem.getLatLonPoint().getLatitude());
            chargerForm.setLongitude(poiItem.getLatLonPoint().getLongitude());
            // The address shown and sent is the place's title, not its snippet.
            chargerForm.setAddress(poiItem.getTitle());
        }
    }

    private void onPriceClick(View view) {
        // The same array goes to the listener, so the index the dialog reports maps back to the
        // text shown.
        String[] options = getResources().getStringArray(R.array.price_options);
        new AlertDialog.Builder(this)
                .setItems(options, EditOfferOptionListener.create(this, options))
                .show();
    }

    void onOptionSelected(String[] options, DialogInterface dialog, int which) {
        // ChargerForm turns the text into a price. The tests show "3元" becoming 300, while text
        // without the unit leaves the price unchanged.
        chargerForm.setPriceStr(options[which]);
    }

    void onIphoneChecked(CompoundButton button, boolean isChecked) {
        updateDeviceType(1, isChecked);
    }

    void onAndroidChecked(CompoundButton button, boolean isChecked) {
        updateDeviceType(2, isChecked);
    }

    /**
     * The parameter is an Integer so that ids.remove(type) removes by value and not by index. For
     * example, with [1, 2] and type 2 unchecked, remove(Integer 2) gives [1], whereas remove(2)
     * would be an index out of range.
     */
    private void updateDeviceType(Integer type, boolean checked) {
        List<Integer> ids = new ArrayList<>(chargerForm.deviceTypeIds);
        // Removing before adding keeps each id at most once. Re-checking [1, 2] at 1 gives [2, 1].
        ids.remove(type);
        if (checked) {
            ids.add(type);
        }
        // A new list goes to the setter instead of the old one being changed in place. A body
        // composed earlier keeps its own ids.
        chargerForm.setDeviceTypeIds(ids);
    }

    // android:onClick of the publish / save button in activity_edit_charge_offer
    public void onPublishClick(View view) {
        if (publish) {
            // Both paths send composeChargerBody(). Update also needs the form's id, which only a
            // passed charger supplies.
            request(ChargerService.service.createCharger(chargerForm.composeChargerBody()), EditOfferPublishConsumer.create(this));
        } else {
            request(ChargerService.service.updateCharger(chargerForm.id, chargerForm.composeChargerBody()), EditOfferUpdateConsumer.create(this));
        }
    }

    void onPublishSuccess(ChargePoint charger) {
        // Stored before the next screen starts, so that screen and AccountStore see the new
        // charger.
        AccountStore.setCharger(charger);
        ActivityNavigator.startChargeOffer(this, charger);
        finish();
    }

    void onSaveSuccess(ChargePoint charger) {
        AccountStore.setCharger(charger);
        // The event carries the saved charger to any RxBus subscriber before this screen closes.
        RxBus.getInstance().send(new ChargeOfferEvent(charger));
        finish();
    }
}
