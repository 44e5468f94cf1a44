/*
 * Protobuf lite message with three optional fields (an int32, a fixed64 and a string), each
 * tracked by one presence bit in bitField0. getSerializedSize and writeTo emit only the fields
 * whose bit is set, plus any unknown fields kept from parsing. dynamicMethod answers the runtime's
 * requests to create instances and builders, merge, parse and supply the parser. A single
 * immutable default instance, built in the static block, backs the builder and the lazily created
 * parser.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class ProtoPayload extends GeneratedMessageLite<ProtoPayload, ProtoPayload.Builder> implements ScanStatusSource {
  public ProtoPayload() {
    // Text starts empty rather than null, so getText returns an empty string for an unset field.
    text_ = "";
  }
  /**
   * Presence bits are 0x1 for the int, 0x2 for the long and 0x4 for the text. A field is written
   * only when its bit is set, even if its value equals the default.
   */
  public int bitField0;
  // field 1, varint
  public int intValue_;

  public boolean hasIntValue() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }

  // field 2, fixed64
  public long longValue_;

  public boolean hasLongValue() {
    return ((bitField0 & 0x00000002) == 0x00000002);
  }

  // field 3, string
  public String text_;

  public boolean hasText() {
    return ((bitField0 & 0x00000004) == 0x00000004);
  }

  public String getText() {
    return text_;
  }

  @Override
  public int getSerializedSize() {
    // A value of -1 means not yet computed, so the sum below runs once and later calls return the
    // stored size.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeInt32Size(1, intValue_);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeFixed64Size(2, longValue_);
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream.computeStringSize(3, getText());
    }
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields go out in field-number order, matching the size computed above.
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.writeInt32(1, intValue_);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      output.writeFixed64(2, longValue_);
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      output.writeString(3, getText());
    }
    unknownFields.writeTo(output);
  }

  public static Parser<ProtoPayload> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }



  @Override
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ProtoPayload();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      // Merges or copies field by field through the visitor. Presence bits are ORed in only for
      // the merge visitor, so a merge keeps fields set on either side.
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        ProtoPayload other = (ProtoPayload) arg1;
        intValue_ = visitor.visitInt(hasIntValue(),
            intValue_, other.hasIntValue(), other.intValue_);
        longValue_ = visitor.visitLong(hasLongValue(),
            longValue_, other.hasLongValue(), other.longValue_);
        text_ = visitor.visitString(hasText(),
            text_, other.hasText(), other.text_);
        if (visitor == MergeFromVisitor.INSTANCE) {
          bitField0 |= other.bitField0;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            // Each tag is (field number << 3) | wire type: 8 is field 1 as varint, 17 is field 2
            // as 64-bit fixed, 26 is field 3 as length-delimited, and 0 marks end of input.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8: {
                bitField0 |= 0x00000001;
                intValue_ = input.readInt32();
                break;
              }
              case 17: {
                bitField0 |= 0x00000002;
                longValue_ = input.readFixed64();
                break;
              }
              case 26: {
                // The string is read before its bit is set, so a failed read leaves the field
                // marked absent.
                String s = input.readString();
                bitField0 |= 0x00000004;
                text_ = s;
                break;
              }
              default: {
                // Unrecognized tags are kept as unknown fields; a false return, as for an
                // end-group tag, stops the loop.
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Parse errors carry this partly filled message and are rethrown unchecked, because
            // dynamicMethod declares no checked exceptions.
            e.setUnfinishedMessage(this);
            throw new RuntimeException(e);
          } catch (IOException e) {
            InvalidProtocolBufferException ex =
                new InvalidProtocolBufferException(e.getMessage());
            ex.setUnfinishedMessage(this);
            throw new RuntimeException(ex);
          }
        }
      }
      // Also reached when stream parsing ends: the stream case has no return, so it falls through
      // here and returns DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked creation under the class lock; PARSER is volatile, so other threads see
        // the parser fully built.
        if (PARSER == null) {    synchronized (ProtoPayload.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  public static final ProtoPayload DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ProtoPayload();
    // Made immutable once, in the static initializer, before any caller can obtain it.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static ProtoPayload getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static volatile Parser<ProtoPayload> PARSER;

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ProtoPayload, Builder> implements
      ScanStatusSource {

    /**
     * Every builder starts from the shared default instance.
     */
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
}
