/*
 * Payload source describing one resource part that can render itself as an XML fragment. One
 * constructor keeps a name and extension with no buffer; the other wraps a byte array and keeps no
 * extension. Both reject negative lengths and null names. toXml writes an ecp:resource element
 * whose id attribute is the length and whose child multipart-data element holds the name.
 */
package unnamed;

import java.nio.ByteBuffer;

public class MultipartResource
        implements PayloadSource {

    public int id;
    public String text;
    public String type;
    public ByteBuffer bytes;

    public MultipartResource(PayloadType type, int length, String name, String extension) {
        Preconditions3.checkTrue(length >= 0);
        Preconditions3.checkNotNull(name);
        Preconditions3.checkNotNull(extension);

        // The length, not an identifier, goes into id; getLength and the XML id attribute both
        // read it.
        this.id = length;
        this.text = name;
        this.type = extension;
    }

    @Override
    public int getLength() {
        return id;
    }

    @Override
    public ByteBuffer getBuffer() {
        return bytes;
    }

    @Override
    public String getName() {
        return text;
    }

    public String getType() {
        return type;
    }


    /**
     * Writes one tab per level, so a level of zero or below adds nothing.
     */
    public final void appendIndent(int level, final StringBuilder stringBuilder) {
        // Apply indent
        for (int i = 0; i < level; ++i) {
            stringBuilder.append('\t');
        }
    }

    public MultipartResource(PayloadType type, int length, String name, byte[] buffer) {

        Preconditions3.checkTrue(length >= 0);
        Preconditions3.checkNotNull(name);

        this.id = length;
        this.text = name;

        // ByteBuffer.wrap shares the array instead of copying it, so later changes to the array
        // show through getBuffer.
        bytes = ByteBuffer.wrap(buffer);
    }
    public String toXml(int level) {
        final StringBuilder result = new StringBuilder();

        // Example: toXml(1) with length 5 gives a tab and <ecp:resource id="5">, then a line with
        // two tabs and the multipart-data element, then a tab and the closing tag, each line
        // ending in CRLF.
        appendIndent(level, result);
        result.append("<");
        result.append("ecp:resource");
        result.append(" ");
        result.append("id");
        result.append("=\"");
        result.append(getLength());
        result.append("\">\r\n");

        ++level;
        appendIndent(level, result);
        result.append("<multipart-data>");
        result.append(getName());
        result.append("</multipart-data>\r\n");
        --level;

        appendIndent(level, result);
        result.append("</ecp:resource>\r\n");

        return result.toString();
    }
}
