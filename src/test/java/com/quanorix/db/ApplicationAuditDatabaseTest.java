package com.quanorix.db;

import static org.junit.Assert.assertEquals;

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
import java.util.List;

import unnamed.ApplicationAudit;
import unnamed.AuditDao;

/** The audit DAO as the controller's background tasks use it: save a list, remove by package names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApplicationAuditDatabaseTest {

    private ApplicationAuditDatabase database;

    @Before
    public void open() {
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ApplicationAuditDatabase.class)
                .allowMainThreadQueries()
                .build();
    }

    @After
    public void close() {
        database.close();
    }

    @Test
    public void savedAuditsReplaceByPackageAndRemovedPackagesGo() {
        AuditDao dao = database.getAuditDao();
        dao.onListResult(Arrays.asList(audit("a.one", 1), audit("a.two", 2)));
        dao.onListResult(Collections.singletonList(audit("a.one", 4)));
        List<ApplicationAudit> stored = dao.getAll();
        assertEquals(2, stored.size());

        dao.consume(Collections.singletonList("a.two"));
        stored = dao.getAll();
        assertEquals(1, stored.size());
        assertEquals(audit("a.one", 4), stored.get(0));
    }

    private static ApplicationAudit audit(String packageName, int resolved) {
        ApplicationAudit audit = new ApplicationAudit(packageName);
        audit.setAppName(packageName);
        audit.setPermissionMap(7);
        audit.setPermissionMapGranted(3);
        audit.setPermissionMapResolved(resolved);
        return audit;
    }
}
