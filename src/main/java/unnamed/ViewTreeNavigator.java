/*
 * Drives a stack of NavigationNode objects, starting from a root node. Each event handled on the
 * current node either opens a child node, when its record is a ScanResponse, or finishes the node,
 * when its record is a ResultRecord, and hands the result to the parent. Events wait in a single
 * pending slot and are drained in a loop. writeTo and readFrom save and rebuild the stack.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewTreeNavigator implements Persistable, ViewHolderProvider {
    public ListProvider rootProvider;
    public NavigationNode currentNode;
    public ItemInfo pendingEvent;
    /**
     * Each pushed node is tagged with this tag plus its 1-based depth; with tag "nav", the second
     * node gets "nav:2".
     */
    public String tag = toString();
    public List<NodeVisitor> listeners = new ArrayList<>();
    public AnalyticsEvent defaultState = AnalyticsEvent.NEXT;
    public Map<ConfigSource2.Key, Object> attributes = new HashMap<>();
    public List<NavigationNode> nodeStack = new ArrayList<>();
    /**
     * While true, postEvent only stores the event for the drain loop that is already running,
     * which prevents recursion.
     */
    public boolean dispatching = false;

    public static class RootProvider implements ListProvider {
        public Record rootNode;

        public RootProvider(Record node) {
            rootNode = node;
        }

        @Override
        public Record getNode(ConfigSource2 config) {
            // Casts config to NavigationNode, so it works only for navigation nodes. A miss falls
            // back to EventFactory.create().
            Record record = ((NavigationNode) config).findRecord(rootNode);
            return record == null ? EventFactory.create() : record;
        }

        @Override
        public List<Record> getItems() {
            return Collections.emptyList();
        }
    }

    public void start() {
        pushRootNode();
    }

    /**
     * The node's state reaches the listeners before any auto-advance. Advancing can push further
     * children or pop this node at once.
     */
    public final void pushNode(NavigationNode node, List<NodeVisitor> list) {
        nodeStack.add(node);
        node.setTag(tag + ":" + Integer.toString(nodeStack.size()));
        currentNode = node;
        applyState(node.getState(), list);
        if (node.shouldAdvance()) {
            processEvent(node.getState());
        }
    }

    @Override
    public ConfigSource2 getConfig() {
        return getCurrentNode();
    }

    @Override
    public void writeTo(ListWriter listWriter) {
        // Slot 0 holds the count, and slots 1..n hold the nodes from root to top, which is the
        // layout readFrom expects.
        listWriter.putInt(0, nodeStack.size());
        for (int i = 0; i < nodeStack.size(); i++) {
            listWriter.putObject(i + 1, nodeStack.get(i));
        }
    }

    @Override
    public void clear() {
        postEvent(getCurrentNode().getLastEvent().getSource());
    }

    @Override
    public void readFrom(ListReader settingsStorage) {
        // Rebuilds nodes in saved order: the first becomes the root, and each later one becomes a
        // child of the previous node, built from that node's ScanResponse record. Nodes are
        // appended, so an existing stack is extended rather than replaced.
        int count = settingsStorage.getInt(0);
        for (int index = 0; index < count; index++) {
            NavigationNode node;
            if (nodeStack.size() > 0) {
                List<NavigationNode> list = nodeStack;
                NavigationNode last = list.get(list.size() - 1);
                ScanResponse scanResponse = (ScanResponse) last.getRecord();
                node = new NavigationNode(last, scanResponse.getStatus(), scanResponse.getProfile());
            } else {
                node = new NavigationNode(this, attributes, defaultState, rootProvider);
            }
            settingsStorage.setObject(index + 1, node);
            nodeStack.add(node);
            currentNode = node;
        }
    }

    @Override
    public void setListener(ItemInfo model) {
        postEvent(model);
    }

    @Override
    public ItemInfo getListener() {
        return getCurrentNode().getLastEvent();
    }

    public void addListener(NodeVisitor visitor) {
        listeners.add(visitor);
    }

    public final void popNode(ItemInfo eventInfo) {
        nodeStack.remove(nodeStack.size() - 1);
        if (nodeStack.size() > 0) {
            currentNode = nodeStack.get(nodeStack.size() - 1);
            // The parent's ScanResponse items hear the result first. The result is then posted as
            // an event for the parent. When the root pops, the top-level listeners hear it instead
            // and currentNode becomes null.
            notifyEvent(eventInfo, ((ScanResponse) getCurrentNode().getRecord()).getItems());
            postEvent(eventInfo);
        } else {
            currentNode = null;
            notifyEvent(eventInfo, listeners);
        }
    }

    public void dispatchToListeners(Record record) {
        List<NodeVisitor> list = listeners;
        if (list != null) {
            for (NodeVisitor navigationListener : list) {
                navigationListener.visitText(record);
            }
        }
    }

    public final void applyState(AnalyticsEvent analyticsEvent, List<NodeVisitor> list) {
        if (list != null) {
            for (NodeVisitor navigationListener : list) {
                navigationListener.visitLink(analyticsEvent);
            }
        }
    }

    public final void notifyEvent(ItemInfo eventInfo, List<NodeVisitor> list) {
        if (list != null) {
            for (NodeVisitor navigationListener : list) {
                navigationListener.visitImage(eventInfo);
            }
        }
    }

    public NavigationNode getCurrentNode() {
        return currentNode;
    }

    public int getDepth() {
        return getCurrentNode().getDepth();
    }

    public int getSize() {
        return getCurrentNode().getSize();
    }

    public final void pushChildNode() {
        NavigationNode node = getCurrentNode();
        ScanResponse scanResponse = (ScanResponse) node.getRecord();
        pushNode(new NavigationNode(node, scanResponse.getStatus(), scanResponse.getProfile()), scanResponse.getItems());
    }

    public final void processEvent(ItemInfo eventInfo) {
        Record interactionElement = getCurrentNode().getRecord();
        // A ResultRecord's own result state, when it has one, replaces the incoming event before
        // the pop. A ScanResponse opens a child, and any other record does nothing.
        if (interactionElement instanceof ResultRecord) {
            ItemInfo modelEventInfo = ((ResultRecord) interactionElement).getResultState();
            if (modelEventInfo != null) {
                eventInfo = modelEventInfo;
            }
            popNode(eventInfo);
        } else if (interactionElement instanceof ScanResponse) {
            pushChildNode();
        }
    }

    public void pushRootNode() {
        // Does nothing while a stack exists, so start takes effect again only after the root has
        // popped.
        if (nodeStack.size() == 0) {
            dispatching = true;
            pushNode(new NavigationNode(this, attributes, defaultState, rootProvider), listeners);
            dispatching = false;
            if (pendingEvent != null) {
                drainPendingEvents();
            }
        }
    }

    public final void drainPendingEvents() {
        dispatching = true;
        do {
            ItemInfo eventInfo = pendingEvent;
            pendingEvent = null;
            // The slot is cleared before processing, so events posted meanwhile run on the next
            // pass. With no current node, or if the node rejects the event, the event is dropped.
            if (getCurrentNode() != null && getCurrentNode().acceptEvent(eventInfo)) {
                processEvent(eventInfo);
            }
        } while (pendingEvent != null);
        dispatching = false;
    }

    public void postEvent(ItemInfo model) {
        // Only one event can wait. A second post before draining logs an error and replaces the
        // first.
        if (pendingEvent != null) {
            Logger3.error(ViewTreeNavigator.class, "${904}");
        }
        pendingEvent = model;
        if (!dispatching) {
            drainPendingEvents();
        }
    }

    public void refresh() {
        getCurrentNode().refresh();
    }

    public void setTag(String value) {
        tag = value;
    }

    public void putAttribute(ConfigSource2.Key key, Object value) {
        attributes.put(key, value);
    }

    public void setRootProvider(ListProvider rootProvider) {
        this.rootProvider = rootProvider;
    }
}
