package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Debounced clicks: a second tap within the debounce window does not run the action again. */
@RunWith(RobolectricTestRunner.class)
public class ClickGuardKtTest {
    @Test
    public void secondTapWithinWindowIsDropped() {
        int[] clicks = new int[1];
        DebouncedClickListener listener = new DebouncedClickListener() {
            @Override
            public void onClick(View v) {
                ClickGuardKt.onClick(this, v);
            }

            @Override
            public void onDebouncedClick(View v) {
                clicks[0]++;
            }
        };
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnClickListener(listener);

        DebouncedClickListener.ClickTimer.lastClickMillis = 0;
        view.performClick();
        view.performClick();

        assertEquals(1, clicks[0]);
    }
}
