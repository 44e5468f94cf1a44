package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems2.tele2.AppStart;
import com.quanorix.ems2.tele2.AppStartSetUp;
import com.quanorix.ems2.tele2.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * Two threats found by a scan; the unresolved threats page, one threat's detail, then Back: the
 * page comes back with both threats listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", application = AppStartSetUp.SetUpApplication.class)
public class UnresolvedThreatsAfterDetailTest {

    @After
    public void tearDown() {
        AppComponentRegistry.instance = null;
    }

    @Test
    public void theThreatsAreListedAgainAfterADetailAndBack() throws Exception {
        FragmentActivity activity = openWithTwoThreats();
        RecyclerView list = activity.findViewById(R.id.threats_list);
        assertEquals(2, list.getAdapter().getItemCount());

        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.page_container) instanceof ThreatDetailFragment);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.threats_list)).getAdapter().getItemCount());
    }

    /** Two EICAR files found by a scan, behind the licence; the unresolved threats page opened on them. */
    static FragmentActivity openWithTwoThreats() throws Exception {
        startWithTwoThreatFiles();
        new StatusViewModel().startScan();
        assertEquals(2, AntivirusJobsTest.awaitUnresolved().size());

        FragmentActivity activity = (FragmentActivity) AppStart.launchFromLauncher();
        ((Navigator) activity.findViewById(R.id.page_container).getTag(R.id.tag_page_container))
                .openPage(new UnresolvedThreatsPage());
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Storage granted and mounted with two EICAR files in Download, the licence handed, the app started. */
    public static void startWithTwoThreatFiles() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (String name : new String[] {"a.com", "b.com"}) {
            File file = new File(Environment.getExternalStorageDirectory(), "Download/" + name);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), ("X5O!P%@AP[4\\PZX54(P^)7CC)7}$" + "EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*").getBytes("US-ASCII"));
        }
        AppStartSetUp.activateLicense();
        TestComponents.awaitAppStart();
    }
}
