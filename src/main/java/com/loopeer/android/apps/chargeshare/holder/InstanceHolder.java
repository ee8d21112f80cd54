/*
 * Holds a single eagerly created instance in a public static field.
 */
package com.loopeer.android.apps.chargeshare.holder;

public class InstanceHolder {
    public static InstanceHolder instance = new InstanceHolder();
}
