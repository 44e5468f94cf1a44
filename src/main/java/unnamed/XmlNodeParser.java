/*
 * Parses an XML configuration string into a SettingsStore kept in settings and returned by
 * getConfig. Each NODE element becomes an entry of its ID, a multi-value flag taken from TYPE, and
 * its VALUE. A successful parse replaces the store, and a failed one leaves it null.
 */
package unnamed;

import java.io.StringReader;
import java.util.LinkedList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XmlNodeParser implements ConfigProvider2 {
    public SettingsStore settings;
    public DocumentBuilder builder;

    public XmlNodeParser() {
        DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
        try {
            // Turning off external entities keeps the parser from loading outside content named in
            // the document; a parser that rejects these features is used without them.
            domFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            domFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            // the parser does not support these features
        }
        try {
            builder = domFactory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            // The builder stays null then, so every parseNodes call fails in its catch and returns
            // false.
            Logger3.log(XmlNodeParser.class, "${62}");
        }
    }

    /**
     * parse XML configuration
     *
     * @param configFile XML configuration
     * @return <b>true</b> if parsing was successful, otherwise <b>false</b>
     */
    public boolean parseNodes(String configFile) {
        try {
            LinkedList<SettingsStore.Entry> config = new LinkedList<>();

            // getElementsByTagName finds NODE elements at any depth, in document order.
            NodeList nodes = builder.parse(new InputSource(new StringReader(configFile))).getElementsByTagName("NODE");

            for (int i = 0; i < nodes.getLength(); i++) {
                Element node = (Element) nodes.item(i);
                String key = node.getAttribute("ID");
                String multiValues = node.getAttribute("TYPE");
                // Multi only when TYPE is non-blank and equals INT_TRUE; a non-numeric TYPE throws
                // outside the inner try and fails the whole parse.
                boolean multi = !StringUtils2.isBlank(multiValues)
                        && Integer.parseInt(multiValues) == XmlParsing.INT_TRUE.intValue();
                String value = node.getAttribute("VALUE");

                if (key != null) {
                    try {
                        // The inner catch skips only an entry whose construction throws
                        // NumberFormatException; the other entries are kept.
                        config.add(new SettingsStore.Entry(key, multi, value));
                    } catch (NumberFormatException e) {
                        Logger3.logWithException(XmlNodeParser.class, "${63}", e);
                    }
                }
            }

            settings = new SettingsStore(config);
            return true;
        } catch (Exception e) {
            settings = null;
            Logger3.logWithException(XmlNodeParser.class, "${64}", e);
            return false;
        }
    }

    @Override
    public SettingsStore getConfig() {
        return settings;
    }

    @Override
    public SettingsScope getComponent() {
        return SettingsScope.APPLICATION;
    }
}
