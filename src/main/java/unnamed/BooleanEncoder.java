package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

/**
 * The built-in value encoders: a string or a boolean is written to the value writer as it is.
 */
public final class BooleanEncoder {
    private BooleanEncoder() {
    }

    public static void encode(String value, ValueWriter2 writer) throws IOException, EncodingException {
        writer.writeName(value);
    }

    public static void encodeBoolean(Boolean value, ValueWriter2 writer) throws IOException, EncodingException {
        writer.writeBoolean(value);
    }
}
