/*
 * Unchecked error for a message lacking required fields, with a fixed text, convertible to the
 * checked protobuf parse exception.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class MissingFieldsException extends RuntimeException {
	public MissingFieldsException(
			@SuppressWarnings("unused") final MessageLite unfinishedMessage)
	{
		super("Message was missing required fields.  " +
				"(Lite runtime could not determine which fields were missing).");
	}

    /** @return A newly-allocated InvalidProtocolBufferException with the message. */
    public InvalidProtocolBufferException asInvalidProtocolBufferException() {
        // Only the message text is copied; this exception's cause and stack trace are not carried
        // over.
        return new InvalidProtocolBufferException(getMessage());
    }
}
