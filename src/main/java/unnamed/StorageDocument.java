/*
 * Abstract document node with file-like queries. fromTreeUri builds a SafDocumentNode for a
 * Storage Access Framework tree URI, and findFile searches the children returned by listFiles.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class StorageDocument {
    public abstract boolean canRead();

    public abstract boolean canWrite();

    public abstract boolean createDirectory(@NonNull String displayName);

    public abstract boolean exists();

    @Nullable
    public abstract String getName();

    public abstract boolean isDirectory();

    @NonNull
    public abstract StorageDocument[] listFiles();

    public StorageDocument(@Nullable StorageDocument storageDocument) {
    }

    /**
     * Returns null below Lollipop. A URI that already names a document keeps its document id,
     * while a bare tree URI resolves to the tree's root document id. Either id is rebuilt into a
     * document URI under the tree.
     */
    @Nullable
    public static StorageDocument fromTreeUri(@NonNull Context context, @NonNull Uri uri) {
        String documentId;
        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
            return null;
        }
        String treeDocumentId = DocumentsContract.getTreeDocumentId(uri);
        if (DocumentsContract.isDocumentUri(context, uri)) {
            documentId = DocumentsContract.getDocumentId(uri);
        } else {
            documentId = treeDocumentId;
        }
        return new SafDocumentNode(null, context, DocumentsContract.buildDocumentUriUsingTree(uri, documentId));
    }

    /**
     * Returns the first child whose name equals displayName exactly, case included, or null when
     * none does. A child with a null name never matches.
     */
    @Nullable
    public StorageDocument findFile(@NonNull String displayName) {
        for (StorageDocument storageDocument : listFiles()) {
            if (displayName.equals(storageDocument.getName())) {
                return storageDocument;
            }
        }
        return null;
    }
}
