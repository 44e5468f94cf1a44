package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * A protobuf-lite message for one reported item of a feature: its description (field 1), score (field 2) and risk
 * level (field 3, RiskLevel number). ArchiveEntry carries a list of them.
 */
public final class RiskAssessmentMessage extends GeneratedMessageLite<RiskAssessmentMessage,
        RiskAssessmentMessage.RiskAssessmentBuilder> {
    public static final RiskAssessmentMessage DEFAULT_INSTANCE;
    public static volatile Parser<RiskAssessmentMessage> PARSER = null;
    public String description = "";
    public int score;
    public int riskLevel;

    static {
        RiskAssessmentMessage messageLite = new RiskAssessmentMessage();
        DEFAULT_INSTANCE = messageLite;
        messageLite.makeImmutable();
    }

    public static RiskAssessmentMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<RiskAssessmentMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static RiskAssessmentBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class RiskAssessmentBuilder
            extends GeneratedMessageLite.Builder<RiskAssessmentMessage, RiskAssessmentBuilder> {
        private RiskAssessmentBuilder() {
            super(DEFAULT_INSTANCE);
        }

        public RiskAssessmentBuilder setDescription(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.description = value;
            return this;
        }

        public RiskAssessmentBuilder setScore(int value) {
            copyOnWrite();
            instance.score = value;
            return this;
        }

        public RiskAssessmentBuilder setRiskLevel(RiskLevel value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.riskLevel = value.getNumber();
            return this;
        }
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.description.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, this.description);
        }
        if (this.score != 0) {
            size += CodedOutputStream.computeInt32Size(2, this.score);
        }
        if (this.riskLevel != RiskLevel.UNKNOWN_RISK.getNumber()) {
            size += CodedOutputStream.computeEnumSize(3, this.riskLevel);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.description.isEmpty()) {
            output.writeString(1, this.description);
        }
        if (this.score != 0) {
            output.writeInt32(2, this.score);
        }
        if (this.riskLevel != RiskLevel.UNKNOWN_RISK.getNumber()) {
            output.writeEnum(3, this.riskLevel);
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RiskAssessmentMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new RiskAssessmentBuilder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                RiskAssessmentMessage other = (RiskAssessmentMessage) arg1;
                this.description = visitor.visitString(!this.description.isEmpty(), this.description,
                        !other.description.isEmpty(), other.description);
                this.score = visitor.visitInt(this.score != 0, this.score, other.score != 0, other.score);
                this.riskLevel = visitor.visitInt(this.riskLevel != 0, this.riskLevel, other.riskLevel != 0,
                        other.riskLevel);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                this.description = input.readStringRequireUtf8();
                                break;
                            case 16:
                                this.score = input.readInt32();
                                break;
                            case 24:
                                this.riskLevel = input.readEnum();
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
                    synchronized (RiskAssessmentMessage.class) {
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
