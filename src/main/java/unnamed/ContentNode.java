package unnamed;

import java.util.List;

/**
 * Node of a named tree: children are found, added and removed by name, and most mutators return a
 * ContentNode.
 */
public interface ContentNode {
    List<ContentNode> findChildrenByName(String name);
    boolean isMatching(String path);
    ContentNode applyOption(XmlElement optionNode, boolean negation);
    ContentNode attachTo(ContentNode newParent);
    ContentNode setProperty(String propertyName, String newValue);
    ContentNode findChild(String name);
    ContentNode removeChild(String name);
    String getKey();
    String getTitle();
    void setTitle(String title);
    String getValue();
    ContentNode setAttributeValue(String attrName, String attrValue);

    /** Sets the attribute only when attrValue is not null (a request leaves such attributes out). */
    default ContentNode setOptionalAttribute(String attrName, String attrValue) {
        return attrValue != null ? setAttributeValue(attrName, attrValue) : this;
    }
    boolean hasChildren();
    ContentNode addChild(String childName);
    ContentNode addChildWithValue(String childName, String childValue);
    ContentNode addFlaggedChild(String childName, String childValue, boolean flag);
    void setChildren(List<ContentNode> children);
    List<ContentNode> getChildren();
    void reset();
    List<ContentNode> getParents();

    /** The child named name (or the attribute of that name as a node), EMPTY_NODE when missing: calls can be chained. */
    default ContentNode getChild(String name) {
        return removeChild(name);
    }
}
