package unnamed;

public class MissingFieldsException extends RuntimeException {
	/**
	 * The message is not inspected, so the text cannot list which fields were missing.
	 */
	public MissingFieldsException(
			@SuppressWarnings("unused") final ProtoMessage unfinishedMessage)
	{
		super("Message was missing required fields.  " +
				"(Lite runtime could not determine which fields were missing).");
	}

    /** @return A newly-allocated InvalidProtocolBufferException with the message. */
    public InvalidProtocolBufferException asInvalidProtocolBufferException() {
        return new InvalidProtocolBufferException(getMessage());
    }
}
