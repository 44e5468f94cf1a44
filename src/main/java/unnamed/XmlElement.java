package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An element of the XML that requests are written in and responses are read from: a name,
 * attributes, a text value and child nodes. toXml writes it with the given indent, one element a
 * line, lines ending in CRLF.
 */
public class XmlElement implements ContentNode {
    /** Stands for a missing node: removeChild returns it instead of null. Its value is "". */
    public static final XmlElement EMPTY_NODE = new XmlElement("");

    public String name;
    public String title;
    public String value = "";
    /** Set by addFlaggedChild: the value is written as a CDATA section. */
    public boolean rawValue;
    public final Map<String, String> attributes = new LinkedHashMap<>();
    public List<ContentNode> children = new ArrayList<>();

    public XmlElement() {
        this("");
    }

    public XmlElement(String name) {
        this.name = name;
    }

    public XmlElement(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getKey() {
        return name;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getValue() {
        return value;
    }

    public String getAttribute(String attrName) {
        return attributes.get(attrName);
    }

    /** Sets the attribute propertyName. */
    @Override
    public ContentNode setProperty(String propertyName, String newValue) {
        attributes.put(propertyName, newValue);
        return this;
    }

    @Override
    public ContentNode setAttributeValue(String attrName, String attrValue) {
        return setProperty(attrName, attrValue);
    }

    /** The first child named name, or null. A path "a/b" looks up b under a. */
    @Override
    public ContentNode findChild(String name) {
        ContentNode node = this;
        for (String part : name.split("/")) {
            ContentNode found = null;
            for (ContentNode child : node.getChildren()) {
                if (part.equals(child.getKey())) {
                    found = child;
                    break;
                }
            }
            if (found == null) {
                return null;
            }
            node = found;
        }
        return node;
    }

    /** Like findChild, but gives EMPTY_NODE for a missing child, so that calls can be chained. */
    @Override
    public ContentNode removeChild(String name) {
        ContentNode child = findChild(name);
        return child != null ? child : EMPTY_NODE;
    }

    @Override
    public ContentNode getChild(String name) {
        ContentNode child = findChild(name);
        if (child == null && attributes.containsKey(name)) {
            return new XmlElement(name, attributes.get(name));
        }
        return child != null ? child : EMPTY_NODE;
    }

    @Override
    public List<ContentNode> findChildrenByName(String name) {
        List<ContentNode> result = new ArrayList<>();
        for (ContentNode child : children) {
            if (name.equals(child.getKey())) {
                result.add(child);
            }
        }
        return result;
    }

    /** Whether the node at path (see findChild) is there. */
    @Override
    public boolean isMatching(String path) {
        return findChild(path) != null;
    }

    /** Adds optionNode as a child, or with negation removes the children of its name. */
    @Override
    public ContentNode applyOption(XmlElement optionNode, boolean negation) {
        if (negation) {
            children.removeAll(findChildrenByName(optionNode.getKey()));
        } else {
            children.add(optionNode);
        }
        return this;
    }

    /** Adds newParent under this element (the node given is the one attached); returns this. */
    @Override
    public ContentNode attachTo(ContentNode newParent) {
        children.add(newParent);
        return this;
    }

    /** Adds an empty child element and returns it. */
    @Override
    public ContentNode addChild(String childName) {
        XmlElement child = new XmlElement(childName);
        children.add(child);
        return child;
    }

    /** Adds a child element holding childValue; returns this. */
    @Override
    public ContentNode addChildWithValue(String childName, String childValue) {
        children.add(new XmlElement(childName, childValue));
        return this;
    }

    /** Adds a child element holding childValue, written as CDATA when flag is set; returns this. */
    @Override
    public ContentNode addFlaggedChild(String childName, String childValue, boolean flag) {
        XmlElement child = new XmlElement(childName, childValue);
        child.rawValue = flag;
        children.add(child);
        return this;
    }

    public XmlElement addElement(String childName, String childValue) {
        addChildWithValue(childName, childValue);
        return this;
    }

    public XmlElement addValue(String childName, String childValue) {
        addChildWithValue(childName, childValue);
        return this;
    }

    public XmlElement putValue(String childName, String childValue) {
        addChildWithValue(childName, childValue);
        return this;
    }

    @Override
    public boolean hasChildren() {
        return !children.isEmpty();
    }

    @Override
    public void setChildren(List<ContentNode> children) {
        this.children = new ArrayList<>(children);
    }

    @Override
    public List<ContentNode> getChildren() {
        return children;
    }

    /** The child nodes (the nodes this element is the parent of). */
    @Override
    public List<ContentNode> getParents() {
        return children;
    }

    /** Drops the value, the attributes and the children. */
    @Override
    public void reset() {
        value = "";
        attributes.clear();
        children.clear();
    }

    public final void appendIndent(int indent, StringBuilder sb) {
        for (int i = 0; i < indent; i++) {
            sb.append(' ');
        }
    }

    /** This element as XML, indented by indent spaces; children are indented two more. */
    public String toXml(int indent) {
        StringBuilder sb = new StringBuilder();
        appendIndent(indent, sb);
        sb.append('<').append(getKey());
        for (Map.Entry<String, String> attribute : attributes.entrySet()) {
            sb.append(' ').append(attribute.getKey()).append("=\"").append(escape(attribute.getValue())).append('"');
        }
        String text = value != null ? value : "";
        if (children.isEmpty() && text.isEmpty()) {
            sb.append("/>\r\n");
            return sb.toString();
        }
        sb.append('>');
        if (!text.isEmpty()) {
            sb.append(rawValue ? "<![CDATA[" + text + "]]>" : escape(text));
        }
        if (!children.isEmpty()) {
            sb.append("\r\n");
            for (ContentNode child : children) {
                if (child instanceof XmlElement) {
                    sb.append(((XmlElement) child).toXml(indent + 2));
                }
            }
            appendIndent(indent, sb);
        }
        sb.append("</").append(getKey()).append(">\r\n");
        return sb.toString();
    }

    public static String escape(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                case '\'':
                    sb.append("&apos;");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return toXml(0);
    }
}
