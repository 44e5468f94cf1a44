package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The old-GUI page header: the back key closes the page only while its back button is enabled,
 * and the warning colour of a threat leaves with the threat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActionCardTest {

    @Test
    public void backClosesThePageOnlyWhileBackIsEnabled() {
        LinearLayout root = new LinearLayout(RuntimeEnvironment.getApplication());
        ImageView back = new ImageView(root.getContext());
        back.setId(android.R.id.home);
        root.addView(back);

        ActionCard card = new ActionCard(root);
        final int[] closeRequests = {0};
        card.attachView(new ActionCard.Listener() {
            @Override
            public void onItemClicked(int id) {
            }

            @Override
            public void onCloseRequested() {
                closeRequests[0]++;
            }
        });

        assertEquals(View.GONE, back.getVisibility());
        assertFalse(card.onBackPressed());
        assertEquals(0, closeRequests[0]);

        card.setBackEnabled(true);
        assertEquals(View.VISIBLE, back.getVisibility());
        assertTrue(card.onBackPressed());
        assertEquals(1, closeRequests[0]);

        card.release();
        assertFalse(card.onBackPressed());
        assertEquals(1, closeRequests[0]);
    }

    @Test
    public void calmSeverityDropsTheWarningColour() {
        LinearLayout root = new LinearLayout(RuntimeEnvironment.getApplication());
        ActionCard card = new ActionCard(root);

        card.setThreatSeverity(ThreatSeverity.SECURITY_RISK);
        card.setThreatSeverity(ThreatSeverity.NORMAL);

        assertNull(root.getBackground());
    }
}
