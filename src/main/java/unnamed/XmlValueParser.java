package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parse XmlValues from input stream
 *
 */
public class XmlValueParser extends DefaultHandler {

    /**
     * Hash map for storing values
     */
    public HashMap<String, String> values;

    /**
     * Current key element
     */
    public String currentKey;

    /**
     * Indicates if some error was ocured. This can occurs when there are duplicit keys.
     */
    public boolean hasError = false;

    /**
     * Parse xml values from input stream into HashMap
     *
     * @param predicate input stream
     * @return Parsed document
     */
    public static XmlValueParser parse2(InputStream predicate) {
        // Parse failures never throw. They set hasError and keep whatever values were read. values
        // is created in startDocument, so it stays null if parsing fails before that point.
        XmlValueParser parser = new XmlValueParser();
        SAXParserFactory factory = SAXParserFactory.newInstance();
        try {
            factory.newSAXParser().parse(predicate, parser);
        } catch (Exception e) {
            parser.hasError = true;
            Logger3.error(XmlValueParser.class, "${578}" + e);
        }

        return parser;
    }

    /**
     * Parse xml values from string
     *
     * @param xml xml values string
     * @return Parsed document
     */
    public static XmlValueParser parseString(String xml) {
        // getBytes uses the platform default charset.
        return XmlValueParser.parse2(new ByteArrayInputStream(xml.getBytes()));
    }

    /**
     * Keys are stored in lowercase, so a repeat in any case overwrites the earlier value and flags
     * an error. For example, <A>1</A><a>2</a> gives a=2 with hasError true.
     */
    public final void putValue(String key, String value) {
        if (value == null || key == null) return;
        if (values.put(StringUtils2.toLowerCaseUs(key), value) != null) {
            hasError = true;
            Logger3.error(SettingsReader.class, "${579}" + key);
        }
    }

    /**
     * Retrieve value associated with key, or if key doesn't exists return default value.
     *
     * @param key          key
     * @param defaultValue default value
     * @return value or default value if there is no value associated with key
     */
    public long getLongOrDefault(String key, long defaultValue) {
        String s = getString(key);
        long val = defaultValue;
        try {
            // A value that does not parse as a long, such as "12x", falls back to the default.
            if (s != null) val = Long.valueOf(s);
        } catch (NumberFormatException nfe) {
            // Empty by design
        }
        return val;

    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        // Only the first text chunk after a start tag is stored. Clearing the key drops later
        // chunks, so text the parser splits is cut short. Whitespace after a parent tag is stored
        // under that parent's name.
        putValue(currentKey, new String(ch, start, length));
        currentKey = null;
    }

    public String getString(String key) {
        return getStringOrDefault(key, null);
    }

    /**
     * Retrieve value associated with key, or if key doesn't exists return default value.
     *
     * @param key          key
     * @param defaultValue default value
     * @return value or default value if there is no value associated with key
     */
    public String getStringOrDefault(String key, String defaultValue) {
        // Lookup ignores case, because keys are stored in lowercase.
        String ret = values.get(StringUtils2.toLowerCaseUs(key));
        return ret != null ? ret : defaultValue;
    }

    /**
     * Indicate if some error occurs whilst retrieving values (e.g. there were duplicit values)
     */
    public boolean hasError() {
        return hasError;
    }

    /**
     * External entities are never loaded; they resolve to empty content.
     */
    @Override
    public InputSource resolveEntity(String publicId, String systemId) {
        return new InputSource(new StringReader(""));
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        values = new HashMap<String, String>();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        currentKey = localName;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> stringStringEntry : values.entrySet()) {
            sb.append( " Key: ");
            sb.append(stringStringEntry.getKey());
            sb.append(" Value: ");
            sb.append(stringStringEntry.getValue());
            sb.append("\n");
        }
        return sb.toString();
    }

}
