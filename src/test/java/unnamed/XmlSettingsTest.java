package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The customization package's values.xml fills the settings registered under its names. */
@RunWith(RobolectricTestRunner.class)
public class XmlSettingsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void valuesAreReadIntoTheSettingsOfTheirNames() throws Exception {
        File dir = folder.newFolder();
        Files.write(new File(dir, "values.xml").toPath(), ("<resources>"
                + "<string name=\"Support_Email\">help@example.com</string>"
                + "<bool name=\"customer_care_knowledge_base_disabled\">TRUE</bool>"
                + "<string name=\"unknown_setting\">x</string></resources>").getBytes(StandardCharsets.UTF_8));
        ValuesXmlSettings settings = new ValuesXmlSettings();

        assertFalse(settings.load(folder.getRoot().getPath()));
        assertTrue(settings.load(dir.getPath()));
        assertEquals("help@example.com", settings.supportEmail.getValue());
        assertTrue(settings.supportEmail.isEnabledAndActive());
        assertTrue(settings.customerCareKnowledgeBaseDisabled.getBoolean());
        assertEquals("", settings.supportPhoneNumber.getValue());
    }
}
