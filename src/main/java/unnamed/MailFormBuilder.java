package unnamed;

import android.util.Pair;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.Locale;

/**
 * Builds the XML form of a support request: elements are opened and closed in order and values
 * are added to the element open last.
 */
public class MailFormBuilder {
    public XmlElement root;
    public final Deque<XmlElement> open = new ArrayDeque<>();

    public void startElement(String name) {
        XmlElement element = new XmlElement(name);
        if (open.isEmpty()) {
            if (root != null) {
                throw new IllegalStateException("the form has one root element");
            }
            root = element;
        } else {
            open.peek().getChildren().add(element);
        }
        open.push(element);
    }

    public void startElementWithAttribute(String name, String attribute, String value) {
        startElement(name);
        open.peek().setAttributeValue(attribute, value);
    }

    public void startElementWithAttributes(String name, List<Pair<String, String>> attributes) {
        startElement(name);
        for (Pair<String, String> attribute : attributes) {
            open.peek().setAttributeValue(attribute.first, attribute.second);
        }
    }

    public void endElement() {
        open.pop();
    }

    /** Closes every element still open. */
    public void endAll() {
        open.clear();
    }

    public void addString(String name, String value) {
        open.peek().getChildren().add(new XmlElement(name, value == null ? "" : value));
    }

    public void addNumber(String name, long value) {
        addString(name, String.valueOf(value));
    }

    /** A time in milliseconds, written as local date and time. */
    public void addTime(String name, long millis) {
        addString(name, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis)));
    }

    public void addPassword(String name, String value) {
        addString(name, value);
    }

    /** A value with the sentence that shows it to a reader. */
    public void addInfo(String name, String value, String text) {
        XmlElement element = new XmlElement(name, value == null ? "" : value);
        element.setAttributeValue("TEXT", text);
        open.peek().getChildren().add(element);
    }

    @Override
    public String toString() {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n" + (root == null ? "" : root.toXml(0));
    }
}
