package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The dashboard's feature list follows the configured modules and always ends with report, settings, about. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeatureListTest {

    @Before
    public void setUp() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        CustomConfigStore config = new CustomConfigStore();
        config.defaults = new SettingsRegistry2(SettingsReader.fromString("<settings>"
                + "<value id=\"module_applock\">false</value>"
                + "<value id=\"module_banking_protection\">true</value>"
                + "<value id=\"securityAuditEnabled\">false</value>"
                + "</settings>"));
        ClassFinder.put(CustomConfigStore.class, config);
        HandlerRegistry registry = new HandlerRegistry();
        registry.registerHandler(new HomeFeatureList());
        AppComponentRegistry.getInstance().register(HandlerRegistry.class, registry);
    }

    @After
    public void tearDown() {
        AppComponentRegistry.instance = null;
    }

    @Test
    public void configuredModulesAreListedWithoutTheCallFilterWhenItIsAbsent() {
        FeatureListContract list = new MainEventHandler().getRouter(FeatureListContract.class);
        assertEquals(Arrays.asList(FeatureType.ANTIVIRUS, FeatureType.ANTITHEFT, FeatureType.ANTIPHISHING,
                FeatureType.BANKING_PROTECTION, FeatureType.CONNECTED_HOME,
                FeatureType.SECURITY_REPORT, FeatureType.SETTINGS, FeatureType.ABOUT), list.buildFeatureList());
    }
}
