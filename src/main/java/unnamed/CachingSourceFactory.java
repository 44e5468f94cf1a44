/*
 * Implements bs.c by wrapping another bs.c; for each record it builds an mr from the record's
 * fields, the stored optional path and file, and the delegate's result.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public class CachingSourceFactory implements bs.c {

    @Nullable
    public final String sourcePath;

    @Nullable
    public final File sourceFile;

    @NonNull
    public final bs.c delegate;

    public CachingSourceFactory(@Nullable String str, @Nullable File file, @NonNull bs.c delegate) {
        this.sourcePath = str;
        this.sourceFile = file;
        this.delegate = delegate;
    }

    @Override
    public bs a(bs.b updateRecord) {
        // The delegate is called for every record; sourcePath and sourceFile may be null and are
        // passed through as they are.
        return new mr(updateRecord.a, this.sourcePath, this.sourceFile, updateRecord.c.a, this.delegate.a(updateRecord));
    }
}
