package unnamed;

public interface MessageParser<MessageType > {
    public MessageType parseFromInput(CodedInput input, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException;

    public MessageType parseFrom(ByteString byteString, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException;
}
