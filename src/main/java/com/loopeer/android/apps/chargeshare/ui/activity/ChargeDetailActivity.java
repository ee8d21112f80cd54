/*
 * Reads the charger from the intent and binds it to the layout. The contact button starts a chain
 * of permission request, confirm dialog, then call. The permission result goes to
 * ChargeDetailConsumer and the dialog's confirm button to ChargeDetailDialogListener, both made
 * with create(this). The permission subscription is registered so it ends with the activity.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.loopeer.android.apps.chargeshare.R;
import com.loopeer.android.apps.chargeshare.binding.ActivityChargeDetailBinding;
import com.loopeer.android.apps.chargeshare.model.ChargePoint;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Shows one charger's infos. The contact button asks for the phone-call permission, confirms and
 * dials the charger's contact.
 */
public class ChargeDetailActivity extends ChargeShareBaseActivity {

    private ActivityChargeDetailBinding binding;
    private ChargePoint charger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_charge_detail);
        // The key must match ActivityNavigator.EXTRA_CHARGER; the charger read here is the one the
        // dialog and the call use later.
        charger = (ChargePoint) getIntent().getSerializableExtra("extra_charger");
        binding.setCharger(charger);
    }

    @Override
    protected void onToolbarReady(Toolbar toolbar) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    // android:onClick of the contact button in activity_charge_detail
    public void onContactClick(View view) {
        registerSubscription(new RxPermissions(this)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(ChargeDetailConsumer.create(this)));
    }

    void onCallPermissionResult(Boolean granted) {
        // Without the permission nothing is dialled.
        if (granted) {
            // The message shows charger.contact through the msg_dialog_call format, so the user
            // sees the number before anything is dialled.
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.msg_dialog_call, charger.contact))
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.confirm, ChargeDetailDialogListener.create(this))
                    .show();
        }
    }

    void onCallConfirm(DialogInterface dialog, int which) {
        // ACTION_CALL places the call directly rather than opening the dialer, which is why the
        // CALL_PHONE permission and the confirmation come first.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + charger.contact)));
    }
}
