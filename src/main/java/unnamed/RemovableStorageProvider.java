package unnamed;

import androidx.annotation.NonNull;
import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.util.List;

/**
 * The removable storage (SD cards, USB drives) the app may scan and clean, and the access the user
 * granted to each of them.
 */
public interface RemovableStorageProvider extends ServiceProvider, Refreshable, ComponentProvider4 {
    /** The volume the user chose, or null. */
    ExternalMediaInfo getSelectedVolume();

    /** True when the app was not granted access to the volume. */
    boolean isInaccessible(@NonNull ExternalMediaInfo mediaInfo);

    ExternalMediaInfo createVolumeInfo(String volumePath);

    List<ExternalMediaInfo> getRemovableVolumes();

    /** The file as a document of its volume's granted tree, or null. */
    DocumentFile findDocumentFile(@NonNull File file);
}
