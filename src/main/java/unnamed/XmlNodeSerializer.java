/*
 * Serializes settings entries as XML NODE elements into a text buffer. writeSettings turns each
 * entry into an element with ID, VALUE and TYPE attributes, transforms it to text without an XML
 * declaration, and appends that text. drainOutput hands back the accumulated text and empties the
 * buffer. One document and one transformer, both built in the constructor, are reused for every
 * node, and the scope is reported as application-wide.
 */
package unnamed;

import java.io.StringWriter;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XmlNodeSerializer implements ProfileWriter {
    public StringBuilder buffer = new StringBuilder();
    public Document document;
    public Transformer transformer;

    /**
     * If building the document or the transformer throws, the error is only logged and the object
     * is left without them.
     */
    public XmlNodeSerializer() {
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        try {
            this.document = documentBuilderFactory.newDocumentBuilder().newDocument();
            this.transformer = TransformerFactory.newInstance().newTransformer();
            this.transformer.setOutputProperty("omit-xml-declaration", "yes");
        } catch (Exception exc) {
            Logger3.error(XmlNodeSerializer.class, "${57}");
        }
    }

    @Override // unnamed.ProfileWriter
    public void writeSettings(SettingsStore settingsStore) {
        Iterator<SettingsStore.Entry> it = settingsStore.getEntries().iterator();
        while (it.hasNext()) {
            SettingsStore.Entry next = it.next();
            // Each value is stored as its toString text, and the multi-valued flag selects the
            // TYPE attribute.
            appendNode(next.getKey(), next.isMultiValued(), next.getValue().toString());
        }
    }

    public String drainOutput() {
        String string = this.buffer.toString();
        // Clearing after reading means each call returns only what was appended since the previous
        // drain.
        this.buffer.replace(0, this.buffer.length(), "");
        return string;
    }

    @Override // unnamed.ProfileWriter
    public SettingsScope getScope() {
        return SettingsScope.APPLICATION;
    }

    /**
     * Elements are created but never attached to the document, so each node is transformed on its
     * own.
     */
    public final void appendNode(String id, boolean multiValued, String value) {
        Element node = this.document.createElement("NODE");
        node.setAttribute("ID", id);
        node.setAttribute("VALUE", value);
        node.setAttribute("TYPE", String.valueOf(multiValued ? XmlParsing.INT_TRUE : XmlParsing.INT_FALSE));
        StringWriter stringWriter = new StringWriter();
        try {
            this.transformer.transform(new DOMSource(node), new StreamResult(stringWriter));
        } catch (TransformerException e) {
            Logger3.error(XmlNodeSerializer.class, "${59}", e);
        }
        this.buffer.append(stringWriter.toString());
    }
}
