/*
 * Encodes and decodes one protobuf map field. Each map entry is written as a length-delimited
 * submessage whose field 1 is the key and field 2 is the value. Entry holds the key and value
 * field types plus a default key and value, which serve as starting values when parsing.
 * computeFieldSize and writeTo add the outer tag and length prefix around the entry body.
 * mergeFrom reads one such body and puts the resulting pair into a MapBuilder.
 */
package unnamed;

import java.io.IOException;

public class MapFieldCodec<K, V>
{

    /**
     * Field types and default values for keys and values; the key and value fields below hold the
     * same defaults.
     */
    public final Entry<K, V> entry;

    public final K key;

    public final V value;

    public MapFieldCodec(WireFormat.FieldType keyType, K key, WireFormat.FieldType valueType, V value)
    {
        this.entry = new Entry<>(keyType, key, valueType, value);
        this.key = key;
        this.value = value;
    }

    // An entry is encoded as a message with the key as field 1 and the value as field 2.
    public static <K, V> int computeEntrySize(Entry<K, V> metadata, K key, V value)
    {
        // This is only the body size; the outer tag and length prefix are added by
        // computeFieldSize and writeTo.
        return CodedHelper
                .computeTagSize(metadata.keyType, 1, key)
                + CodedHelper.computeTagSize(metadata.valueType, 2, value);
    }

    public static <K, V> MapFieldCodec<K, V> create(WireFormat.FieldType keyType,
                                                    K key,
                                                    WireFormat.FieldType valueType,
                                                    V value)
    {
        return new MapFieldCodec<>(keyType, key, valueType, value);
    }

    @SuppressWarnings("unchecked")
    public static <T> T readValue(CodedInput input,
                                  ExtensionRegistry extensionRegistry,
                                  WireFormat.FieldType fieldType,
                                  T value)
            throws IOException
    {
        // For a MESSAGE, the value is parsed into a new builder of the same type as the given
        // value and built partially. An ENUM comes back as its raw number boxed in an Integer, not
        // as an enum constant. A GROUP is rejected, and any other type is read as a primitive by
        // CodedHelper.
        switch (fieldType)
        {
            case MESSAGE:
                ProtoMessage.MessageBuilder subBuilder = ((ProtoMessage) value).newBuilderForType();
                input.readMessage(subBuilder, extensionRegistry);
                return (T) subBuilder.buildPartial();
            case ENUM:
                return (T) Integer.valueOf(input.readEnum());
            case GROUP:
                throw new RuntimeException("Groups are not allowed in maps.");
            default:
                return (T) CodedHelper.readPrimitive(input, fieldType, true);
        }
    }

    public static <K, V> void writeEntry(CodedOutput output, MapFieldCodec.Entry<K, V> metadata, K key, V value)
            throws IOException
    {
        CodedHelper
                .writeTag(output, metadata.keyType, 1, key);
        CodedHelper
                .writeTag(output, metadata.valueType, 2, value);
    }

    public int computeFieldSize(final int fieldNumber, final K key, final V value)
    {
        int entrySize = computeEntrySize(entry, key, value);
        // The total is the outer field tag plus the length-delimited size of the entry body.
        return CodedOutput.computeTagSize(fieldNumber) + CodedOutput.computeLengthDelimitedSize(entrySize);
    }

    public void mergeFrom(MapBuilder<K, V> builder, CodedInput input, ExtensionRegistry extensionRegistry)
            throws IOException
    {
        // Reads the entry's length prefix and limits the input to it, so readTag returns 0 at the
        // end of the entry; the earlier limit is restored after the loop.
        int oldLimit = input.pushLimit(input.readRawVarint32());
        // Parsing starts from the defaults, so an entry that lacks its key or value still stores
        // the default.
        K key = entry.key;
        V value = entry.value;
        for (; ; )
        {
            int number = input.readTag();
            if (number == 0)
            {
                break;
            }
            // A tag matches only with both the right field number and the expected wire type; a
            // key sent with a different wire type goes to skipField. If a field appears twice, the
            // last value read wins.
            if (number == WireFormat.makeTag(1, entry.keyType.getWireType()))
            {
                key = readValue(input, extensionRegistry, entry.keyType, key);
            }
            else if (number == WireFormat.makeTag(2, entry.valueType.getWireType()))
            {
                value = readValue(input, extensionRegistry, entry.valueType, value);
            }
            else
            {
                // Unknown fields are skipped; when skipField returns false, reading stops.
                if (!input.skipField(number))
                {
                    break;
                }
            }
        }
        // Checks that the last tag read was 0, meaning the loop reached the entry limit instead of
        // stopping on a field that skipField refused.
        input.checkLastTagWas(0);
        input.popLimit(oldLimit);
        builder.put(key, value);
    }

    public void writeTo(final CodedOutput codedOutput, final int fieldNumber, final K key, final V value)
            throws IOException
    {
        // 2 is the length-delimited wire type
        codedOutput.writeTag(fieldNumber, 2);
        // The length written here must equal the bytes writeEntry produces; both use the same
        // field types and field numbers 1 and 2, so they must change together.
        codedOutput.writeUInt32NoTag(computeEntrySize(entry, key, value));
        writeEntry(codedOutput, entry, key, value);
    }

    public static class Entry<K, V>
    {
        public final WireFormat.FieldType keyType;

        public final K key;

        public final WireFormat.FieldType valueType;

        public final V value;

        public Entry(WireFormat.FieldType keyType, K key, WireFormat.FieldType valueType, V value)
        {
            this.keyType = keyType;
            this.key = key;
            this.valueType = valueType;
            this.value = value;
        }
    }
}
