package unnamed;

import static org.junit.Assert.assertTrue;

import com.quanorix.ems2.tele2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class BundledConfigTest {

    @Test
    public void bundledDefaultConfigOpensWithTheBundledKey() throws Exception {
        try (InputStream raw = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.custom)) {
            InputStream config = CipherUtil.createDecryptStream(IdGenerator.getBundledKey(), raw);
            String xml = new String(config.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(xml, xml.startsWith("<?xml") && xml.contains("<settings"));
        }
    }
}
