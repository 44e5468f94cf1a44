/*
 * Represents an ecp:command XML element with a name, a version, an optional payload node and the
 * nodes from getParents, and serializes it to indented text. As a VersionedPolicy it reports the
 * name as its key and the version unchanged, and turns the payload's code and message children
 * into a HexIdEntry.
 */
package unnamed;

public class EcpCommand extends XmlElement implements VersionedPolicy {
    public String name;
    /**
     * EMPTY_NODE is a sentinel that toXml compares by identity; while it is the payload, no
     * payload element is written.
     */
    public ContentNode payload = EMPTY_NODE;
    public String version;

    public EcpCommand(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static final EcpCommand EMPTY = new EcpCommand("", "");

    @Override // unnamed.XmlElement
    public String toXml(int indent) {
        StringBuilder sb = new StringBuilder();
        appendIndent(indent, sb);
        sb.append("<");
        sb.append("ecp:command");
        sb.append(" ");
        sb.append("name");
        sb.append("=\"");
        sb.append(getKey());
        sb.append("\"");
        sb.append(" ");
        sb.append("version");
        sb.append("=\"");
        sb.append(getVersion());
        sb.append("\"");
        sb.append(">");
        sb.append("\r\n");
        ContentNode contentNode = this.payload;
        if (contentNode != EMPTY_NODE) {
            sb.append(((XmlElement) contentNode).toXml(indent + 2));
        }
        for (ContentNode parent : getParents()) {
            sb.append(((XmlElement) parent).toXml(indent + 2));
        }
        appendIndent(indent, sb);
        sb.append("</");
        sb.append("ecp:command");
        sb.append(">");
        sb.append("\r\n");
        return sb.toString();
    }

    public void setPayload(ContentNode contentNode) {
        this.payload = contentNode;
    }

    @Override // unnamed.VersionedPolicy
    public String getKey() {
        return this.name;
    }

    @Override // unnamed.VersionedPolicy
    public ListItemInfo getSettings() {
        return new HexIdEntry(this.payload.findChild("code").getValue(), this.payload.findChild("message").getValue());
    }

    @Override // unnamed.VersionedPolicy
    public String getVersion() {
        return this.version;
    }

    @Override // unnamed.VersionedPolicy
    public void reset() {
        NoOpHandler.handle(this);
    }
}
