/*
 * Protocol-buffer lite message holding an optional string name (field 1) and a repeated list of
 * EntryMessage (field 2). writeTo and getSerializedSize emit the name only when its presence bit
 * is set, then each entry in order, then any unknown fields kept from parsing. The protobuf
 * runtime drives everything else through dynamicMethod, which creates instances and builders,
 * freezes the list, merges messages and parses wire data. DEFAULT_INSTANCE is built and frozen
 * once at class load, and it also seeds each Builder and the parser.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.List;

public final class EntryListMessage extends GeneratedMessageLite<EntryListMessage, EntryListMessage.Builder> implements ScanStatusSource {
    /**
     * Bit 0 records whether name_ was set; it is the only bit read or written in this class.
     */
    public int bitField0;
    public String name_ = "";

    public boolean hasName() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }

    public String getName() {
        return name_;
    }

    public Internal.ProtobufList<EntryMessage> entries_ = emptyProtobufList();

    public List<EntryMessage> getEntriesList() {
        return entries_;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeString(1, getName());
        }
        for (int i = 0; i < entries_.size(); i++) {
            output.writeMessage(2, entries_.get(i));
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 means the size has not been computed yet; the first full computation is cached in
        // memoizedSerializedSize for later calls.
        if (size != -1) return size;

        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeStringSize(1, getName());
        }
        for (int i = 0; i < entries_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(2, entries_.get(i));
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    EntryListMessage, Builder> implements
            ScanStatusSource {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

    }
    @Override
    public final Object dynamicMethod(final MethodToInvoke method,
                                      final Object arg0, final Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new EntryListMessage();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // After this, adding to the frozen list throws, and the parse path makes a mutable
                // copy when it finds the list unmodifiable.
                entries_.makeImmutable();
                return null;
            }
            case VISIT: {
                final Visitor visitor = (Visitor) arg0;
                final EntryListMessage other = (EntryListMessage) arg1;
                name_ =
                        visitor.visitString(
                                hasName(), name_,
                                other.hasName(), other.name_);
                entries_ = visitor.visitList(entries_, other.entries_);
                // Presence bits are merged only for a merge-from visit, so a name set in either
                // message counts as set afterwards.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    bitField0 |= other.bitField0;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                final CodedInputStream codedInput = (CodedInputStream) arg0;
                final ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = codedInput.readTag();
                        // A tag packs field number and wire type as number*8+type. 10 is field 1
                        // with length-delimited type 2 (1*8+2), 18 is field 2 with the same type
                        // (2*8+2), and 0 marks the end of input.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unrecognised fields are kept in unknownFields; parseUnknownField
                                // returns false for an end-group tag, and that stops the loop.
                                if (!parseUnknownField(tag, codedInput)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                String s = codedInput.readString();
                                bitField0 |= 0x00000001;
                                name_ = s;
                                break;
                            }
                            case 18: {
                                // The shared empty list and frozen lists cannot take additions, so
                                // the first entry parsed into one of them triggers a mutable copy.
                                if (!entries_.isModifiable()) {
                                    entries_ =
                                            GeneratedMessageLite.mutableCopy(entries_);
                                }
                                entries_.add(
                                        codedInput.readMessage(EntryMessage.parser(), extensionRegistry));
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors carry the partly filled message and leave as unchecked
                        // exceptions; a plain IOException is first wrapped as
                        // InvalidProtocolBufferException.
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(
                                e.getMessage());
                        wrapped.setUnfinishedMessage(this);
                        throw new RuntimeException(wrapped);
                    }
                }
            }
            // MERGE_FROM_STREAM has no return of its own, so once its loop ends, control falls
            // through to this case.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER field creates the parser only
                // once, even when several threads make the first call at the same time.
                if (PARSER == null) {    synchronized (EntryListMessage.class) {
                    if (PARSER == null) {
                        PARSER = new DefaultInstanceBasedParser<EntryListMessage>(
                                DEFAULT_INSTANCE);
                    }
                }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }
    public static final EntryListMessage DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new EntryListMessage();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static EntryListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static volatile Parser<EntryListMessage> PARSER;

    public static Parser<EntryListMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
