package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class ReportEvent2PersistenceTest {
    @Test
    public void permissionItemsSurviveTheDialogIntentEncoding() {
        ReportEvent2 camera = new ReportEvent2(11, 12, 13, new String[]{"android.permission.CAMERA"});
        camera.markForced();
        ReportEvent2 contacts = new ReportEvent2(21, 22, new String[]{"android.permission.READ_CONTACTS",
                "android.permission.WRITE_CONTACTS"});

        BinaryPayloadWriter writer = new BinaryPayloadWriter();
        writer.putObject(3, SelectableList.fromList(Arrays.asList(camera, contacts), ReportEvent2.class));
        SelectableList<ReportEvent2> read = new SelectableList<>(ReportEvent2.class);
        new BinaryReader(writer.toByteArray()).setObject(3, read);

        List<ReportEvent2> items = read;
        assertEquals(2, items.size());
        assertEquals(11, items.get(0).getTitle());
        assertEquals(12, items.get(0).getDescriptionRes());
        assertEquals(13, items.get(0).getSecondaryDescriptionRes());
        assertTrue(items.get(0).isForced());
        assertArrayEquals(new String[]{"android.permission.CAMERA"}, items.get(0).getTags());
        assertArrayEquals(new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS",
                "android.permission.CAMERA"}, ReportEvent2.mergeTags(Arrays.asList(items.get(1), items.get(0))));
    }
}
