/*
 * Protocol buffer lite message with a single oneof: field 1 holds a string and field 2 holds a
 * SettingGetter message. Both are kept in value_, and valueCase_ names which one is present, with
 * 0 for neither. Serialization writes only the case that is set, and in stream parsing the last
 * field read decides the case. dynamicMethod answers the protobuf runtime's requests for
 * instances, builders, merging, parsing and the shared parser, and ValueCase maps case numbers to
 * named constants.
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

public final class SettingEntry extends GeneratedMessageLite<SettingEntry, SettingEntry.Builder> implements ScanStatusSource {
    public static final SettingEntry DEFAULT_INSTANCE;
    public static volatile Parser<SettingEntry> PARSER;
    /**
     * Holds a String when valueCase_ is 1 and a SettingGetter when it is 2; readers check
     * valueCase_ before casting it.
     */
    public Object value_;
    public int valueCase_ = 0;

    public static final class Builder extends GeneratedMessageLite.Builder<SettingEntry, Builder> implements ScanStatusSource {
        public Builder() {
            super(SettingEntry.getDefaultInstance());
        }
    }

    static {
        SettingEntry settingEntry = new SettingEntry();
        DEFAULT_INSTANCE = settingEntry;
        settingEntry.makeImmutable();
    }

    public static SettingEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns null if valueCase_ holds a number other than 0, 1 or 2.
     */
    public ValueCase getValueCase() {
        return ValueCase.forNumber(this.valueCase_);
    }

    public String getValue() {
        // Returns the empty string whenever the oneof holds the message or nothing.
        return this.valueCase_ == 1 ? (String) this.value_ : "";
    }

    @Override
    public int getSerializedSize() {
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        // No unknown fields are counted or written here, because parsing skips them instead of
        // keeping them.
        int size = 0;
        if (this.valueCase_ == 1) {
            // For example, the value "abc" takes 1 key byte + 1 length byte + 3 = 5 bytes.
            size = 0 + CodedOutputStream.computeStringSize(1, getValue());
        }
        if (this.valueCase_ == 2) {
            size += CodedOutputStream.computeMessageSize(2, (SettingGetter) this.value_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutput) throws IOException {
        if (this.valueCase_ == 1) {
            codedOutput.writeString(1, getValue());
        }
        if (this.valueCase_ == 2) {
            codedOutput.writeMessage(2, (SettingGetter) this.value_);
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new SettingEntry();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // There are no list fields, so there is nothing to freeze.
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor protoVisitor = (Visitor) firstArg;
                SettingEntry settingEntry = (SettingEntry) secondArg;
                // Switches on the other message's case, and tells the visitor whether this message
                // currently holds that same case.
                switch (settingEntry.getValueCase()) {
                    case VALUE:
                        this.value_ = protoVisitor.visitOneofString(this.valueCase_ == 1, this.value_, settingEntry.value_);
                        break;
                    case GETTER:
                        this.value_ = protoVisitor.visitOneofMessage(this.valueCase_ == 2, this.value_, settingEntry.value_);
                        break;
                    case TYPE_NOT_SET:
                        protoVisitor.visitOneofNotSet(this.valueCase_ != 0);
                        break;
                    default:
                        break;
                }
                if (protoVisitor == MergeFromVisitor.INSTANCE) {
                    // The other message's case is adopted only if it has one, so merging an unset
                    // message leaves this case alone.
                    int i = settingEntry.valueCase_;
                    if (i != 0) {
                        this.valueCase_ = i;
                    }
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInput = (CodedInputStream) firstArg;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) secondArg;
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int readTag = codedInput.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 10) {
                                String readString = codedInput.readString();
                                this.valueCase_ = 1;
                                this.value_ = readString;
                            } else if (readTag == 18) {
                                // An already present getter message is merged with the newly read one
                                GeneratedMessageLite.Builder builder = null;
                                // For example, if the existing getter has one field set and the
                                // new one has another, the result has both, and fields set in the
                                // new one win.
                                if (this.valueCase_ == 2) {
                                    builder = ((SettingGetter) this.value_).toBuilder();
                                }
                                this.value_ = codedInput.readMessage(SettingGetter.parser(), extensionRegistry);
                                if (builder != null) {
                                    builder.mergeFrom((SettingGetter) this.value_);
                                    this.value_ = builder.buildPartial();
                                }
                                this.valueCase_ = 2;
                            } else if (!codedInput.skipField(readTag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Failures surface unchecked with the partly parsed message attached;
                            // I/O errors become InvalidProtocolBufferException first.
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
                // The parser is built once under the class lock, and the volatile field makes the
                // finished parser visible to other threads.
                if (PARSER == null) {
                    synchronized (SettingEntry.class) {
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

    /**
     * Field numbers of the oneof's members, with 0 when no member is set.
     */
    public enum ValueCase implements Internal.EnumLite {
        VALUE(1),
        GETTER(2),
        TYPE_NOT_SET(0);
        
        public final int value;

        ValueCase(int number) {
            this.value = number;
        }

        /**
         * Any number other than 0, 1 or 2 yields null.
         */
        public static ValueCase forNumber(int number) {
            if (number == 0) {
                return TYPE_NOT_SET;
            }
            if (number == 1) {
                return VALUE;
            }
            if (number != 2) {
                return null;
            }
            return GETTER;
        }

        @Override
        public int getNumber() {
            return this.value;
        }
    }
}
