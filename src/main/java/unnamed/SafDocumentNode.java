package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;

/**
 * A document inside a tree the user granted through the storage access framework
 * (StorageDocument.fromTreeUri). Every call asks the document's provider again; nothing is cached.
 */
@RequiresApi(21)
public class SafDocumentNode extends StorageDocument {
    private static final String TAG = "SafDocumentNode";

    private final Context context;

    private final Uri uri;

    public SafDocumentNode(@Nullable StorageDocument parent, Context context, Uri uri) {
        super(parent);
        this.context = context;
        this.uri = uri;
    }

    /**
     * Readable when the app holds read permission on the URI and the provider gives the document
     * a MIME type (a document without one cannot be opened).
     */
    @Override
    public boolean canRead() {
        if (context.checkCallingOrSelfUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return !TextUtils.isEmpty(queryString(DocumentsContract.Document.COLUMN_MIME_TYPE));
    }

    /**
     * Writable when the app holds write permission and the provider lets the document be
     * written or deleted, or, for a directory, lets children be created in it.
     */
    @Override
    public boolean canWrite() {
        if (context.checkCallingOrSelfUriPermission(uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        String type = queryString(DocumentsContract.Document.COLUMN_MIME_TYPE);
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        long flags = queryLong(DocumentsContract.Document.COLUMN_FLAGS);
        if ((flags & DocumentsContract.Document.FLAG_SUPPORTS_DELETE) != 0
                || (flags & DocumentsContract.Document.FLAG_SUPPORTS_WRITE) != 0) {
            return true;
        }
        return DocumentsContract.Document.MIME_TYPE_DIR.equals(type)
                && (flags & DocumentsContract.Document.FLAG_DIR_SUPPORTS_CREATE) != 0;
    }

    /**
     * Asks the provider to create a child directory with the given display name. False when the
     * provider refuses or fails.
     */
    @Override
    public boolean createDirectory(@NonNull String displayName) {
        try {
            return DocumentsContract.createDocument(context.getContentResolver(), uri,
                    DocumentsContract.Document.MIME_TYPE_DIR, displayName) != null;
        } catch (Exception e) {
            Log.w(TAG, "Failed to create directory " + displayName + " in " + uri, e);
            return false;
        }
    }

    /** True when the provider still returns a row for this document. */
    @Override
    public boolean exists() {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null)) {
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            Log.w(TAG, "Failed query: " + e);
            return false;
        }
    }

    @Nullable
    @Override
    public String getName() {
        return queryString(DocumentsContract.Document.COLUMN_DISPLAY_NAME);
    }

    @Override
    public boolean isDirectory() {
        return DocumentsContract.Document.MIME_TYPE_DIR.equals(
                queryString(DocumentsContract.Document.COLUMN_MIME_TYPE));
    }

    /**
     * The children the provider lists under this document, each reached through the same tree.
     * Empty when this is not a directory or the query fails.
     */
    @NonNull
    @Override
    public StorageDocument[] listFiles() {
        ContentResolver resolver = context.getContentResolver();
        Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri,
                DocumentsContract.getDocumentId(uri));
        List<StorageDocument> children = new ArrayList<>();
        try (Cursor cursor = resolver.query(childrenUri,
                new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String documentId = cursor.getString(0);
                children.add(new SafDocumentNode(this, context,
                        DocumentsContract.buildDocumentUriUsingTree(uri, documentId)));
            }
        } catch (Exception e) {
            Log.w(TAG, "Failed query: " + e);
        }
        return children.toArray(new StorageDocument[0]);
    }

    /** One column of this document's row, or null when it is absent or the query fails. */
    @Nullable
    private String queryString(String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.w(TAG, "Failed query: " + e);
        }
        return null;
    }

    /** One numeric column of this document's row, or 0 when it is absent or the query fails. */
    private long queryLong(String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            Log.w(TAG, "Failed query: " + e);
        }
        return 0;
    }
}
