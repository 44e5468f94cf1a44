package unnamed;

import java.io.IOException;

/**
 * A protobuf message with one repeated field, number 1, holding ArchiveEntry messages.
 */
public final class ItemList extends a66<ItemList, ItemList.Builder> implements ScanStatusSource {
    public static final ItemList DEFAULT_INSTANCE;
    public static volatile MessageParser<ItemList> PARSER = null;
    public ProtoInternal.ProtobufList<ArchiveEntry> items = a66.s();

    static {
        ItemList messageLite = new ItemList();
        DEFAULT_INSTANCE = messageLite;
        messageLite.y();
    }

    public static ItemList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends unnamed.ProtoBuilder<ItemList, ItemList.Builder> implements ScanStatusSource {
        public ItemList.Builder addAllItems(Iterable<? extends ArchiveEntry> iterable) {
            s();
            ItemList.addAllItemsTo(this.T, iterable);
            return this;
        }

        public Builder() {
            super(ItemList.getDefaultInstance());
        }
    }

    public static void addAllItemsTo(ItemList dataHolder, Iterable iterable) {
        dataHolder.addAllItems(iterable);
    }

    public static ItemList.Builder newBuilder() {
        return DEFAULT_INSTANCE.d();
    }

    public final void addAllItems(Iterable<? extends ArchiveEntry> iterable) {
        ensureItemsMutable();
        q56.k(iterable, this.items);
    }

    /**
     * items is replaced with the result of a66.z whenever j() reports false. addAllItems runs this
     * before adding.
     */
    public final void ensureItemsMutable() {
        if (!this.items.isMutable()) {
            this.items = a66.z(this.items);
        }
    }

    @Override
    public int b() {
        // U caches the total size, and -1 means it has not been computed yet. The sum covers every
        // item under field 1, so later calls skip the loop.
        int i = this.U;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        for (int i3 = 0; i3 < this.items.size(); i3++) {
            i2 += CodedOutput.y(1, this.items.get(i3));
        }
        this.U = i2;
        return i2;
    }

    @Override
    public void g(CodedOutput codedOutputStream) throws IOException {
        // Items are written in list order as field 1. The sizes counted in b() must match what is
        // written here.
        for (int i = 0; i < this.items.size(); i++) {
            codedOutputStream.m0(1, this.items.get(i));
        }
    }

    @Override
    public final Object r(a66.i methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ItemList();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                this.items.b();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                unnamed.ProtoVisitor visitor = (unnamed.ProtoVisitor) obj;
                ItemList dataHolder = (ItemList) obj2;
                this.items = visitor.g(this.items, dataHolder.items);
                unnamed.MergeHelper mergeHelper = unnamed.MergeHelper.a;
                return this;
            case MERGE_FROM_STREAM:
                boolean done = false;
                while (!done) {
                    try {
                        int tag = ((CodedInput) obj).I();
                        // Tag 0 ends the input. Other tags go to N, and the loop also ends when N
                        // returns false.
                        if (tag != 0) {
                            // 10 is field 1 with wire type 2, the length-delimited type: (1 << 3)
                            // | 2 = 10.
                            if (tag == 10) {
                                if (!this.items.isMutable()) {
                                    this.items = a66.z(this.items);
                                }
                                this.items.add(((CodedInput) obj).t(ArchiveEntry.parser(), (y56) obj2));
                                continue;
                            }
                            if (((CodedInput) obj).N(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (c66 e) {
                        e.h(this);
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        c66 exc = new c66(e2.getMessage());
                        exc.h(this);
                        throw new RuntimeException(exc);
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked creation. PARSER is volatile, so other threads see the parser
                // only once it is fully built.
                if (PARSER == null) {
                    synchronized (ItemList.class) {
                        if (PARSER == null) {
                            PARSER = new a66.c<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // GET_DEFAULT_INSTANCE and a completed MERGE_FROM_STREAM both reach this return.
        return DEFAULT_INSTANCE;
    }
}
