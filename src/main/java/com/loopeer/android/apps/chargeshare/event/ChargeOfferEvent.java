/*
 * ChargeOfferActivity subscribes to this type on the bus and redraws with the carried charger.
 */
package com.loopeer.android.apps.chargeshare.event;

import com.loopeer.android.apps.chargeshare.model.ChargePoint;

/**
 * Posted on the bus after my charger was saved; carries the charger the server returned.
 */
public class ChargeOfferEvent {

    public final ChargePoint charger;

    public ChargeOfferEvent(ChargePoint charger) {
        this.charger = charger;
    }
}
