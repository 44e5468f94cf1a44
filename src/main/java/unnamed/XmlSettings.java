package unnamed;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Settings read from an XML file of the customization package (e.g. values.xml): each element with a
 * name attribute, such as {@code <string name="support_email">...</string>}, gives its text to the
 * registered setting of that (lower-cased) name and enables it. Names that no setting registered are
 * skipped.
 */
public abstract class XmlSettings extends StateRegistry {
    public final String fileName;

    public XmlSettings(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Applies the customization package in directory for the tag (SettingsContainer.onMessage): the
     * settings are disabled, then those the package's file sets are read and enabled again.
     */
    public void applyTag(String directory, String tag) {
        disableAll();
        load(packageFolder(directory, tag));
    }

    /**
     * Reads the file from the directory. A missing or unreadable file leaves the settings as they are
     * and gives false.
     */
    public boolean load(String directory) {
        File file = new File(directory, fileName);
        if (!file.isFile()) {
            return false;
        }
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setExpandEntityReferences(false);
            NodeList elements = factory.newDocumentBuilder().parse(file).getDocumentElement().getElementsByTagName("*");
            for (int i = 0; i < elements.getLength(); i++) {
                Element element = (Element) elements.item(i);
                StateItem item = getItem(element.getAttribute("name").toLowerCase());
                if (element.hasAttribute("name") && item instanceof RegistrySetting) {
                    ((RegistrySetting) item).setValue(element.getTextContent().trim());
                    item.enable();
                }
            }
            return true;
        } catch (Exception e) {
            Logger3.error(XmlSettings.class, e);
            return false;
        }
    }
}
