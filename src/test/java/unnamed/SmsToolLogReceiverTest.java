package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** A log broadcast of the SMS Tool becomes one line of the SMS Tool log; its token broadcast marks it activated. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SmsToolLogReceiverTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @After
    public void tearDown() {
        AppComponentRegistry.getInstance().unregister(SmsToolLogListener.class);
        AppComponentRegistry.getInstance().unregister(ModuleRegistry3.class);
        DebugLogFile.setDebugDirectory(null);
        DebugLogFile.setDisableAsync(false);
    }

    @Test
    public void logBroadcastIsWrittenToTheSmsToolLog() throws Exception {
        DebugLogFile.setDebugDirectory(temp.getRoot().getPath());
        DebugLogFile.setDisableAsync(true);
        TestComponents.startedBus();
        ModuleRegistry3 modules = new ModuleRegistry3();
        modules.registerModule(SmsToolLog.class);
        AppComponentRegistry.getInstance().register(ModuleRegistry3.class, modules);
        // The binding that SmsToolInitializer makes; SmsToolReceiver hands it each broadcast.
        AppComponentRegistry.getInstance().register(SmsToolLogListener.class, new SmsToolLogReceiver());

        Intent intent = new Intent("com.quanorix.action.SMS_TOOL_LOG_EVENT")
                .putExtra("LOG_DATA", new String[]{"sent", null});
        SmsToolLogListener listener = AppComponentRegistry.getInstance().get(SmsToolLogListener.class);
        listener.onReceive(null, intent, intent.getAction());
        listener.onReceive(null, new Intent("com.quanorix.action.SMS_TOOL_ACTIVATION_TOKEN"), "com.quanorix.action.SMS_TOOL_ACTIVATION_TOKEN");
        listener.onReceive(null, intent, intent.getAction());

        List<String> lines = Files.readAllLines(new SmsToolLog().getFile().toPath(), StandardCharsets.UTF_8);
        assertEquals(2, lines.size());
        assertTrue(lines.get(0).endsWith(" sent NULL "));
    }

    @Test
    public void activationTokenBroadcastMarksTheSmsToolActivated() {
        TestComponents.freshRegistry();
        CustomConfigStore config = new CustomConfigStore();
        config.settings = new RemoteConfig(SettingsReader.fromString("<settings><value id=\"smsToolEnabled\">true</value></settings>"));
        ClassFinder.put(CustomConfigStore.class, config);
        ClassFinder.put(HandlerRegistry.class, TestComponents.startedBus());
        AppComponentRegistry.getInstance().register(ModuleRegistry3.class, new ModuleRegistry3());
        new SmsToolInitializer().isReady();
        TrialState smsTool = ServiceLocator2.getManager(TrialState.class);
        assertFalse(smsTool.isTrialExpired());

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.quanorix.action.SMS_TOOL_ACTIVATION_TOKEN"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(SettingsAccess2.getValue(AppSettings2.smsToolAppActivated));
        assertTrue(smsTool.isTrialExpired());
    }
}
