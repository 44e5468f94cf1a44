package unnamed;

/**
 * The "OrBuilder" side of the protobuf-lite messages: whether all required fields are set, and the default instance.
 */
public interface ScanStatusSource extends com.google.protobuf.MessageLiteOrBuilder
{
}
