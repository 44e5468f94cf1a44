package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The configuration debug report lists every module the engine has loaded, with its version. */
@RunWith(RobolectricTestRunner.class)
public class DebugReportModulesTest {

    @Test
    public void versionSectionListsTheLoadedEngineModules() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        AppComponentRegistry.getInstance().register(AndroidVersion.class, new AndroidVersion());

        String info = new DebugReportCollector().buildVersionInfo();

        // The engine stand-in has one module loaded: its scanner (id 25).
        assertTrue(info, info.contains("Module id: 25, Module version: 1.0"));
    }
}
