package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

/**
 * Writes a possibly null value into a non-null context. It may fail with g06 or IOException.
 */
public interface ValueWriter<TValue, TContext>
{

	/**
	 * Writes {@code valueToWrite} using {@code context}.
	 *
	 * @param valueToWrite Value to write
	 * @param context      Write context
	 */
	void write( @Nullable TValue valueToWrite, @NonNull TContext context ) throws EncodingException, IOException;
}
