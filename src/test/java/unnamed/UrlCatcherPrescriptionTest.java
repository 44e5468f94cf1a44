package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UrlCatcherPrescriptionTest {

    private static final String JSON = "{\"version\": 2, \"browsers\": ["
            + "{\"package\": \"com.android.chrome\", \"minVersion\": 100, \"rules\": ["
            + "{\"orientation\": \"ORIENTATION_PORTRAIT\", \"steps\": [{\"position\": \"0\", \"id\": \"url_bar\", \"depth\": \"3\"}]}]},"
            + "{\"rules\": []}]}";

    /** The address-bar rules of a prescription are stored and found for the browser versions they cover. */
    @Test
    public void rulesAreImportedAndMatchedByBrowserVersion() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        DetectionsDatabase database = new DetectionsDatabase();
        database.open();
        assertEquals(2, DetectionsJson.getVersion(DetectionsJson.parse(JSON)));
        assertEquals(0, DetectionsJson.getVersion(DetectionsJson.parse("not json")));
        assertFalse(database.hasRecords());

        database.insert(DetectionParser.parse(DetectionsJson.parse(JSON)));

        List<RuleEntry> rules = database.queryDetections("com.android.chrome", 120);
        assertEquals(1, rules.size());
        assertEquals("ORIENTATION_PORTRAIT", rules.get(0).getRuleKey());
        assertEquals(1, new NodeMatcher.NodeRule(rules.get(0).getRuleKey(), rules.get(0).getRuleValue()).getSteps().size());
        assertTrue(database.queryDetections("com.android.chrome", 99).isEmpty());

        PackageInfoHolder current = new PackageInfoHolder("Chrome", "com.android.chrome", "p", 1, null, 120);
        PackageInfoHolder old = new PackageInfoHolder("Chrome", "com.android.chrome", "p", 1, null, 50);
        PackageInfoHolder unknown = new PackageInfoHolder("Other", "org.example.browser", "p", 2, null, 120);
        assertEquals(Arrays.asList(current), database.queryItems(Arrays.asList(current, unknown)));
        assertEquals(1, database.queryThreats(Arrays.asList(old, unknown)).size());

        database.clear();
        assertFalse(database.hasRecords());
    }
}
