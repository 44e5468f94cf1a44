package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.quanorix.commoncore.common.entities.OfferNotificationState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfferNotificationStateTest {

    /**
     * A ready offer is shown when the screen becomes visible, dismissed when it is left, and not
     * shown again before the notification interval has passed; the state lives in settings.
     */
    @Test
    public void readyOfferIsShownOnceAndDismissedWhenLeft() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        ClassFinder.put(SettingsRepository2.class, new SettingsRepository2());
        SettingsAccess2.putValue(AppSettings2.offersNotificationsEnabled, true);

        OfferNotificationItem controller = new OfferNotificationItem();
        List<Boolean> displayed = new ArrayList<>();
        controller.setListener(displayed::add);

        assertEquals(OfferNotificationState.NONE, controller.getState());
        controller.setState(OfferNotificationState.READY);
        controller.onVisibilityChanged(true);
        assertEquals(OfferNotificationState.DISPLAYED, SettingsAccess2.getValue(AppSettings2.offersCurrentOfferNotificationState));
        assertEquals(Boolean.TRUE, displayed.get(displayed.size() - 1));

        controller.onVisibilityChanged(false);
        assertEquals(OfferNotificationState.DISMISSED, controller.getState());
        assertEquals(Boolean.FALSE, displayed.get(displayed.size() - 1));

        controller.setState(OfferNotificationState.READY);
        controller.onVisibilityChanged(true);
        assertEquals(OfferNotificationState.READY, controller.getState());
    }
}
