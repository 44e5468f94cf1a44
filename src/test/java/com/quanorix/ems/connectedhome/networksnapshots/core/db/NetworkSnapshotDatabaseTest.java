package com.quanorix.ems.connectedhome.networksnapshots.core.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.NetworkSnapshot;
import unnamed.NetworkSnapshotDao;

/** The Wi-Fi snapshot store: Room opens the database through its generated implementation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkSnapshotDatabaseTest {

    private NetworkSnapshotDatabase database;

    @Before
    public void open() {
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), NetworkSnapshotDatabase.class)
                .allowMainThreadQueries()
                .build();
    }

    @After
    public void close() {
        database.close();
    }

    @Test
    public void snapshotIsStoredReplacedAndDeletedByNetwork() {
        NetworkSnapshotDao dao = database.getSnapshotDao();
        dao.insert(snapshot(7, "home", null, 0L));
        dao.insert(snapshot(7, "home", "fp-1", 1234L));
        dao.insert(snapshot(9, "cafe", null, 0L));

        NetworkSnapshot stored = dao.getByNetworkId(7);
        assertEquals("fp-1", stored.getFingerprint());
        assertEquals(1234L, stored.getTimestamp());
        assertEquals("aa:bb", stored.getRouterMacAddress());
        assertTrue(stored.isPublicNetwork());
        assertEquals("{\"version\":1}", stored.getRawSnapshot());
        assertEquals(2, dao.getAll().size());

        dao.delete(stored);
        assertNull(dao.getByNetworkId(7));
        assertEquals(1, dao.getAll().size());
    }

    private static NetworkSnapshot snapshot(int key, String name, String fingerprint, long timestamp) {
        NetworkSnapshot snapshot = new NetworkSnapshot();
        snapshot.setNetworkId(key);
        snapshot.setNetworkName(name);
        snapshot.setRouterMacAddress("aa:bb");
        snapshot.setFingerprint(fingerprint);
        snapshot.setPublicNetwork(true);
        snapshot.setTimestamp(timestamp);
        snapshot.setRawSnapshot("{\"version\":1}");
        return snapshot;
    }
}
