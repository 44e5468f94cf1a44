package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Runs in AppStart's graphics mode, so in a sandbox of its own: the start leaves process state (the
 * registries, the crash handler) that the unit tests of package unnamed, in a plain Application,
 * must not see.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppStart.HostApplication.class)
public class AppStartTest {

    /**
     * The manifest's Application runs the app's start, and the launcher opens MainActivity, which
     * shows its first page with texts in the page container.
     */
    @Test
    public void theAppStartsIntoItsFirstPage() {
        Activity activity = AppStart.launchFromLauncher();

        assertEquals("com.quanorix.ems.gui.MainActivity", activity.getClass().getName());
        ViewGroup pages = activity.findViewById(R.id.page_container);
        StringWriter views = new StringWriter();
        AppStart.dumpViews(pages, "", new PrintWriter(views));
        assertTrue(views.toString(), pages.getChildCount() > 0 && views.toString().contains("\""));
    }
}
