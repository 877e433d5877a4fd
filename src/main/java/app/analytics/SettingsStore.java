/*
 * Wraps one PreferenceStore held in a static field and forwards typed get and put calls to it.
 * init must run first, because every getter and setter passes the field to
 * Intrinsics.checkNotNull, which throws NullPointerException while it is still null. Calling init
 * again replaces the store for all later calls.
 */
package app.analytics;

import kotlin.jvm.internal.Intrinsics;

import decoder.StringDecoder;

import preferences.PreferenceStore;

public final class SettingsStore {

    public static final SettingsStore instance = new SettingsStore();
    public static PreferenceStore settings;

    public final void init(String str, String str2) {
        settings = new PreferenceStore.Builder(str, str2).build();
    }

    public final boolean getBoolean(String str, boolean z) {
        PreferenceStore store = settings;
        Intrinsics.checkNotNull(store);
        return store.getBoolean(str, z);
    }

    public final int getInt(String str, int i) {
        PreferenceStore store = settings;
        Intrinsics.checkNotNull(store);
        return store.getInt(str, i);
    }

    public final String getString(String str, String str2) {
        PreferenceStore preferenceStore = settings;
        Intrinsics.checkNotNull(preferenceStore);
        // The expression check throws if the store hands back null, so callers of getString
        // receive a non-null String.
        String value = preferenceStore.getString(str, str2);
        Intrinsics.checkNotNullExpressionValue(value, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public final void putInt(String str, int i) {
        PreferenceStore store = settings;
        Intrinsics.checkNotNull(store);
        store.putInt(str, i);
    }

    public final void putString(String str, String str2) {
        PreferenceStore store = settings;
        Intrinsics.checkNotNull(store);
        store.putString(str, str2);
    }

    public final void putBoolean(String str, boolean z) {
        PreferenceStore store = settings;
        Intrinsics.checkNotNull(store);
        store.putBoolean(str, z);
    }
}
