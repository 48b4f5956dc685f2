package com.solrodor.easyclient.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stands in for the missing per-device id: a random UUID made on first use and kept in its own
 * SharedPreferences file, so it stays the same for this install.
 */
public class DeviceUuidFactory {

    private static final String PREFS_FILE = "device_uuid";
    private static final String PREFS_KEY = "device_uuid";

    private final UUID uuid;

    public DeviceUuidFactory(Context context) {
        // The class lock keeps two first constructions in one process from each making and storing
        // a different UUID.
        synchronized (DeviceUuidFactory.class) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
            String stored = prefs.getString(PREFS_KEY, null);
            if (stored != null) {
                // A stored value that is not a UUID string makes fromString throw
                // IllegalArgumentException.
                uuid = UUID.fromString(stored);
            } else {
                uuid = UUID.randomUUID();
                // commit writes synchronously, so the id is stored before the lock is released.
                prefs.edit().putString(PREFS_KEY, uuid.toString()).commit();
            }
        }
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
