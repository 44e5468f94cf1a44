/*
 * Protocol buffer lite message with one repeated field, number 1, of ArchiveEntry messages. The
 * static block builds DEFAULT_INSTANCE and freezes it. Builder and newBuilder start from that
 * instance and add entries through addAllItems, which first swaps the list for a mutable copy.
 * dynamicMethod is the hook the protobuf runtime calls to create and freeze instances, merge them,
 * parse a stream and supply the parser, and stream parsing fills the same items list.
 * Serialization writes every entry as field 1 and caches the total size.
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

public final class ItemList extends GeneratedMessageLite<ItemList, ItemList.Builder> implements ScanStatusSource {
    public static final ItemList DEFAULT_INSTANCE;
    public static volatile Parser<ItemList> PARSER = null;
    /**
     * Starts as the shared empty protobuf list, which cannot be modified in place.
     */
    public Internal.ProtobufList<ArchiveEntry> items = emptyProtobufList();

    static {
        ItemList messageLite = new ItemList();
        DEFAULT_INSTANCE = messageLite;
        // Freezing makes the default instance's items list unmodifiable, so every builder seeded
        // from it must copy before writing.
        messageLite.makeImmutable();
    }

    public static ItemList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ItemList, ItemList.Builder> implements ScanStatusSource {
        public ItemList.Builder addAllItems(Iterable<? extends ArchiveEntry> iterable) {
            // copyOnWrite gives the builder its own instance before anything changes, so the
            // frozen default instance is never altered.
            copyOnWrite();
            ItemList.addAllItemsTo(this.instance, iterable);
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
        // toBuilder on the default instance gives a builder seeded from it, the same starting
        // point as Builder().
        return DEFAULT_INSTANCE.toBuilder();
    }

    public final void addAllItems(Iterable<? extends ArchiveEntry> iterable) {
        ensureItemsMutable();
        // addAll is the AbstractMessageLite helper that appends each element in turn, and it
        // rejects null elements with NullPointerException.
        addAll(iterable, this.items);
    }

    /**
     * items is replaced with a mutable copy whenever isModifiable() reports false. addAllItems runs this
     * before adding.
     */
    public final void ensureItemsMutable() {
        if (!this.items.isModifiable()) {
            this.items = mutableCopy(this.items);
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize caches the total size, and -1 means it has not been computed yet. The sum covers every
        // item under field 1, so later calls skip the loop.
        int cachedSize = this.memoizedSerializedSize;
        if (cachedSize != -1) {
            return cachedSize;
        }
        int size = 0;
        for (int i3 = 0; i3 < this.items.size(); i3++) {
            // computeMessageSize counts the tag, the length prefix and the entry's own bytes. For
            // example, an entry that serializes to 5 bytes adds 1 + 1 + 5 = 7.
            size += CodedOutputStream.computeMessageSize(1, this.items.get(i3));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Items are written in list order as field 1. The sizes counted in getSerializedSize() must match what is
        // written here.
        for (int i = 0; i < this.items.size(); i++) {
            codedOutputStream.writeMessage(1, this.items.get(i));
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        // Cases that break instead of returning, namely GET_DEFAULT_INSTANCE and the end of
        // MERGE_FROM_STREAM, reach the final return of DEFAULT_INSTANCE.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ItemList();
            case IS_INITIALIZED:
                // A non-null answer reports the message as initialized.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // items is the only field, so freezing the list freezes the whole message.
                this.items.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) obj;
                ItemList dataHolder = (ItemList) obj2;
                // visitList combines the other message's items with this one's. With
                // MergeFromVisitor, the other list is appended after this list.
                this.items = visitor.visitList(this.items, dataHolder.items);
                MergeFromVisitor mergeHelper = MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                boolean done = false;
                while (!done) {
                    try {
                        int tag = ((CodedInputStream) obj).readTag();
                        // Tag 0 ends the input. Other tags go to skipField, and the loop also ends when it
                        // returns false.
                        if (tag != 0) {
                            // Tag 10 is field 1 with wire type 2 (length-delimited), since (1 <<
                            // 3) | 2 = 10. It is the only field this parser reads into items.
                            if (tag == 10) {
                                // The list may be the frozen or shared empty one, so it is copied
                                // before the add.
                                if (!this.items.isModifiable()) {
                                    this.items = mutableCopy(this.items);
                                }
                                this.items.add(((CodedInputStream) obj).readMessage(ArchiveEntry.parser(), (ExtensionRegistryLite) obj2));
                                continue;
                            }
                            if (((CodedInputStream) obj).skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Both failures attach the partly parsed message and are rethrown wrapped
                        // in RuntimeException. A plain IOException is first turned into an
                        // InvalidProtocolBufferException with the same message.
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        InvalidProtocolBufferException exc = new InvalidProtocolBufferException(e2.getMessage());
                        exc.setUnfinishedMessage(this);
                        throw new RuntimeException(exc);
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // PARSER is volatile and is checked again under the class lock, so at most one
                // parser is built and other threads see it fully constructed.
                if (PARSER == null) {
                    synchronized (ItemList.class) {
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
