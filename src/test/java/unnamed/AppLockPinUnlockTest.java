package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quanorix.authorization.gui.components.pin.SimplePinBoardView;
import com.quanorix.ems2.tele2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The app lock screen: the keypad enters a PIN, the lock screen offers the PIN component for a
 * PIN lock and unlocks only with the stored PIN.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockPinUnlockTest {

    @Before
    public void setUp() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        AppComponentRegistry.getInstance().register(MainThreadExecutor.class, new MainThreadExecutor());
    }

    /** Keys in KeypadLayout order: 1-9 at 0-8, backspace 9, 0 at 10, ok 11. */
    private static void press(SimplePinBoardView board, int key) {
        board.findViewWithTag(key).performClick();
    }

    private static void enter(SimplePinBoardView board, String pin) {
        for (char c : pin.toCharArray()) {
            press(board, c == '0' ? 10 : c - '1');
        }
        press(board, 11);
    }

    @Test
    public void keypadEntersDigitsDeletesClearsAndSubmits() {
        SimplePinBoardView board = new SimplePinBoardView(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Aura_Theme));
        press(board, 0);
        press(board, 1);
        press(board, 10);
        assertEquals("120", board.getPinCode().getText());
        press(board, 9);
        assertEquals("12", board.getPinCode().getText());
        board.findViewWithTag(9).performLongClick();
        assertEquals("", board.getPinCode().getText());
        assertFalse(board.getPinCode().isFlag());
        enter(board, "4321");
        assertEquals("4321", board.getPinCode().getText());
        assertTrue(board.getPinCode().isFlag());
    }

    @Test
    public void lockScreenRefusesAWrongPinAndUnlocksWithTheStoredOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.Aura_Theme);
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);

        PinLock lock = new PinLock("1357");
        List<String> outcomes = new ArrayList<>();
        AuthorizationViewController controller = new AuthorizationViewController.Builder(lock)
                .addComponent(new PatternAuthorizationComponent())
                .addComponent(new PinAuthorizationPresenter())
                .setAuthorizationListener(new AuthorizationViewController.AuthorizationListener() {
                    @Override
                    public void onAuthorizationFailed(int code) {
                        outcomes.add("failed " + code);
                    }

                    @Override
                    public void onAuthorizationSucceeded(int code) {
                        outcomes.add("succeeded " + code);
                    }
                })
                .build();
        controller.show(parent, "com.example.locked", R.style.Aura_Theme_Light);

        // A PIN lock offers the PIN component (the pattern one is for pattern locks).
        SimplePinBoardView board = parent.findViewById(R.id.app_lock_pin_authorization_layout_component_pin_board);
        assertEquals(null, parent.findViewById(R.id.app_lock_pattern_authorization_layout_component_pattern_board));

        enter(board, "1234");
        assertEquals("[1234]", lock.attempts.toString());
        assertEquals("[failed 1]", outcomes.toString());
        TextView message = parent.findViewById(R.id.app_lock_authorization_layout_message);
        assertEquals(ResourceHelper.getString2(R.string.app_lock_incorrect_pin), message.getText().toString());

        enter(board, "1357");
        assertEquals("[failed 1, succeeded 1]", outcomes.toString());
    }

    @Test
    public void aLockScreenShownAfterAnUnlockStillWantsThePin() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.Aura_Theme);
        PinLock lock = new PinLock("1357");
        List<String> outcomes = new ArrayList<>();

        FrameLayout first = new FrameLayout(activity);
        activity.setContentView(first);
        showLockScreen(lock, first, outcomes);
        enter(first.findViewById(R.id.app_lock_pin_authorization_layout_component_pin_board), "1357");
        assertEquals("[succeeded 1]", outcomes.toString());

        // The next locked app: the earlier success must not unlock it.
        FrameLayout second = new FrameLayout(activity);
        activity.setContentView(second);
        showLockScreen(lock, second, outcomes);
        assertEquals("[succeeded 1]", outcomes.toString());
        enter(second.findViewById(R.id.app_lock_pin_authorization_layout_component_pin_board), "1357");
        assertEquals("[succeeded 1, succeeded 1]", outcomes.toString());
    }

    private static void showLockScreen(PinLock lock, FrameLayout parent, List<String> outcomes) {
        new AuthorizationViewController.Builder(lock)
                .addComponent(new PinAuthorizationPresenter())
                .setAuthorizationListener(new AuthorizationViewController.AuthorizationListener() {
                    @Override
                    public void onAuthorizationFailed(int code) {
                        outcomes.add("failed " + code);
                    }

                    @Override
                    public void onAuthorizationSucceeded(int code) {
                        outcomes.add("succeeded " + code);
                    }
                })
                .build()
                .show(parent, "com.example.locked", R.style.Aura_Theme_Light);
    }

    /**
     * A PIN lock as the app's lock screen sees it (FeatureStatusController over the stored PIN):
     * type 1, no lockout running, and a check against the stored PIN.
     */
    static final class PinLock implements ResourceProvider {
        final String storedPin;
        final List<String> attempts = new ArrayList<>();
        // The result stream the app's PIN store (ValueSettingsPresenter) gives.
        final MutableLiveData<Boolean> verification = new TypedLiveData<>();
        final MutableLiveData<Long> lockout = new MutableLiveData<>(0L);

        PinLock(String storedPin) {
            this.storedPin = storedPin;
        }

        @Override
        public void authorize(int type, String input) {
            attempts.add(input);
            verification.setValue(storedPin.equals(input));
        }

        @Override
        public LiveData<Boolean> getVerificationResult() {
            return verification;
        }

        @Override
        public int getValueId() {
            return 1;
        }

        @Override
        public LiveData<Long> getElapsedTime() {
            return lockout;
        }

        @Override
        public AsyncResult<Drawable> loadDrawableAsync(String packageName) {
            return new MainThreadMutableData<>();
        }

        @Override
        public void unlockApplication(String packageName) {
        }

        @Override
        public void resetFingerprintState() {
        }

        @Override
        public void clearIntruderAlert() {
        }

        @Override
        public boolean isFingerprintAvailable() {
            return false;
        }

        @Override
        public LiveData<OperationResult2> observeFingerprint() {
            return new MutableLiveData<>();
        }

        @Override
        public void startFingerprintAuth() {
        }

        @Override
        public boolean hasEnrolledFingerprints() {
            return false;
        }

        @Nullable
        @Override
        public Drawable getIntruderAlert() {
            return null;
        }

        @Override
        public boolean isIntruderAlertPending() {
            return false;
        }

        @Override
        public void release() {
        }
    }
}
