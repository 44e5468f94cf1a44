package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.LayoutInflater;

import com.quanorix.ems2.tele2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An activation page's status content: a reported risk and a plain status reach its views. */
@RunWith(RobolectricTestRunner.class)
public class ActivationStatusTest {

    @Test
    public void reportedRiskAndPlainStatusShowOnTheStatusContent() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        ActivationBaseFragment page = new ActivationBaseFragment() {
        };
        ScanStatusView status = (ScanStatusView) page.getHostState();
        status.createView(LayoutInflater.from(RuntimeEnvironment.getApplication()), null, null);

        page.reportSecurityRiskWithValue(R.string.common_connection_error, R.string.activity_log_scanned_pages, 3);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_connection_error),
                status.titleView.getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.activity_log_scanned_pages, 3L),
                status.subtitleView.getText().toString());
        assertEquals(KeypadCodes.error_icon, shadowOf(status.iconView.getDrawable()).getCreatedFromResId());

        page.updateStatus(R.string.common_next, R.string.common_skip);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_skip),
                status.subtitleView.getText().toString());
        assertEquals(KeypadCodes.success_icon, shadowOf(status.iconView.getDrawable()).getCreatedFromResId());
    }
}
