/*
 * Protocol buffer lite message with three DeviceEventBatch fields (numbers 1 to 3), a
 * CountersMessage field (4) and a repeated ProtoPayload field (5). bitField0_ records which
 * singular fields are present. getSerializedSize, writeTo and the stream parser in dynamicMethod
 * all rely on those bits, so they must stay in step. dynamicMethod is the one entry point the
 * protobuf runtime uses to create, build, merge, freeze and parse instances. Parsing reads field
 * by field from wire tags and merges repeated occurrences of a singular field into the value
 * already held.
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
import java.io.InputStream;

public final class RulesMessage extends GeneratedMessageLite<unnamed.RulesMessage, unnamed.RulesMessage.Builder> implements ScanStatusSource {
    /**
     * Shared empty instance, frozen by the static block. parseFrom uses it as its template, and
     * dynamicMethod returns it for several operations.
     */
    public static final unnamed.RulesMessage DEFAULT_INSTANCE = new RulesMessage();
    /**
     * Built lazily under a class lock in GET_PARSER; volatile, so the double-checked read sees a
     * fully built parser.
     */
    public static volatile Parser<unnamed.RulesMessage> PARSER;
    /**
     * Presence bits: 1 for first_, 2 for second_, 4 for third_, 8 for fourth_. The repeated items_
     * field has no bit.
     */
    public int bitField0_;
    public CountersMessage fourth_;
    /**
     * Starts as the shared empty list and is replaced by a mutable copy before the first add
     * during parsing.
     */
    public Internal.ProtobufList<ProtoPayload> items_ = GeneratedMessageLite.emptyProtobufList();
    public DeviceEventBatch second_;
    public DeviceEventBatch third_;
    public DeviceEventBatch first_;

    public static final class Builder extends GeneratedMessageLite.Builder<unnamed.RulesMessage, Builder> implements ScanStatusSource {
        /**
         * The marker argument is ignored; NEW_BUILDER passes null.
         */
        public Builder(ActionSwitchMap marker) {
            this();
        }

        public Builder() {
            super(unnamed.RulesMessage.getDefaultInstance());
        }
    }

    static {
        // Freezes the shared default instance at class load.
        DEFAULT_INSTANCE.makeImmutable();
    }


    public static RulesMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RulesMessage parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    /**
     * An unset field yields the sub-message's default instance instead of null, so presence has to
     * be checked through bitField0_.
     */
    public DeviceEventBatch getSecond() {
        DeviceEventBatch deviceEventBatch = this.second_;
        return deviceEventBatch == null ? DeviceEventBatch.getDefaultInstance() : deviceEventBatch;
    }

    public DeviceEventBatch getThird() {
        DeviceEventBatch deviceEventBatch = this.third_;
        return deviceEventBatch == null ? DeviceEventBatch.getDefaultInstance() : deviceEventBatch;
    }

    public DeviceEventBatch getFirst() {
        DeviceEventBatch deviceEventBatch = this.first_;
        return deviceEventBatch == null ? DeviceEventBatch.getDefaultInstance() : deviceEventBatch;
    }

    public CountersMessage getFourth() {
        CountersMessage countersMessage = this.fourth_;
        return countersMessage == null ? CountersMessage.getBlankInstance() : countersMessage;
    }

    @Override
    public int getSerializedSize() {
        // -1 means not computed yet. Once the size is stored in memoizedSerializedSize, later
        // changes to fields are not reflected in it.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Each present field adds its tag, length prefix and body through computeMessageSize. The
        // bytes of unknown fields kept from parsing are added at the end.
        int computeMessageSize = (this.bitField0_ & 1) == 1 ? 0 + CodedOutputStream.computeMessageSize(1, getFirst()) : 0;
        if ((this.bitField0_ & 2) == 2) {
            computeMessageSize += CodedOutputStream.computeMessageSize(2, getSecond());
        }
        if ((this.bitField0_ & 4) == 4) {
            computeMessageSize += CodedOutputStream.computeMessageSize(3, getThird());
        }
        if ((this.bitField0_ & 8) == 8) {
            computeMessageSize += CodedOutputStream.computeMessageSize(4, getFourth());
        }
        for (int i = 0; i < this.items_.size(); i++) {
            computeMessageSize += CodedOutputStream.computeMessageSize(5, this.items_.get(i));
        }
        int serializedSize = computeMessageSize + this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Writes in field-number order with the same presence checks as getSerializedSize, so the
        // bytes written match the size reported.
        if ((this.bitField0_ & 1) == 1) {
            output.writeMessage(1, getFirst());
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeMessage(2, getSecond());
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeMessage(3, getThird());
        }
        if ((this.bitField0_ & 8) == 8) {
            output.writeMessage(4, getFourth());
        }
        for (int i = 0; i < this.items_.size(); i++) {
            output.writeMessage(5, this.items_.get(i));
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                // Fresh empty message for the runtime to fill.
                return new unnamed.RulesMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Only the repeated list is frozen here.
                this.items_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder(null);
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                unnamed.RulesMessage other = (unnamed.RulesMessage) arg1;
                this.first_ = visitor.visitMessage(this.first_, other.first_);
                this.second_ = visitor.visitMessage(this.second_, other.second_);
                this.third_ = visitor.visitMessage(this.third_, other.third_);
                this.fourth_ = visitor.visitMessage(this.fourth_, other.fourth_);
                this.items_ = visitor.visitList(this.items_, other.items_);
                // Presence bits are OR-ed in only by the merge visitor; any other visitor leaves
                // bitField0_ as it is.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream inputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            // A tag is (field number << 3) | 2 for length-delimited fields, so 10,
                            // 18, 26, 34 and 42 are fields 1 to 5. Example: (3 << 3) | 2 = 26. Tag
                            // 0 marks the end of input.
                            int tag = inputStream.readTag();
                            if (tag != 0) {
                                if (tag == 10) {
                                    DeviceEventBatch.Builder builder = null;
                                    // If field 1 has already been read, its next occurrence is
                                    // merged into the existing value instead of replacing it.
                                    // Fields 2 to 4 follow the same pattern.
                                    if ((this.bitField0_ & 1) == 1) {
                                        builder = this.first_.toBuilder();
                                    }
                                    DeviceEventBatch deviceEventBatch = inputStream.readMessage(DeviceEventBatch.parser(), extensionRegistry);
                                    this.first_ = deviceEventBatch;
                                    if (builder != null) {
                                        builder.mergeFrom(deviceEventBatch);
                                        this.first_ = builder.buildPartial();
                                    }
                                    this.bitField0_ |= 1;
                                } else if (tag == 18) {
                                    DeviceEventBatch.Builder builder2 = null;
                                    if ((this.bitField0_ & 2) == 2) {
                                        builder2 = this.second_.toBuilder();
                                    }
                                    DeviceEventBatch deviceEventBatch2 = inputStream.readMessage(DeviceEventBatch.parser(), extensionRegistry);
                                    this.second_ = deviceEventBatch2;
                                    if (builder2 != null) {
                                        builder2.mergeFrom(deviceEventBatch2);
                                        this.second_ = builder2.buildPartial();
                                    }
                                    this.bitField0_ |= 2;
                                } else if (tag == 26) {
                                    DeviceEventBatch.Builder builder3 = null;
                                    if ((this.bitField0_ & 4) == 4) {
                                        builder3 = this.third_.toBuilder();
                                    }
                                    DeviceEventBatch deviceEventBatch3 = inputStream.readMessage(DeviceEventBatch.parser(), extensionRegistry);
                                    this.third_ = deviceEventBatch3;
                                    if (builder3 != null) {
                                        builder3.mergeFrom(deviceEventBatch3);
                                        this.third_ = builder3.buildPartial();
                                    }
                                    this.bitField0_ |= 4;
                                } else if (tag == 34) {
                                    CountersMessage.Builder builder4 = null;
                                    if ((this.bitField0_ & 8) == 8) {
                                        builder4 = this.fourth_.toBuilder();
                                    }
                                    CountersMessage countersMessage = inputStream.readMessage(CountersMessage.getParser(), extensionRegistry);
                                    this.fourth_ = countersMessage;
                                    if (builder4 != null) {
                                        builder4.mergeFrom(countersMessage);
                                        this.fourth_ = builder4.buildPartial();
                                    }
                                    this.bitField0_ |= 8;
                                } else if (tag != 42) {
                                    // Unrecognized tags go to parseUnknownField; a false return
                                    // ends the loop.
                                    if (!parseUnknownField(tag, inputStream)) {
                                        done = true;
                                    }
                                } else {
                                    // items_ may still be the shared immutable empty list, so it
                                    // is copied before the first add.
                                    if (!this.items_.isModifiable()) {
                                        this.items_ = GeneratedMessageLite.mutableCopy(this.items_);
                                    }
                                    this.items_.add(inputStream.readMessage(ProtoPayload.parser(), extensionRegistry));
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.setUnfinishedMessage(this);
                            throw new RuntimeException(e);
                        } catch (IOException e2) {
                            InvalidProtocolBufferException e3 = new InvalidProtocolBufferException(e2.getMessage());
                            e3.setUnfinishedMessage(this);
                            throw new RuntimeException(e3);
                        }
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                // After the stream is read, control falls through, as it does for
                // GET_DEFAULT_INSTANCE, to return DEFAULT_INSTANCE.
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // The second null test inside the lock stops two threads from both building a
                // parser.
                if (PARSER == null) {
                    synchronized (unnamed.RulesMessage.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }
}
