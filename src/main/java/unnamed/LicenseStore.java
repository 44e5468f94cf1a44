package unnamed;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * The activation tasks that are under way, in the order they were added. Registration attributes
 * that the user entered are added to the requests of these tasks, so that the server gets them
 * when the tasks run again.
 */
public class LicenseStore {
    public final List<ActivationEvent2> events = new ArrayList<>();
    public ActivationEvent2 lastEvent;

    public synchronized void add(ActivationEvent2 event) {
        events.add(event);
        lastEvent = event;
    }

    /** The removed task becomes the last event, so the result reported next is tagged with it. */
    public synchronized void remove(ActivationEvent2 event) {
        events.remove(event);
        lastEvent = event;
    }

    public synchronized boolean hasAny() {
        return !events.isEmpty();
    }

    /** The task added or removed last, or null before any was. */
    public synchronized ActivationEvent2 getLastEvent() {
        return lastEvent;
    }

    public synchronized void update(List<Pair<FieldType, String>> registrationAttributes) {
        ContentNode regAttrs = LicenseXmlUtil.buildRegAttrsElement(registrationAttributes);
        if (regAttrs == null) {
            return;
        }
        // The task that asked for the attributes has ended (the licence handler's answer ended it),
        // so it is the last event: it gets them too, for the activation run again (ActiveState).
        List<ActivationEvent2> tasks = new ArrayList<>(events);
        if (lastEvent != null && !tasks.contains(lastEvent)) {
            tasks.add(lastEvent);
        }
        for (ActivationEvent2 event : tasks) {
            List<ContentNode> params = event.getRequest().actionParams;
            // Attributes entered again replace the ones sent before.
            for (int i = params.size() - 1; i >= 0; i--) {
                if ("reg-attrs".equals(params.get(i).getKey())) {
                    params.remove(i);
                }
            }
            params.add(regAttrs);
        }
    }
}
