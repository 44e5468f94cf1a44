/*
 * Protocol buffer lite message with three fields: a repeated EntryListMessage field 1, an optional
 * fixed64 timestamp field 2 whose presence is bit 0 of bitField, and a repeated bytes field 3 of
 * tags. getSerializedSize and writeTo handle the fields in field-number order and carry unknown
 * fields along. dynamicMethod answers the protobuf runtime's requests for new instances, builders,
 * merging, stream parsing and the shared parser. The static default instance is frozen at class
 * load and backs getDefaultInstance, parser() and every Builder.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.List;

public final class DeviceEventBatch extends GeneratedMessageLite<DeviceEventBatch, DeviceEventBatch.Builder> implements ScanStatusSource {
    public static final DeviceEventBatch DEFAULT_INSTANCE;
    public static volatile Parser<DeviceEventBatch> PARSER;
    /**
     * Bit 0 records whether timestampMillis was set, because the value alone cannot tell an
     * explicit 0 from absence.
     */
    public int bitField;
    /**
     * Starts as the shared immutable empty list, and parsing swaps in a mutable copy before
     * adding.
     */
    public Internal.ProtobufList<EntryListMessage> items = GeneratedMessageLite.emptyProtobufList();
    public long timestampMillis;
    public Internal.ProtobufList<ByteString> tags = GeneratedMessageLite.emptyProtobufList();

    public static final class Builder extends GeneratedMessageLite.Builder<DeviceEventBatch, Builder> implements ScanStatusSource {
        public Builder() {
            super(DeviceEventBatch.getDefaultInstance());
        }
    }

    static {
        DeviceEventBatch deviceEventBatch = new DeviceEventBatch();
        DEFAULT_INSTANCE = deviceEventBatch;
        deviceEventBatch.makeImmutable();
    }

    public static DeviceEventBatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<DeviceEventBatch> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public List<ByteString> getTags() {
        return this.tags;
    }

    public List<EntryListMessage> getItems() {
        return this.items;
    }

    public long getTimestampMillis() {
        return this.timestampMillis;
    }

    public boolean hasTimestampMillis() {
        return (this.bitField & 1) == 1;
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size is not yet computed; after the first call the size is cached.
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int fieldsSize = 0;
        for (int i = 0; i < this.items.size(); i++) {
            fieldsSize += CodedOutputStream.computeMessageSize(1, this.items.get(i));
        }
        if ((this.bitField & 1) == 1) {
            fieldsSize += CodedOutputStream.computeFixed64Size(2, this.timestampMillis);
        }
        int tagsSize = 0;
        for (int i = 0; i < this.tags.size(); i++) {
            tagsSize += CodedOutputStream.computeBytesSizeNoTag(this.tags.get(i));
        }
        // Each tag costs one extra key byte because field 3 encodes its key in a single byte. For
        // example, two 3-byte tags give 2 × (1 length byte + 3) = 8, plus 2 key bytes = 10 bytes;
        // a set timestamp adds 1 + 8 = 9.
        int size = fieldsSize + tagsSize + (getTags().size() * 1) + this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutput) throws IOException {
        for (int i = 0; i < this.items.size(); i++) {
            codedOutput.writeMessage(1, this.items.get(i));
        }
        if ((this.bitField & 1) == 1) {
            codedOutput.writeFixed64(2, this.timestampMillis);
        }
        for (int i = 0; i < this.tags.size(); i++) {
            codedOutput.writeBytes(3, this.tags.get(i));
        }
        // Unknown fields kept from parsing are written back after the known ones.
        this.unknownFields.writeTo(codedOutput);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new DeviceEventBatch();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes both lists in place; the timestamp is a primitive and needs nothing.
                this.items.makeImmutable();
                this.tags.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor protoVisitor = (Visitor) firstArg;
                DeviceEventBatch deviceEventBatch = (DeviceEventBatch) secondArg;
                this.items = protoVisitor.visitList(this.items, deviceEventBatch.items);
                this.timestampMillis = protoVisitor.visitLong(hasTimestampMillis(), this.timestampMillis, deviceEventBatch.hasTimestampMillis(), deviceEventBatch.timestampMillis);
                this.tags = protoVisitor.visitList(this.tags, deviceEventBatch.tags);
                // Presence bits are copied only when merging, so a timestamp set in the other
                // message stays marked as set here.
                if (protoVisitor == MergeFromVisitor.INSTANCE) {
                    this.bitField |= deviceEventBatch.bitField;
                }
                return this;
            case MERGE_FROM_STREAM:
                while (true) {
                    try {
                        try {
                            int readTag = ((CodedInputStream) firstArg).readTag();
                            // Tag 0 marks the end of input. Tags pack the field number and wire
                            // type as (field << 3) | type: 10 is field 1 length-delimited, 17 is
                            // field 2 fixed64, and 26 is field 3 length-delimited.
                            if (readTag == 0) {
                                break;
                            } else if (readTag == 10) {
                                // The list may still be the immutable shared one, so it is copied
                                // before the first add.
                                if (!this.items.isModifiable()) {
                                    this.items = GeneratedMessageLite.mutableCopy(this.items);
                                }
                                this.items.add(((CodedInputStream) firstArg).readMessage(EntryListMessage.parser(), (ExtensionRegistryLite) secondArg));
                            } else if (readTag == 17) {
                                this.bitField |= 1;
                                this.timestampMillis = ((CodedInputStream) firstArg).readFixed64();
                            } else if (readTag == 26) {
                                if (!this.tags.isModifiable()) {
                                    this.tags = GeneratedMessageLite.mutableCopy(this.tags);
                                }
                                this.tags.add(((CodedInputStream) firstArg).readBytes());
                            } else if (!parseUnknownField(readTag, (CodedInputStream) firstArg)) {
                                break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Errors are rethrown unchecked with the partly parsed message
                            // attached; I/O failures are first wrapped as
                            // InvalidProtocolBufferException.
                            e.setUnfinishedMessage(this);
                            throw new RuntimeException(e);
                        }
                    } catch (IOException e2) {
                        InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2.getMessage());
                        invalidProtocolBufferException.setUnfinishedMessage(this);
                        throw new RuntimeException(invalidProtocolBufferException);
                    }
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked lazy creation; PARSER is volatile so other threads see a fully
                // built parser.
                if (PARSER == null) {
                    synchronized (DeviceEventBatch.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
