package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** A downloaded customization package is applied to the partner stores and shows only while the deal is active. */
@RunWith(RobolectricTestRunner.class)
public class CustomizationPackageTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void packageIsAppliedAndFollowsTheDealState() throws Exception {
        File directory = folder.getRoot();
        Files.write(new File(directory, "values.xml").toPath(),
                "<resources><string name=\"support_email\">care@example.com</string></resources>".getBytes(StandardCharsets.UTF_8));
        try (FileOutputStream out = new FileOutputStream(new File(directory, "powered_by_eset.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        SettingsContainer container = new SettingsContainer(directory.getPath());
        container.onMessage("partner");
        container.onStatusChanged(true);

        assertTrue(container.getSecondaryStore().state.isOn());
        assertTrue(container.getPrimaryStore().poweredByVendor.isAvailable());
        assertFalse(container.getPrimaryStore().partnerLogoLarge.isAvailable());
        assertEquals("care@example.com", container.getTertiaryStore().supportEmail.getValue());
        assertTrue(container.getTertiaryStore().supportEmail.enabled);

        container.onStatusChanged(false);
        assertFalse(container.getSecondaryStore().state.isOn());
        assertFalse(container.getPrimaryStore().poweredByVendor.isAvailable());
    }

    @Test
    public void downloadedPackageUnpacksOnlyIntoTheCustomizationFolder() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : new String[] {"values.xml", "../outside.txt"}) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(name.getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        EcpCommand answer = new EcpCommand("get-customization", "1");
        answer.addChildWithValue("package", Base64.encodeToString(bytes.toByteArray(), 0)).addChildWithValue("version", "2");
        String directory = folder.getRoot() + "/customization/";

        new CustomizationRequest(null, directory, 1L, "", 1).parseResponse(answer, null);

        assertTrue(new File(directory, "values.xml").isFile());
        assertFalse(new File(folder.getRoot(), "outside.txt").exists());
    }
}
