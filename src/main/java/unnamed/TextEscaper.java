package unnamed;

import com.google.protobuf.ByteString;

public final class  TextEscaper {

    /** An interface for an indexed, sized sequence of bytes. */
    public interface ByteSequence {
        /** Gets the byte at position {@code index}. */
        byte byteAt(int index);

        /** Returns the number of bytes in this sequence. */
        int size();
    }

    /**
     * Escapes bytes in the format used for C string literals. All bytes that are not printable
     * 7-bit ASCII characters are escaped, as well as backslash, single-quote, and double-quote
     * characters. Characters for which no short-hand escape sequence is defined are escaped using
     * 3-digit octal sequences.
     */
    public static String escapeBytes(final ByteString input) {
        return escapeByteSequence(
                new ByteSequence() {
                    @Override
                    public byte byteAt(int offset) {
                        return input.byteAt(offset);
                    }

                    @Override
                    public int size() {
                        return input.size();
                    }
                });
    }

    public static String escapeByteSequence(final ByteSequence input) {
        // The initial capacity equals the input size; escaped bytes grow the builder beyond it.
        StringBuilder builder = new StringBuilder(input.size());
        for (int i = 0; i < input.size(); i++) {
            byte b = input.byteAt(i);
            switch (b) {
                // Java does not recognize \a or \v, apparently.
                case 0x07:
                    builder.append("\\a");
                    break;
                case '\b':
                    builder.append("\\b");
                    break;
                case '\f':
                    builder.append("\\f");
                    break;
                case '\n':
                    builder.append("\\n");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                case '\t':
                    builder.append("\\t");
                    break;
                case 0x0b:
                    builder.append("\\v");
                    break;
                case '\\':
                    builder.append("\\\\");
                    break;
                case '\'':
                    builder.append("\\'");
                    break;
                case '"':
                    builder.append("\\\"");
                    break;
                default:
                    // Printable ASCII is 0x20 to 0x7e. Java bytes are signed, so bytes 0x80 to
                    // 0xff are negative and fall into the octal branch.
                    if (b >= 0x20 && b <= 0x7e) {
                        builder.append((char) b);
                    } else {
                        builder.append('\\');
                        // Three octal digits from the low 8 bits. For example, byte 0xff (-1)
                        // gives \377 and 0x01 gives \001; the masks discard the sign extension.
                        builder.append((char) ('0' + ((b >>> 6) & 3)));
                        builder.append((char) ('0' + ((b >>> 3) & 7)));
                        builder.append((char) ('0' + (b & 7)));
                    }
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * Like {@link #escapeBytes(ByteString)}, but escapes the UTF-8 bytes of the given string.
     */
    public static String escapeText(final String input) {
        // Non-ASCII characters come out as escaped UTF-8 bytes; for example, "é" becomes \303\251.
        return escapeBytes(ByteString.copyFromUtf8(input));
    }
}
