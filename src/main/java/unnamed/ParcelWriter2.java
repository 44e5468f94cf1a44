/*
 * Writes typed fields into a Parcel using a header-prefixed layout. Each field starts with an int
 * holding the field id in the low 16 bits and the payload size in the high 16 bits. When the high
 * half is 0xFFFF, the size follows in the next int instead. Fixed-size values write their header
 * with a known size. Variable-length values call beginObjectHeader, write the payload, then
 * writeObjectSize to back-patch the size placeholder. Nullable writers skip a null field, unless
 * fieldVisibility asks for a zero-size header.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ParcelWriter2 {
    /**
     * 0xFFFF << 16 is 0xFFFF0000, the marker meaning the size is in the following int.
     */
    private static final int DEFAULT_ID = 0xFFFF << 16;

    /**
     * Returns the position just past the size placeholder, and that value must be passed to
     * writeObjectSize. Starting at 0, the header goes at 0, the placeholder at 4, and 8 is
     * returned.
     */
    public static int beginObjectHeader(Parcel parcel, int fieldId) {
        parcel.writeInt(fieldId | DEFAULT_ID);

        parcel.writeInt(0);

        return parcel.dataPosition();
    }

    /**
     * A field id of 0x4F45 with an extended header. The returned position is later closed by
     * finishHeader.
     */
    public static int writeHeader(Parcel parcel) {
        return beginObjectHeader(parcel, 0x4F45);
    }

    /**
     * Steps back 4 bytes to the placeholder, writes the bytes written since startPosition, then
     * restores the end position. For start 8 and end 28, the value 20 is written at 4.
     */
    public static void writeObjectSize(Parcel parcel, int startPosition) {
        int scratchPosition = parcel.dataPosition();

        parcel.setDataPosition(startPosition - 4);

        int dataSize = scratchPosition - startPosition;
        parcel.writeInt(dataSize);

        parcel.setDataPosition(scratchPosition);
    }

    public static void writeHeaderWithSize(Parcel parcel, int fieldId, int size) {
        // Sizes up to 0xFFFE fit in one int: field 3 with size 4 becomes 0x00040003. 0xFFFF and
        // larger use the two-int form, because 0xFFFF in the high half is the marker.
        if (size >= 0xFFFF) {
            parcel.writeInt(fieldId | DEFAULT_ID);

            parcel.writeInt(size);
        } else {
            parcel.writeInt(fieldId | (size << 16));
        }
    }

    public static void finishHeader(Parcel parcel, int startPosition) {
        writeObjectSize(parcel, startPosition);
    }

    /**
     * Writes 1 as a placeholder, then the payload, then overwrites the placeholder with the
     * payload's byte count. Array and list callers write a bare 0 for null elements instead.
     */
    public static <T extends Parcelable> void writeNestedParcelable(Parcel parcel, T value, int flags) {
        int startPosition = parcel.dataPosition();
        parcel.writeInt(1);
        int sizePosition = parcel.dataPosition();

        value.writeToParcel(parcel, flags);

        int endPosition = parcel.dataPosition();
        parcel.setDataPosition(startPosition);

        int writtenSize = endPosition - sizePosition;
        parcel.writeInt(writtenSize);

        parcel.setDataPosition(endPosition);
    }

    public static void writeBoolean(Parcel parcel, int fieldId, boolean value) {
        writeHeaderWithSize(parcel, fieldId, 4);
        // Booleans take 4 bytes, written as int 1 or 0. writeByte likewise widens to an int.
        parcel.writeInt(value ? 1 : 0);
    }

    /**
     * A null value with fieldVisibility false writes nothing at all for the field.
     */
    public static void writeBundle(Parcel parcel, int fieldId, Bundle value, boolean fieldVisibility) {
        if (value != null) {
            int position = beginObjectHeader(parcel, fieldId);
            parcel.writeBundle(value);
            writeObjectSize(parcel, position);
        } else if (fieldVisibility) {
            writeHeaderWithSize(parcel, fieldId, 0);
        }
    }

    public static void writeByte(Parcel parcel, int fieldId, byte b) {
        writeHeaderWithSize(parcel, fieldId, 4);
        parcel.writeInt(b);
    }

    public static void writeDouble(Parcel parcel, int fieldId, double value) {
        writeHeaderWithSize(parcel, fieldId, 8);
        parcel.writeDouble(value);
    }

    public static void writeFloat(Parcel parcel, int fieldId, float value) {
        writeHeaderWithSize(parcel, fieldId, 4);
        parcel.writeFloat(value);
    }

    /**
     * A non-null Float uses a fixed 4-byte header with no back-patching. Null with fieldVisibility
     * writes a header with size 0 and no payload.
     */
    public static void writeFloatObject(Parcel parcel, int fieldId, Float f, boolean fieldVisibility) {
        if (f != null) {
            writeHeaderWithSize(parcel, fieldId, 4);
            parcel.writeFloat(f);
        } else if (fieldVisibility) {
            writeHeaderWithSize(parcel, fieldId, 0);
        }
    }

    public static void writeBinder(Parcel parcel, int fieldId, IBinder value, boolean fieldVisibility) {
        if (value != null) {
            int position = beginObjectHeader(parcel, fieldId);
            parcel.writeStrongBinder(value);
            writeObjectSize(parcel, position);
        } else if (fieldVisibility) {
            writeHeaderWithSize(parcel, fieldId, 0);
        }
    }

    public static void writeInt(Parcel parcel, int fieldId, int value) {
        writeHeaderWithSize(parcel, fieldId, 4);
        parcel.writeInt(value);
    }

    public static void writeIntegerObject(Parcel parcel, int fieldId, Integer i, boolean fieldVisibility) {
        if (i != null) {
            writeHeaderWithSize(parcel, fieldId, 4);
            parcel.writeInt(i);
        } else if (fieldVisibility) {
            writeHeaderWithSize(parcel, fieldId, 0);
        }
    }

    public static void writeLong(Parcel parcel, int fieldId, long value) {
        writeHeaderWithSize(parcel, fieldId, 8);
        parcel.writeLong(value);
    }

    public static void writeParcelable(Parcel parcel, int fieldId, Parcelable value, int flags, boolean fieldVisibility) {
        if (value != null) {
            int position = beginObjectHeader(parcel, fieldId);
            value.writeToParcel(parcel, flags);
            writeObjectSize(parcel, position);
        } else if (fieldVisibility) {
            writeHeaderWithSize(parcel, fieldId, 0);
        }
    }

    public static void writeString(Parcel parcel, int fieldId, String value, boolean fieldVisibility) {
        if (value != null) {
            int position = beginObjectHeader(parcel, fieldId);
            parcel.writeString(value);
            writeObjectSize(parcel, position);
        } else if (fieldVisibility) {
            writeHeaderWithSize(parcel, fieldId, 0);
        }
    }

    public static void writeStringList(Parcel parcel, int fieldId, List<String> list, boolean fieldVisibility) {
        if (list != null) {
            int position = beginObjectHeader(parcel, fieldId);
            parcel.writeStringList(list);
            writeObjectSize(parcel, position);
        } else if (fieldVisibility) {
            writeHeaderWithSize(parcel, fieldId, 0);
        }
    }

    /**
     * Layout is header, element count, then each element as either 0 for null or size plus
     * payload. The array passes its flags on to each element, while the list writer always passes
     * 0.
     */
    public static <T extends Parcelable> void writeParcelableArray(Parcel parcel, int fieldId, T[] array, int flags, boolean fieldVisibility) {
        if (null != array) {
            int startPosition = beginObjectHeader(parcel, fieldId);
            int length = array.length;
            parcel.writeInt(length);
            for (int i = 0; i < length; i++) {
                T element = array[i];
                if (element == null) {
                    parcel.writeInt(0);
                } else {
                    writeNestedParcelable(parcel, element, flags);
                }
            }
            writeObjectSize(parcel, startPosition);
        } else if (fieldVisibility) {
            writeHeaderWithSize(parcel, fieldId, 0);
        }
    }

    public static <T extends Parcelable> void writeParcelableList(Parcel parcel, int fieldId, List<T> list, boolean fieldVisibility) {
        if (null != list) {
            int startPosition = beginObjectHeader(parcel, fieldId);
            int size = list.size();
            parcel.writeInt(size);
            for (int i = 0; i < size; i++) {
                T element = list.get(i);
                if (element == null) {
                    parcel.writeInt(0);
                } else {
                    writeNestedParcelable(parcel, element, 0);
                }
            }
            writeObjectSize(parcel, startPosition);
        } else if (fieldVisibility) {
            writeHeaderWithSize(parcel, fieldId, 0);
        }
    }
}
