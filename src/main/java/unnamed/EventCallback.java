/*
 * Event receiver taking an id plus payload that also exposes its RequestTask queue.
 */
package unnamed;

public interface EventCallback {
    RequestTask getEventQueue();

    void onEvent(int eventId, Object eventInfo);
}
