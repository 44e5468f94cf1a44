package unnamed;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads an XML document (the licence file, LicenseParser) into an XmlElement tree.
 */
public final class XmlParser {

    private XmlParser() {
    }

    /**
     * The document element with its attributes, text values and children; null when the stream
     * holds no well-formed XML.
     */
    public static XmlElement parse(InputStream inputStream) {
        try {
            return EcpDocument.toElement(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(inputStream).getDocumentElement());
        } catch (Exception e) {
            Logger3.error(XmlParser.class, e);
            return null;
        }
    }
}
