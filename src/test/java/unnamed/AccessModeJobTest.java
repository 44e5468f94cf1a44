package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quanorix.ems2.tele2.AppStartSetUp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The PIN page's access check (PinViewModel.submitRequest -> AccessModeController, which asks
 * whether the access level is on): a level is refused until its code is set, and granted once the
 * PIN page stored one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class AccessModeJobTest {


    @After
    public void tearDown() {
        AppComponentRegistry.instance = null;
    }

    @Test
    public void levelIsGrantedOnceItsCodeIsSet() throws InterruptedException {
        TestComponents.awaitAppStart();
        PinViewModel pin = new PinViewModel();
        assertFalse(pin.submitRequest(AccessLevel.USER, ModeSource.MANDATORY));

        pin.setEntryName(1, "1234");
        assertTrue(pin.submitRequest(AccessLevel.USER, ModeSource.MANDATORY));
    }
}
