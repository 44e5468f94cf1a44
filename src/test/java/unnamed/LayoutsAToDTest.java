package unnamed;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.quanorix.ems2.tele2.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every layout named a* to d* inflates through the app theme, custom views included. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsAToDTest {
    @Test
    public void everyLayoutInflatesThroughTheAppTheme() throws Exception {
        // The app's views read resources through the registry's context (ResourceHelper), as after the app's start.
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Aura_Theme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            // The merged R also holds appcompat's, material's and androidx.core's layouts.
            if (name.charAt(0) > 'd' || name.startsWith("abc_") || name.startsWith("design_") || name.equals("custom_dialog")) {
                continue;
            }
            count++;
            try {
                // A parent to attach to, so <merge> roots inflate too.
                inflater.inflate(field.getInt(null), new FrameLayout(context), true);
            } catch (RuntimeException e) {
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failed.add(name + ": " + cause);
            }
        }
        assertTrue("layouts a* to d*: " + count, count >= 124);
        assertTrue(failed.size() + " layouts fail:\n" + String.join("\n", failed), failed.isEmpty());
    }
}
