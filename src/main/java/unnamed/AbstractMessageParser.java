/*
 * Turns a ByteInput into a message in two stages. parsePartialFrom converts the input to a
 * CodedInput, hands it to the CodedInput overload that subclasses supply, and then checks where
 * parsing stopped. parseFrom also passes that result through checkInitialized. The static block
 * runs once when the class initializes, and the registry it fetches is discarded.
 */
package unnamed;

/**
 * The full parse path goes through checkInitialized, so a message missing required fields is never
 * returned as a finished result.
 */
public abstract class AbstractMessageParser<MessageType extends ProtoMessage> implements MessageParser<MessageType> {
 static {
  ExtensionRegistry.getEmptyRegistry();
 }

 /**
  * A null message is returned unchanged. A non-null message whose isInitialized is false becomes
  * an InvalidProtocolBufferException that carries the message, so a caller can still look at the
  * partial data.
  */
 public final MessageType checkInitialized(MessageType message) throws InvalidProtocolBufferException {
  if (message != null && !message.isInitialized()) {
   InvalidProtocolBufferException invalidProtocolBufferException = toExceptionBuilder(message).asInvalidProtocolBufferException();
   invalidProtocolBufferException.setUnfinishedMessage(message);
   throw invalidProtocolBufferException;
  } 
  return message;
 }
 
 /**
  * Extendable messages build their own exception; every other message gets a
  * MissingFieldsException that wraps it.
  */
 public final MissingFieldsException toExceptionBuilder(MessageType message) {
  return (message instanceof unnamed.ExtendableMessage) ? ((unnamed.ExtendableMessage)message).asExceptionBuilder() : new MissingFieldsException(message);
 }
 
 @Override
 public MessageType parseFrom(ByteInput input, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
  return checkInitialized(parsePartialFrom(input, extensionRegistry));
 }
 
 public MessageType parsePartialFrom(ByteInput input, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
  try {
   unnamed.CodedInput codedInput = input.toCodedInput();
   unnamed.ProtoMessage protoMessage = (unnamed.ProtoMessage) parsePartialFrom(codedInput, extensionRegistry);
   try {
    // Requires the last tag read to be 0. If it is not, the thrown exception is given the parsed
    // message before it is rethrown.
    codedInput.checkLastTagWas(0);
    return (MessageType)protoMessage;
   } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
    invalidProtocolBufferException.setUnfinishedMessage(protoMessage);
    throw invalidProtocolBufferException;
   } 
  } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
   throw invalidProtocolBufferException;
  } 
 }
}
