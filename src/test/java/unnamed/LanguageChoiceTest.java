package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The language page's OK (StartupWizardEulaFragment and the settings page hand the chosen code to
 * OptionSelectionPresenter.submitOption): the language is stored and applied, and the pages that
 * observe the selection hear the new language, on which they restart in it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LanguageChoiceTest {

    private LanguageSettings languageSettings;

    @Before
    public void setUp() {
        AppComponentRegistry registry = TestComponents.freshRegistry();
        SettingsStorage storage = new SettingsStorage();
        registry.register(TaskQueueAdapter.class, storage);
        registry.register(SettingsStorage.class, storage);
        languageSettings = new LanguageSettings();
        languageSettings.setAvailableLanguages(Arrays.asList(SupportedLanguages.LANGUAGE_CODES), "en");
        ClassFinder.put(LanguageSettings.class, languageSettings);
        MessageBuilder.setSink(report -> { });
        TestComponents.runStartTasks(TestComponents.startedBus(new LanguageController()));
    }

    @After
    public void tearDown() {
        AppComponentRegistry.instance = null;
    }

    @Test
    public void aChosenLanguageIsAppliedAndRestartsThePages() {
        OptionSelectionPresenter presenter = new OptionSelectionPresenter();
        List<String> restarts = new ArrayList<>();
        presenter.getSelectedOption().observeForever(restarts::add);

        presenter.submitOption("de");
        presenter.submitOption(" ");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("de", presenter.getCurrentOption());
        assertEquals("de", SettingsAccess2.getValue(AppSettings2.applicationLanguage));
        assertEquals("de", RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(List.of("de"), restarts);
    }
}
