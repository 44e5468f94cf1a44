package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The product configuration (bundled defaults and the stored custom file): values keyed by id,
 * and sections of further values. Its XML form is
 * {@code <settings><value id="..">text</value><section id=".."><value id="..">text</value></section></settings>}.
 * Ids match regardless of case. A text that does not parse, or an id given twice, makes the
 * reader invalid.
 */
public class SettingsReader {

    /**
     * A group of values read by id; a missing or unreadable value gives the default.
     */
    public static class Entry {
        public final Map<String, String> values = new LinkedHashMap<>();

        public String getString(String key, String defaultValue) {
            String value = values.get(normalize(key));
            return value != null ? value : defaultValue;
        }

        /**
         * "true" or "1" read as true, "false" or "0" as false.
         */
        public boolean getBoolean(String key, boolean defaultValue) {
            String value = values.get(normalize(key));
            if (value != null) {
                value = value.trim();
                if ("true".equalsIgnoreCase(value) || "1".equals(value)) {
                    return true;
                }
                if ("false".equalsIgnoreCase(value) || "0".equals(value)) {
                    return false;
                }
            }
            return defaultValue;
        }

        public Long getLong(String key, Long defaultValue) {
            String value = values.get(normalize(key));
            if (value != null) {
                try {
                    return Long.valueOf(value.trim());
                } catch (NumberFormatException e) {
                    return defaultValue;
                }
            }
            return defaultValue;
        }
    }

    /**
     * A section of the configuration.
     */
    public static class Section extends Entry {
    }

    public final Section root = new Section();
    public final Map<String, Section> sections = new LinkedHashMap<>();
    public boolean invalid;

    public static SettingsReader fromString(String xml) {
        return fromStream(new ByteArrayInputStream(xml == null ? new byte[0] : xml.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Never throws: a stream that cannot be read or parsed gives an invalid, empty reader.
     */
    public static SettingsReader fromStream(InputStream stream) {
        SettingsReader reader = new SettingsReader();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setExpandEntityReferences(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            // External entities are never loaded.
            builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            // Parse errors are thrown to the catch below instead of being printed.
            builder.setErrorHandler(new DefaultHandler());
            Element settings = builder.parse(stream).getDocumentElement();
            reader.readValues(settings, reader.root);
            NodeList children = settings.getChildNodes();
            for (int i = 0; i < children.getLength(); i++) {
                Node node = children.item(i);
                if (node instanceof Element && "section".equals(node.getNodeName())) {
                    Section section = new Section();
                    reader.readValues((Element) node, section);
                    String id = normalize(((Element) node).getAttribute("id"));
                    if (reader.sections.put(id, section) != null) {
                        reader.invalid = true;
                    }
                }
            }
        } catch (Exception e) {
            reader.invalid = true;
            Logger3.error(SettingsReader.class, e);
        }
        return reader;
    }

    public static String normalize(String key) {
        return StringUtils2.toLowerCaseUs(key);
    }

    public final void readValues(Element parent, Entry target) {
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node node = children.item(i);
            if (node instanceof Element && "value".equals(node.getNodeName())) {
                String id = normalize(((Element) node).getAttribute("id"));
                if (target.values.put(id, node.getTextContent()) != null) {
                    invalid = true;
                }
            }
        }
    }

    public boolean isInvalid() {
        return invalid;
    }

    public String getString(String key, String defaultValue) {
        return root.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return root.getBoolean(key, defaultValue);
    }

    public Long getLong(String key, Long defaultValue) {
        return root.getLong(key, defaultValue);
    }

    /**
     * The section with the id, or null.
     */
    public Section getSection(String key) {
        return sections.get(normalize(key));
    }

    public Entry getEntry(String key) {
        return getSection(key);
    }

    /**
     * Adds the values and sections of the other configuration that this one lacks; values present
     * here are kept.
     */
    public void merge(SettingsReader other) {
        for (Map.Entry<String, String> value : other.root.values.entrySet()) {
            root.values.putIfAbsent(value.getKey(), value.getValue());
        }
        for (Map.Entry<String, Section> otherSection : other.sections.entrySet()) {
            Section section = sections.get(otherSection.getKey());
            if (section == null) {
                section = new Section();
                sections.put(otherSection.getKey(), section);
            }
            for (Map.Entry<String, String> value : otherSection.getValue().values.entrySet()) {
                section.values.putIfAbsent(value.getKey(), value.getValue());
            }
        }
    }

    /**
     * The XML form, which fromString reads back; empty when it cannot be written.
     */
    @Override
    public String toString() {
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element settings = document.createElement("settings");
            document.appendChild(settings);
            writeValues(document, settings, root);
            for (Map.Entry<String, Section> section : sections.entrySet()) {
                Element element = document.createElement("section");
                element.setAttribute("id", section.getKey());
                writeValues(document, element, section.getValue());
                settings.appendChild(element);
            }
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(document), new StreamResult(writer));
            return writer.toString();
        } catch (Exception e) {
            Logger3.error(SettingsReader.class, e);
            return "";
        }
    }

    public final void writeValues(Document document, Element parent, Entry source) {
        for (Map.Entry<String, String> value : source.values.entrySet()) {
            Element element = document.createElement("value");
            element.setAttribute("id", value.getKey());
            element.setTextContent(value.getValue());
            parent.appendChild(element);
        }
    }
}
