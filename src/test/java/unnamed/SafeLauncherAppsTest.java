package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The safe launcher lists the protected apps that are installed, under their names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SafeLauncherAppsTest {

    @Test
    public void installedProtectedAppsBecomeRowsAndRemovedOnesAreLeftOut() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo bank = new PackageInfo();
        bank.packageName = "com.example.bank";
        bank.applicationInfo = new ApplicationInfo();
        bank.applicationInfo.packageName = bank.packageName;
        bank.applicationInfo.nonLocalizedLabel = "My Bank";
        shadowOf(app.getPackageManager()).installPackage(bank);

        List<GroupItem> rows = ApplicationItemFactory.create(app, Arrays.asList("com.example.bank", "com.example.removed"));

        assertEquals(1, rows.size());
        ApplicationItem row = (ApplicationItem) rows.get(0);
        assertEquals("com.example.bank", row.getTitle());
        assertEquals("My Bank", row.getLabel());
    }
}
