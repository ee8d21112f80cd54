/*
 * Shows my charger from the intent and keeps it current from two sources: the reply to a status
 * change made here, and ChargeOfferEvent posts on the bus. The status button opens a confirm
 * dialog whose listener leads to updateStatus, which sends the charger with the new status through
 * the base request helper. The reply reaches onStatusChanged via ChargeOfferStatusConsumer.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.laputapp.rx.RxBus;
import com.loopeer.android.apps.chargeshare.ActivityNavigator;
import com.loopeer.android.apps.chargeshare.R;
import com.loopeer.android.apps.chargeshare.api.ChargerService;
import com.loopeer.android.apps.chargeshare.binding.ActivityChargeOfferBinding;
import com.loopeer.android.apps.chargeshare.event.ChargeOfferEvent;
import com.loopeer.android.apps.chargeshare.model.ChargePoint;
import com.loopeer.android.apps.chargeshare.model.form.ChargerForm;
import com.loopeer.android.apps.chargeshare.util.AccountStore;

/**
 * Shows my charger and takes it online or offline. Status 1 is online, so its button offers to
 * take it offline; any other status offers to take it online.
 */
public class ChargeOfferActivity extends ChargeShareBaseActivity {

    private ActivityChargeOfferBinding binding;
    private ChargePoint charger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_charge_offer);
        charger = (ChargePoint) getIntent().getSerializableExtra("extra_charger");
        binding.setCharger(charger);
        binding.statusButton.setOnClickListener(this::onStatusClick);
        // Registered so the bus subscription is disposed in onDestroy; events are handed to
        // ChargeOfferConsumer.
        registerSubscription(RxBus.getInstance().toObservable(ChargeOfferEvent.class)
                .subscribe(ChargeOfferConsumer.create(this)));
    }

    @Override
    protected void onToolbarReady(Toolbar toolbar) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_charge_offer, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.edit:
                // Passing the non-null charger opens the edit screen in save mode rather than
                // publish mode.
                ActivityNavigator.startEditChargeOffer(this, charger);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onStatusClick(View view) {
        // Status 1 gives the offline message and ChargeOfferOfflineListener, whose confirm sends
        // status 0. Status 0 or any other value gives the online message and
        // ChargeOfferOnlineListener, which sends 1.
        boolean online = charger.status == 1;
        new AlertDialog.Builder(this)
                .setMessage(online ? R.string.msg_dialog_offline : R.string.msg_dialog_online)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, online ? ChargeOfferOfflineListener.create(this) : ChargeOfferOnlineListener.create(this))
                .show();
    }

    void onOnlineConfirm(DialogInterface dialog, int which) {
        updateStatus(1);
    }

    void onOfflineConfirm(DialogInterface dialog, int which) {
        updateStatus(0);
    }

    private void updateStatus(int status) {
        // The whole charger goes back with only the status changed.
        ChargerForm form = new ChargerForm(charger);
        form.status = status;
        // request shows the loading dialog until the call ends and passes the server's charger to
        // ChargeOfferStatusConsumer. A failed response only toasts, so the screen keeps the old
        // charger.
        request(ChargerService.service.updateCharger(charger.id, form.composeChargerBody()), ChargeOfferStatusConsumer.create(this));
    }

    void onStatusChanged(ChargePoint result) {
        showCharger(result);
        // The returned charger is also stored in AccountStore, while bus updates in
        // onChargeOfferEvent only redraw.
        AccountStore.setCharger(result);
    }

    void onChargeOfferEvent(ChargeOfferEvent event) {
        showCharger(event.charger);
    }

    /**
     * Field and binding change together, so the next status click reads the status now on screen.
     */
    private void showCharger(ChargePoint charger) {
        this.charger = charger;
        binding.setCharger(charger);
    }
}
