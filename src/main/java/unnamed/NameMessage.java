package unnamed;

import java.io.IOException;

/**
 * Protocol message with a single string field (tag 1).
 */
public final class NameMessage extends a66<NameMessage, NameMessage.Builder>
        implements j66 {

    public String getName() {
        return name;
    }

    /** Field 1. */
    public String name = "";

    @Override
    public void g(w56 output) throws IOException {
        // proto3 singular: 非默认值才写, field tag 1.
        if (!name.isEmpty()) {
            output.s0(1, getName());
        }
    }

    @Override
    public int b() {
        // U caches the serialized size, with -1 meaning not yet computed. The name must not change
        // after this first call, or the cached size is stale.
        int size = U;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!name.isEmpty()) {
            // An empty name adds nothing, so the default message has size 0.
            size += w56.E(1, getName());
        }
        U = size;
        return size;
    }

    public static NameMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static l66<NameMessage> parser() {
        return DEFAULT_INSTANCE.i();
    }

    public static final class Builder
            extends a66.b<NameMessage, Builder>
            implements j66 {
        private Builder() {
            super(NameMessage.getDefaultInstance());
        }
    }

    @Override
    public final Object r(a66.i methodToInvoke,
                          Object arg0,
                          Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new NameMessage();
            case IS_INITIALIZED:
                // A non-null result means the instance counts as initialized; this message has no
                // required fields.
                return DEFAULT_INSTANCE;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                a66.j visitor = (a66.j) arg0;
                NameMessage other = (NameMessage) arg1;
                // When merging, the other message's name replaces this one only if it is
                // non-empty.
                name = visitor.c(!name.isEmpty(), name,
                        !other.name.isEmpty(), other.name);
                a66.h mergeFromVisitor = a66.h.a;
                return this;
            }
            case MAKE_IMMUTABLE:
                // The only field is an immutable String, so there is nothing to freeze.
                return null;
            case MERGE_FROM_STREAM: {
                v56 input = (v56) arg0;
                y56 extensionRegistry = (y56) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag of 0 means the end of input.
                        int tag = input.I();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // 跳过未知字段.
                                if (!input.N(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Field 1 with wire type 2 (length-delimited): 1 << 3 | 2 = 10.
                            case 10: {  // (1 << 3) | 2
                                name = input.H();
                                break;
                            }
                        }
                    } catch (c66 e) {
                        // The partly parsed message is attached to the error before it is rethrown
                        // unchecked.
                        e.h(this);
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        c66 ex =
                                new c66(e.getMessage());
                        ex.h(this);
                        throw new RuntimeException(ex);
                    }
                }
                // fall through
            }
            // Reached by falling through after a stream merge, which also returns the shared
            // default instance.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // This is double-checked locking on the volatile PARSER, so only one parser is
                // ever created.
                if (PARSER == null) {
                    synchronized (NameMessage.class) {
                        if (PARSER == null) {
                            PARSER = new a66.c<>(DEFAULT_INSTANCE);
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
        DEFAULT_INSTANCE.y();
    }

    public static volatile l66<NameMessage> PARSER;
}
