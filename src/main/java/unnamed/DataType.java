/*
 * Maps each value kind to a fixed integer code, so that a code stored or read elsewhere can be
 * turned back into its kind through fromCode.
 */
package unnamed;

import java.util.List;

public enum DataType {
    INT(0, Integer.class),
    LONG(1, Long.class),
    STRING(2, String.class),
    BYTE_ARRAY(3, byte[].class),
    INT_ARRAY(4, int[].class),
    LONG_ARRAY(5, long[].class),
    STRING_ARRAY(6, String[].class),
    BINARY_READER_ARRAY(7, List.class),
    BOOLEAN(8, Boolean.class);

    public final int code;

    /**
     * Only the code is kept; the Class argument is not assigned to any field.
     */
    DataType(int code, Class<?> type) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static DataType fromCode(int code) {
        // Linear scan over all constants, e.g. fromCode(7) gives BINARY_READER_ARRAY, while an
        // unknown code such as 9 gives null rather than an exception.
        for (DataType type : DataType.values()) {
            if (type.getCode() == code) {
                return type;
            }
        }
        return null;
    }
}
