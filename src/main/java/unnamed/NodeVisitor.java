/*
 * Visitor with one callback per node type, for Record, ItemInfo and AnalyticsEvent nodes.
 */
package unnamed;

public interface NodeVisitor
{
    void visitText(Record node);

    void visitImage(ItemInfo node);

    void visitLink(AnalyticsEvent node);
}
