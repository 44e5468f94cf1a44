/*
 * A record holding a status that defaults to NEXT, a list of items and a profile, exposed through
 * plain getters. Items and profile stay null until assigned.
 */
package unnamed;

import java.util.List;

public class ScanResponse extends Record {
    public AnalyticsEvent status = AnalyticsEvent.NEXT;
    public List<NodeVisitor> items;
    public ListProvider profile;

    public AnalyticsEvent getStatus() {
        return this.status;
    }

    public ListProvider getProfile() {
        return this.profile;
    }

    public List<NodeVisitor> getItems() {
        return this.items;
    }
}
