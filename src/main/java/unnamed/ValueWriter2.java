/*
 * Fluent writer contract: writeName and writeBoolean each return a non-null writer for chaining
 * and may throw IOException or EncodingException.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

public interface ValueWriter2 {
    @NonNull
    ValueWriter2 writeName(@Nullable String name) throws IOException, EncodingException;

    @NonNull
    ValueWriter2 writeBoolean(boolean value) throws IOException, EncodingException;
}
