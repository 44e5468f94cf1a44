package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.quanorix.ems2.tele2.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every layout named e* to z* inflates through the app theme, custom views included; every drawable resolves. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsEToZTest {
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
            // The merged R also holds the libraries' layouts; only the app's own files count.
            if (name.charAt(0) < 'e' || !new File("src/main/res/layout/" + name + ".xml").isFile()) {
                continue;
            }
            count++;
            try {
                inflater.inflate(field.getInt(null), new FrameLayout(context), false);
            } catch (RuntimeException e) {
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failed.add(name + ": " + cause);
            }
        }
        assertTrue("layouts e* to z*: " + count, count >= 159);
        assertTrue(failed.size() + " layouts fail:\n" + String.join("\n", failed), failed.isEmpty());
    }

    @Test
    public void everyDrawableResolves() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Aura_Theme);
        int count = 0;
        for (Field field : R.drawable.class.getFields()) {
            // The app's own files; the libraries' drawables come with their own code.
            if (new File("src/main/res/drawable/" + field.getName() + ".png").isFile()
                    || new File("src/main/res/drawable/" + field.getName() + ".xml").isFile()) {
                count++;
                assertNotNull(field.getName(), context.getDrawable(field.getInt(null)));
            }
        }
        assertTrue("drawables: " + count, count >= 169);
    }
}
