/*
 * Protocol-buffer lite message with three optional fields: an int32 count (field 1), a bool
 * enabled (field 2) and a fixed64 timestamp (field 3). Presence of each field is tracked in
 * bitField0_, and size computation, writing and stream parsing all consult those bits, so a field
 * counts as set only when its bit is on. dynamicMethod is the single dispatch point the protobuf
 * runtime calls to create instances and builders, visit, parse and fetch the parser. A shared
 * immutable default instance backs the builder and the lazily created parser.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class CountersMessage extends GeneratedMessageLite<CountersMessage, CountersMessage.Builder> implements ScanStatusSource {
    /**
     * Created and frozen in the static block; returned by both static getters and by several
     * dynamicMethod branches.
     */
    public static final CountersMessage defaultInstance;
    /**
     * Volatile so that the double-checked creation in GET_PARSER publishes a fully built parser to
     * other threads.
     */
    public static volatile Parser<CountersMessage> parser;
    /**
     * Presence bits: 1 = count, 2 = enabled, 4 = timestamp.
     */
    public int bitField0_;
    public int count_;
    public boolean enabled_;
    public long timestamp_;

    static {
        CountersMessage i = new CountersMessage();
        defaultInstance = i;
        // Marks the shared default as immutable before any caller can obtain it.
        i.makeImmutable();
    }

    public static CountersMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static CountersMessage getBlankInstance() {
        return defaultInstance;
    }

    public static Parser<CountersMessage> getParser() {
        return getDefaultInstance().getParserForType();
    }

    public boolean hasEnabled() {
        return (this.bitField0_ & 2) == 2;
    }

    public boolean hasCount() {
        return (this.bitField0_ & 1) == 1;
    }

    public boolean hasTimestamp() {
        return (this.bitField0_ & 4) == 4;
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize is -1 until first computed; later calls return the cached value,
        // which relies on the fields not changing after the first call.
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        if ((this.bitField0_ & 1) == 1) {
            // Example: count_ = 5 costs one tag byte plus one varint byte, 2 bytes in total.
            size = 0 + CodedOutputStream.computeInt32Size(1, this.count_);
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeBoolSize(2, this.enabled_);
        }
        if ((this.bitField0_ & 4) == 4) {
            // A fixed64 value always takes 8 bytes plus a one-byte tag, 9 in total.
            size += CodedOutputStream.computeFixed64Size(3, this.timestamp_);
        }
        // Unknown fields kept from parsing are counted so that writeTo can emit them back out
        // unchanged.
        int serializedSize = size + this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutput) throws IOException {
        // Fields are written in field-number order, the same order in which getSerializedSize
        // counts them.
        if ((this.bitField0_ & 1) == 1) {
            codedOutput.writeInt32(1, this.count_);
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutput.writeBool(2, this.enabled_);
        }
        if ((this.bitField0_ & 4) == 4) {
            codedOutput.writeFixed64(3, this.timestamp_);
        }
        this.unknownFields.writeTo(codedOutput);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new CountersMessage();
            case NEW_BUILDER:
                return new Builder();
            case IS_INITIALIZED:
                // The default instance is returned without checking any field, since the message
                // has no required fields.
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case VISIT:
                Visitor protoVisitor = (Visitor) obj;
                CountersMessage other = (CountersMessage) obj2;
                this.count_ = protoVisitor.visitInt(hasCount(), this.count_, other.hasCount(), other.count_);
                this.enabled_ = protoVisitor.visitBoolean(hasEnabled(), this.enabled_, other.hasEnabled(), other.enabled_);
                this.timestamp_ = protoVisitor.visitLong(hasTimestamp(), this.timestamp_, other.hasTimestamp(), other.timestamp_);
                // Presence bits are merged only for merge visits, so a field set on either side
                // stays marked as set; other visitors leave bitField0_ as it is.
                if (protoVisitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInput = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) obj2;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is (field number << 3) | wire type: 8 = field 1 varint, 16 = field
                        // 2 varint, 25 = field 3 fixed64 (3 << 3 | 1). Tag 0 means end of input.
                        int readTag = codedInput.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 8) {
                            this.bitField0_ |= 1;
                            this.count_ = codedInput.readInt32();
                        } else if (readTag == 16) {
                            this.bitField0_ |= 2;
                            this.enabled_ = codedInput.readBool();
                        } else if (readTag == 25) {
                            this.bitField0_ |= 4;
                            this.timestamp_ = codedInput.readFixed64();
                        } else if (!parseUnknownField(readTag, codedInput)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached for inspection, then wrapped in a
                        // RuntimeException because dynamicMethod declares no checked exceptions.
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        // Plain I/O failures become a protocol-buffer exception carrying the same
                        // message and the partial result.
                        InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2.getMessage());
                        invalidProtocolBufferException.setUnfinishedMessage(this);
                        throw new RuntimeException(invalidProtocolBufferException);
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the outer check skips the lock once the parser exists,
                // and the inner check stops two threads from each creating one.
                if (parser == null) {
                    synchronized (CountersMessage.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        // MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE both break to here and return the shared
        // default instance.
        return defaultInstance;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<CountersMessage, Builder> implements ScanStatusSource {
        public Builder() {
            // Each builder starts from the shared default instance.
            super(CountersMessage.getDefaultInstance());
        }
    }
}
