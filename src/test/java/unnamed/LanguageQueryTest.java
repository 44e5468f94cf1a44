package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's language asked on the bus (LockEvents.languageKey and the names joined to it): the
 * language chosen on the settings page is the one the module update configuration names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LanguageQueryTest {

    @After
    public void tearDown() {
        AppComponentRegistry.instance = null;
    }

    @Test
    public void theChosenLanguageIsTheOneTheUpdateConfigurationNames() {
        AppComponentRegistry registry = TestComponents.freshRegistry();
        SettingsStorage storage = new SettingsStorage();
        registry.register(TaskQueueAdapter.class, storage);
        registry.register(SettingsStorage.class, storage);
        LanguageSettings languageSettings = new LanguageSettings();
        languageSettings.setAvailableLanguages(Arrays.asList(SupportedLanguages.LANGUAGE_CODES), "en");
        ClassFinder.put(LanguageSettings.class, languageSettings);
        MessageBuilder.setSink(report -> { });
        TestComponents.runStartTasks(TestComponents.startedBus(new LanguageController()));

        new OptionSelectionPresenter().submitOption("pt_BR");

        assertEquals("pt-BR", new EmsUpdateReport().getDecodedSetting());
    }
}
