package unnamed;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * An ECP document, as a request is sent and an answer comes back: a root element ({@code ecp:document},
 * with the seat id) holding one {@code ecp:command} element per command. In an answer each command
 * carries an {@code ecp:result} element with the hex error code (0 = success) and a message, which
 * becomes the command's payload ({@link EcpCommand#getSettings()}), and the data of the answer as
 * its children.
 */
public class EcpDocument extends XmlElement implements DataStore {
    public static final String ROOT = "ecp:document";
    public static final String COMMAND = "ecp:command";
    public static final String RESULT = "ecp:result";

    public String seatId;
    public final List<VersionedPolicy> commands = new ArrayList<>();
    /** Payloads sent along with the document. */
    public final List<PayloadSource> payloads = new ArrayList<>();

    public EcpDocument() {
        super(ROOT);
    }

    @Override
    public String toXml(int indent) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n");
        appendIndent(indent, sb);
        sb.append('<').append(ROOT);
        if (seatId != null) {
            sb.append(" seatid=\"").append(escape(seatId)).append('"');
        }
        sb.append(">\r\n");
        for (VersionedPolicy command : commands) {
            sb.append(writeCommand(command, indent + 2));
        }
        appendIndent(indent, sb);
        sb.append("</").append(ROOT).append(">\r\n");
        return sb.toString();
    }

    /** One command element with its name, version, other attributes and children. */
    public static String writeCommand(VersionedPolicy command, int indent) {
        XmlElement element = (XmlElement) command;
        StringBuilder sb = new StringBuilder();
        element.appendIndent(indent, sb);
        sb.append('<').append(COMMAND).append(" name=\"").append(escape(command.getKey()))
                .append("\" version=\"").append(escape(command.getVersion())).append('"');
        for (Map.Entry<String, String> attribute : element.attributes.entrySet()) {
            sb.append(' ').append(attribute.getKey()).append("=\"").append(escape(attribute.getValue())).append('"');
        }
        sb.append(">\r\n");
        for (ContentNode child : element.getChildren()) {
            sb.append(((XmlElement) child).toXml(indent + 2));
        }
        element.appendIndent(indent, sb);
        sb.append("</").append(COMMAND).append(">\r\n");
        return sb.toString();
    }

    /**
     * Reads an answer. Throws when the text is no XML document.
     */
    public static EcpDocument parse(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setExpandEntityReferences(false);
        DocumentBuilder builder = factory.newDocumentBuilder();
        // External DTDs and entities are read as empty text, never loaded.
        builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        Element root = builder.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        EcpDocument document = new EcpDocument();
        document.seatId = root.hasAttribute("seatid") ? root.getAttribute("seatid") : null;
        for (Element child : childElements(root)) {
            if (COMMAND.equals(child.getTagName())) {
                EcpCommand command = new EcpCommand(child.getAttribute("name"), child.getAttribute("version"));
                copyAttributes(child, command, "name", "version");
                for (Element data : childElements(child)) {
                    if (RESULT.equals(data.getTagName())) {
                        command.setPayload(toElement(data));
                    } else {
                        command.attachTo(toElement(data));
                    }
                }
                document.saveItem(command);
            } else {
                document.attachTo(toElement(child));
            }
        }
        return document;
    }

    public static XmlElement toElement(Element source) {
        XmlElement element = new XmlElement(source.getTagName());
        copyAttributes(source, element);
        List<Element> children = childElements(source);
        if (children.isEmpty()) {
            element.value = source.getTextContent().trim();
        }
        for (Element child : children) {
            element.attachTo(toElement(child));
        }
        return element;
    }

    public static void copyAttributes(Element source, XmlElement target, String... skipped) {
        for (int i = 0; i < source.getAttributes().getLength(); i++) {
            Node attribute = source.getAttributes().item(i);
            if (!java.util.Arrays.asList(skipped).contains(attribute.getNodeName())) {
                target.setProperty(attribute.getNodeName(), attribute.getNodeValue());
            }
        }
    }

    public static List<Element> childElements(Element parent) {
        List<Element> result = new ArrayList<>();
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i) instanceof Element) {
                result.add((Element) nodes.item(i));
            }
        }
        return result;
    }

    @Override
    public List<VersionedPolicy> getSavedItems() {
        return commands;
    }

    @Override
    public PayloadSource getItemAt(int position) {
        return payloads.get(position);
    }

    @Override
    public List<PayloadSource> getAllItems() {
        return payloads;
    }

    @Override
    public void saveItem(VersionedPolicy itemsToSave) {
        commands.add(itemsToSave);
    }

    @Override
    public void removeItem(PayloadSource showToAdd) {
        payloads.remove(showToAdd);
    }

    /** Adds a command named key at API version value. */
    @Override
    public VersionedPolicy createItem(String value, String key) {
        EcpCommand command = new EcpCommand(key, value);
        saveItem(command);
        return command;
    }

    @Override
    public String getKey2() {
        return seatId;
    }

    @Override
    public String getTitle2() {
        return ROOT;
    }

    @Override
    public VersionedPolicy findItemByName(String itemName) {
        return findItemById(itemName);
    }

    /** The command named itemId, or EcpCommand.EMPTY. */
    @Override
    public VersionedPolicy findItemById(String itemId) {
        for (VersionedPolicy command : commands) {
            if (itemId.equals(command.getKey())) {
                return command;
            }
        }
        return EcpCommand.EMPTY;
    }
}
