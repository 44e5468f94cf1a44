package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * A protobuf-lite message for one feature of a licence report: the feature kind (field 1), its name (field 2) and the
 * risk assessments of its reported items (field 3, repeated RiskAssessmentMessage). ItemList carries a list of them.
 */
public final class ArchiveEntry extends GeneratedMessageLite<ArchiveEntry, ArchiveEntry.Builder> {
    public static final ArchiveEntry DEFAULT_INSTANCE;
    public static volatile Parser<ArchiveEntry> PARSER = null;
    public int kind;
    public String name = "";
    public Internal.ProtobufList<RiskAssessmentMessage> items = emptyProtobufList();

    static {
        ArchiveEntry messageLite = new ArchiveEntry();
        DEFAULT_INSTANCE = messageLite;
        messageLite.makeImmutable();
    }

    public static ArchiveEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ArchiveEntry> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ArchiveEntry, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setKind(int value) {
            copyOnWrite();
            instance.kind = value;
            return this;
        }

        public Builder setName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.name = value;
            return this;
        }

        public Builder addItem(RiskAssessmentMessage value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.ensureItemsMutable();
            instance.items.add(value);
            return this;
        }
    }

    public final void ensureItemsMutable() {
        if (!this.items.isModifiable()) {
            this.items = mutableCopy(this.items);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.kind != 0) {
            size += CodedOutputStream.computeInt32Size(1, this.kind);
        }
        if (!this.name.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, this.name);
        }
        for (int i = 0; i < this.items.size(); i++) {
            size += CodedOutputStream.computeMessageSize(3, this.items.get(i));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.kind != 0) {
            output.writeInt32(1, this.kind);
        }
        if (!this.name.isEmpty()) {
            output.writeString(2, this.name);
        }
        for (int i = 0; i < this.items.size(); i++) {
            output.writeMessage(3, this.items.get(i));
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ArchiveEntry();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                this.items.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ArchiveEntry other = (ArchiveEntry) arg1;
                this.kind = visitor.visitInt(this.kind != 0, this.kind, other.kind != 0, other.kind);
                this.name = visitor.visitString(!this.name.isEmpty(), this.name, !other.name.isEmpty(), other.name);
                this.items = visitor.visitList(this.items, other.items);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                this.kind = input.readInt32();
                                break;
                            case 18:
                                this.name = input.readStringRequireUtf8();
                                break;
                            case 26:
                                ensureItemsMutable();
                                this.items.add(input.readMessage(RiskAssessmentMessage.parser(), extensionRegistry));
                                break;
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (ArchiveEntry.class) {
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
