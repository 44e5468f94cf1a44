package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app lock's app list: locked apps first under their header, and the search filter. */
@RunWith(RobolectricTestRunner.class)
public class AppLockListTest {

    @Before
    public void setUp() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
    }

    private static List<String> names(List<Groupable> rows) {
        List<String> names = new ArrayList<>();
        for (Groupable row : rows) {
            names.add((row.getOrdinal() == Groupable.TYPE_FIRST ? "# " : "") + row.getName());
        }
        return names;
    }

    @Test
    public void lockedAppsComeFirstAndTheFilterKeepsMatchesWithTheirHeader() {
        List<Groupable> rows = AppLockItemMapper.map(Arrays.asList(
                new LockedAppInfo("com.example.mail", null, "Mail", LockedAppInfo.ProtectionState.UNPROTECTED),
                new LockedAppInfo("com.example.bank", null, "Bank", LockedAppInfo.ProtectionState.PROTECTED),
                new LockedAppInfo("com.example.bank.pay", "com.example.bank", "Bank Pay", LockedAppInfo.ProtectionState.SILENTLY_PROTECTED),
                new LockedAppInfo("com.example.camera", null, "Camera", LockedAppInfo.ProtectionState.NON_CATEGORIZED),
                new LockedAppInfo("com.example.calendar", null, "Calendar", LockedAppInfo.ProtectionState.UNPROTECTED)));
        String locked = "# " + ResourceHelper.getString2(com.quanorix.ems2.tele2.R.string.app_lock_group_locked);
        String other = "# " + ResourceHelper.getString2(com.quanorix.ems2.tele2.R.string.app_lock_group_other);
        assertEquals(Arrays.asList(locked, "Bank", "Camera", other, "Calendar", "Mail"), names(rows));
        assertEquals(true, ((NamedGroupItem) rows.get(1)).isSelected());
        assertEquals(false, ((NamedGroupItem) rows.get(4)).isSelected());

        assertEquals(Arrays.asList(locked, "Camera", other, "Calendar"), names(AppLockAdapter.filterRows(rows, "CA")));
        assertEquals(Arrays.asList(other, "Mail"), names(AppLockAdapter.filterRows(rows, "mail")));
    }
}
