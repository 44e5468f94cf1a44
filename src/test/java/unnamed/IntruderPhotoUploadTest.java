package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Intruder photos go to the portal with their data, and are deleted from the photo store only
 * once the portal has answered.
 */
@RunWith(RobolectricTestRunner.class)
public class IntruderPhotoUploadTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void uploadsPhotosAndDeletesThemOnceSent() throws Exception {
        File front = folder.newFile("1.jpeg");
        try (FileOutputStream out = new FileOutputStream(front)) {
            out.write(new byte[]{1, 2, 3});
        }
        ImageFile photo = new ImageFile(front, 42L, CameraFacing.FRONT);
        ImageFile gone = new ImageFile(new File(folder.getRoot(), "missing.jpeg"), 43L, CameraFacing.REAR);
        List<ImageFile> deleted = new ArrayList<>();
        TaskStore store = new TaskStore() {
            public void delete2(ImageFile image) {
                deleted.add(image);
            }

            public void clearAll() { }

            public void deleteById(long time) { }

            public List<ImageFile> getAllPhotos() {
                return new ArrayList<>();
            }

            public ImageFile findByKey(CameraFacing facing) {
                return ImageFile.EMPTY;
            }

            public void saveAllForOwner(List<ImageFile> list, String owner) { }

            public void saveWithTag(ImageFile image, String tag) { }

            public ImageFile upsert(ImageFile image) {
                return image;
            }

            public void updateAll(List<ImageFile> list) { }
        };

        PhotoSnapshotRequest request = new PhotoSnapshotRequest(null, Arrays.asList(photo, gone), store);
        XmlElement command = new XmlElement("command");
        request.writeRequest(command);

        List<ContentNode> snapshots = command.findChildrenByName("snapshot");
        assertEquals(1, snapshots.size());
        assertEquals("FRONT", snapshots.get(0).getChild("camera").getValue());
        assertEquals("42", snapshots.get(0).getChild("time").getValue());
        assertEquals(Base64.encodeToString(new byte[]{1, 2, 3}, Base64.NO_WRAP), snapshots.get(0).getChild("data").getValue());
        assertTrue(deleted.isEmpty());

        request.parseResponse(null, null);
        assertEquals(Arrays.asList(photo, gone), deleted);
    }
}
