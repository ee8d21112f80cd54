package com.loopeer.android.apps.chargeshare.event;

/**
 * Posted on the bus whenever the stored account is set or cleared. It carries nothing: subscribers
 * read the account from AccountStore.
 */
public class AccountChangedEvent {
}
