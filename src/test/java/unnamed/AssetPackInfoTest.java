package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** An asset pack's name and where it lies on the device. */
public class AssetPackInfoTest {

    @Test
    public void createKeepsNameAndLocationApart() {
        AssetPackInfo info = AssetPackInfo.create("maps", "/data/packs/maps");

        assertEquals("maps", info.getName());
        assertEquals("/data/packs/maps", info.getLocation());
    }
}
