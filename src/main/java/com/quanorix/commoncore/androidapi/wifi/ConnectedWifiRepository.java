package com.quanorix.commoncore.androidapi.wifi;

import android.content.Context;

import androidx.lifecycle.LiveData;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import unnamed.WifiNetworkEntity;
import unnamed.WifiSecurityType;

public class ConnectedWifiRepository {
    /**
     * Every constructor reassigns this static field, but getInstance returns the same database
     * each time.
     */
    public static ConnectedWifiDatabase database;
    public Executor executor;

    public ConnectedWifiRepository(Context context) {
        // A single thread runs inserts one at a time in order and keeps them off the main thread,
        // where Room rejects writes by default.
        executor = Executors.newSingleThreadExecutor();
        database = ConnectedWifiDatabase.getInstance(context);
    }

    public LiveData<WifiNetworkEntity> getSecurityTypeLive(String ssid, String bssid) {
        // The returned LiveData updates whenever the table changes.
        return database.getWifiDao().findBySsidAndBssid(ssid, bssid);
    }

    public void saveSecurityType(String ssid, String bssid, WifiSecurityType securityType) {
        executor.execute(() -> database.getWifiDao().insert(new WifiNetworkEntity(ssid, bssid, securityType)));
    }
}
