package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * A ValueWriter whose context type is fixed to the encoders library's ObjectEncoderContext.
 */
public interface TypedConnector<T> extends ValueWriter<T, ObjectEncoderContext> {
}
