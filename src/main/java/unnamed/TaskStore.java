/*
 * Storage contract for ImageFile records: clearing, deleting by id or by object, listing all,
 * finding by camera facing, saving for an account or with a tag, upserting and updating in bulk.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface TaskStore extends CompositeBridge {
    void clearAll();

    void deleteById(long j);

    void delete2(@NonNull ImageFile imageFile);

    List<ImageFile> getAllPhotos();

    @NonNull
    ImageFile findByKey(CameraFacing cameraFacing);

    void saveAllForOwner(@NonNull List<ImageFile> images, @Nullable String accountUuid);

    void saveWithTag(@NonNull ImageFile imageFile, @Nullable String accountId);

    @NonNull
    ImageFile upsert(@NonNull ImageFile imageFile);

    void updateAll(@NonNull List<ImageFile> list);
}
