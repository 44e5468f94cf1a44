package com.quanorix.commoncore.core.apphealth.library.countevent.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import unnamed.CountRecordDaoApi;
import unnamed.CountRecordEntity;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppHealthCountRecordsTest {

    @After
    public void tearDown() {
        AppHealthCountRecordsDatabase.instance.close();
        AppHealthCountRecordsDatabase.instance = null;
    }

    @Test
    public void countsRecordsInTheirWindow() {
        CountRecordDaoApi store = AppHealthCountRecordsDatabase.getInstance(RuntimeEnvironment.getApplication())
                .getCountRecordDao();
        store.add(new CountRecordEntity("START", 1000));
        store.add(new CountRecordEntity("START", 5000));
        store.addRecord(new CountRecordEntity("SEND", "ecp", 2000));
        store.addRecord(new CountRecordEntity("SEND", "ecp", 7000));

        assertEquals(2, store.getCount("START"));
        assertEquals(1000, store.get("START").getRecord());
        // moving the window start drops the records older than it
        store.saveTimestamp("START", 4000);
        assertEquals(1, store.getCount("START"));
        assertEquals(5000, store.get("START").getRecord());

        assertEquals(0, store.getCount("SEND"));
        assertEquals(2, store.getCount("SEND", "ecp"));
        assertEquals(Collections.singletonList("ecp"), store.getParameters("SEND"));
        store.putWindowStart("SEND", "ecp", 3000);
        assertEquals(7000, store.getLastRecord("SEND", "ecp").getRecord());

        store.clearRecords("SEND", "ecp");
        store.reset("START");
        assertNull(store.get("START"));
        assertEquals(0, store.getCount("SEND", "ecp"));
    }
}
