/*
 * The private constructor keeps the holder from being instantiated; posters reuse the shared
 * ACCOUNT_CHANGED.
 */
package com.loopeer.android.apps.chargeshare.event;

/**
 * The bus events that carry no data, one shared instance each.
 */
public final class Events {

    public static final AccountChangedEvent ACCOUNT_CHANGED = new AccountChangedEvent();

    private Events() {
    }
}
