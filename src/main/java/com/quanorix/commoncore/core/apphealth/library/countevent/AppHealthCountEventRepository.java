/*
 * Holds registered PeriodicEventCounter objects in a map keyed by name, wiring each to the
 * count-record DAO of a shared static database when it is added. Lookups and resets are served
 * from that map.
 */
package com.quanorix.commoncore.core.apphealth.library.countevent;

import android.content.Context;

import com.quanorix.commoncore.core.apphealth.library.countevent.database.AppHealthCountRecordsDatabase;

import java.util.HashMap;

import unnamed.AppHealthQuery;
import unnamed.NamedItem2;
import unnamed.PeriodicEventCounter;

public class AppHealthCountEventRepository {

    public HashMap<String, PeriodicEventCounter> countEvents;
    public static AppHealthCountRecordsDatabase database;

    public AppHealthCountEventRepository(Context context) {
        // Each construction overwrites the static field, so all instances use the most recently
        // obtained database.
        database = AppHealthCountRecordsDatabase.getInstance(context);
        countEvents = new HashMap<>();
    }

    public void addEvent(PeriodicEventCounter appHealthCountEvent) {
        appHealthCountEvent.setStore(database.getCountRecordDao());
        // A counter with an existing name replaces the earlier one.
        countEvents.put(appHealthCountEvent.getName(), appHealthCountEvent);
    }


    public <T extends NamedItem2> T getEvent(AppHealthQuery<T> query) {
        // Unknown keys give null; the cast is unchecked, so the query's type must match the
        // registered counter.
        return (T) countEvents.get(query.getKey());
    }

    public void resetAll() {
        for (PeriodicEventCounter countEvent : countEvents.values()) {
            // Calls start on every registered counter.
            countEvent.start();
        }
    }

}
