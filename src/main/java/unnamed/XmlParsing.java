/*
 * Converts settings objects to and from XML text through XmlNodeParser and XmlNodeSerializer.
 * Every parse wraps its input in an <r> root element, so the parser always gets a single root.
 * Failures are logged through Logger3 and become a null result or a skipped list entry rather than
 * an exception.
 */
package unnamed;

import java.util.LinkedList;

public class XmlParsing {

    public static final Integer INT_TRUE = 1;
    public static final Integer INT_FALSE = 0;

    /**
     * Returns null for blank or unparsable input; exceptions are logged.
     */
    public static <T extends SettingsObjectMarker> T fromXml(Class<T> objectClass, String xmlString) {
        T config = null;
        if (!StringUtils2.isBlank(xmlString)) {
            XmlNodeParser xnp = new XmlNodeParser();
            try {
                // A false result from parseNodes leaves config null without logging. objectClass
                // needs an accessible no-argument constructor, or newInstance throws and the error
                // is logged.
                if (xnp.parseNodes("<r>" + xmlString + "</r>")) {
                    config = objectClass.newInstance();
                    config.readFrom(xnp);
                }
            } catch (Exception e) {
                Logger3.error(XmlParsing.class, "${56}", e);
            }
        }

        return config;
    }

    /**
     * On error returns empty list and logs exception
     */
    public static <T extends CountHolder> LinkedList<T> fromXmlList(
            Class<T> objectClass, LinkedList<String> xmlStringList) {
        LinkedList<T> res = new LinkedList<T>();

        if (xmlStringList != null) {
            // One parser is reused for every string in the list.
            XmlNodeParser xnp = new XmlNodeParser();

            int idx = 0;
            for (String xml : xmlStringList) {
                // Empty strings are skipped but still advance idx, so setCount records each item's
                // position in the input: for "", a, b the two objects get counts 1 and 2.
                if (!xml.equals("")) {
                    try {
                        if (xnp.parseNodes("<r>" + xml + "</r>")) {
                            T objectConfig = objectClass.newInstance();
                            objectConfig.readFrom(xnp);
                            objectConfig.setCount(idx);
                            res.add(objectConfig);
                        }
                    } catch (Exception e) {
                        Logger3.error(XmlParsing.class, "${54}", e);
                    }
                }
                // idx advances for empty, failed and successful entries alike.
                idx++;
            }
        }

        return res;
    }

    /**
     * On error returns empty list and logs exception
     */
    public static LinkedList<SettingsStore> fromXmlStrings(
            LinkedList<String> xmlStringList) {
        LinkedList<SettingsStore> res = new LinkedList<SettingsStore>();

        if (xmlStringList != null) {
            XmlNodeParser xnp = new XmlNodeParser();

            for (String xml : xmlStringList) {
                if (!xml.equals("")) {
                    try {
                        // The parseNodes result is not checked here; getConfig is added after
                        // every call that does not throw.
                        xnp.parseNodes("<r>" + xml + "</r>");
                        res.add(xnp.getConfig());
                    } catch (Exception e) {
                        Logger3.error(XmlParsing.class, "${55}", e);
                    }
                }
            }
        }

        return res;
    }

    /**
     * On error returns null and logs exception
     */
    public static <T extends SettingsObjectMarker> String toXml(T object) {
        // A null object returns null without logging.
        if (object != null) {
            try {
                XmlNodeSerializer nodeSerializer = new XmlNodeSerializer();
                object.writeTo(nodeSerializer);
                // An exception in writeTo or while draining yields null after it is logged.
                return nodeSerializer.drainOutput();
            } catch (Exception e) {
                Logger3.error(XmlParsing.class, e);
            }
        }

        return null;
    }
}
