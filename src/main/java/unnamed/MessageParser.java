/*
 * Generic protobuf parser contract for reading a message from a CodedInputStream or a ByteString
 * with an extension registry. Both methods throw InvalidProtocolBufferException on input they
 * cannot parse.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

public interface MessageParser<MessageType > {
    public MessageType parseFromInput(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

    public MessageType parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;
}
