package com.quanorix.ems.connectedhome.core.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import unnamed.SyncStatus;
import unnamed.VulnerabilityResultDao;
import unnamed.VulnerabilityResultLog;
import unnamed.VulnerabilityScanner;

/** Device scan results: the scanner's answer is parsed, stored by MAC address and read back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkLogsDbTest {

    private NetworkLogsDb database;

    @Before
    public void open() {
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), NetworkLogsDb.class)
                .allowMainThreadQueries()
                .build();
    }

    @After
    public void close() {
        database.close();
    }

    @Test
    public void openTelnetIsCriticalUntilIgnored() {
        VulnerabilityResultLog result = VulnerabilityResultLog.fromJson(VulnerabilityScanner.toJson(Arrays.asList(21, 23)));
        result.setMacAddress("aa:bb:cc:dd:ee:ff");
        VulnerabilityResultDao dao = database.vulnerabilityResultLogsDao();
        dao.insert(result);

        VulnerabilityResultLog stored = dao.getByMacAddress("aa:bb:cc:dd:ee:ff");
        assertEquals(SyncStatus.Code.CRITICAL, stored.getSeverity());
        SyncStatus open = stored.getVulnerabilities().get(0);
        assertEquals(2, open.getCount());
        assertEquals(Arrays.asList("21", "23"), open.getDetail().getEntries().get(VulnerabilityScanner.CODE_ATTR_PORT));

        stored.setIgnoredVulnerabilities(Collections.singletonList(open.getCode()));
        dao.insert(stored);
        VulnerabilityResultLog ignored = dao.getByMacAddress("aa:bb:cc:dd:ee:ff");
        assertTrue(ignored.getVulnerabilities().isEmpty());
        assertEquals(SyncStatus.Code.ANY, ignored.getSeverity());
    }
}
