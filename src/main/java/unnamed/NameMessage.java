/*
 * Protobuf lite message whose only field is a string at tag 1. Its serialization, size caching and
 * lifecycle dispatch are written out by hand. writeTo and getSerializedSize both skip an empty
 * name, so an empty message serializes to zero bytes. dynamicMethod handles parsing: it reads tags
 * until 0, stores tag 10 into name and skips any other tag. DEFAULT_INSTANCE is built once and
 * made immutable. The parser is created lazily from it.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Protocol message with a single string field (tag 1).
 */
public final class NameMessage extends GeneratedMessageLite<NameMessage, NameMessage.Builder>
        implements ScanStatusSource {

    public String getName() {
        return name;
    }

    /** Field 1. */
    public String name = "";

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // proto3 singular: 非默认值才写, field tag 1.
        if (!name.isEmpty()) {
            // The empty-name rule here must match getSerializedSize, or the declared length will
            // differ from the bytes written.
            output.writeString(1, getName());
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize caches the serialized size, with -1 meaning not yet computed. The name must not change
        // after this first call, or the cached size is stale.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!name.isEmpty()) {
            // The size includes the tag byte and the length prefix. For "ab" that is 1 + 1 + 2 = 4
            // bytes.
            size += CodedOutputStream.computeStringSize(1, getName());
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static NameMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<NameMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder
            extends GeneratedMessageLite.Builder<NameMessage, Builder>
            implements ScanStatusSource {
        private Builder() {
            super(NameMessage.getDefaultInstance());
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke,
                          Object arg0,
                          Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new NameMessage();
            case IS_INITIALIZED:
                // Any non-null return is read by GeneratedMessageLite as initialized; this message
                // has no required fields.
                return DEFAULT_INSTANCE;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                NameMessage other = (NameMessage) arg1;
                // Merging keeps this name unless other has a non-empty one, in which case other's
                // name is taken.
                name = visitor.visitString(!name.isEmpty(), name,
                        !other.name.isEmpty(), other.name);
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                return this;
            }
            case MAKE_IMMUTABLE:
                return null;
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // readTag returns 0 at the end of input, which ends the loop through case
                        // 0.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // 跳过未知字段.
                                if (!input.skipField(tag)) {
                                    // skipField returns false on an end-group tag, which also
                                    // stops the loop.
                                    done = true;
                                }
                                break;
                            }
                            case 10: {  // (1 << 3) | 2
                                // Invalid UTF-8 raises InvalidProtocolBufferException, which the
                                // first catch below handles.
                                name = input.readStringRequireUtf8();
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.setUnfinishedMessage(this);
                        // The partly filled message is attached before the error is rethrown
                        // unchecked.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Plain I/O errors are turned into protocol exceptions so callers see a
                        // single error type.
                        InvalidProtocolBufferException ex =
                                new InvalidProtocolBufferException(e.getMessage());
                        ex.setUnfinishedMessage(this);
                        throw new RuntimeException(ex);
                    }
                }
                // fall through
            }
            // A finished stream merge falls through to here and returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking. PARSER is volatile, so threads that skip the lock still
                // see a fully built parser.
                if (PARSER == null) {
                    synchronized (NameMessage.class) {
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

    public static final NameMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new NameMessage();
        // The default instance is frozen before any caller can reach it through
        // getDefaultInstance.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static volatile Parser<NameMessage> PARSER;
}
