/*
 * Sends events identified by a class, with any payload arguments, to LegacyEventBus: dispatch uses
 * emitAndCancel and dispatchTracked uses emit.
 */
package unnamed;

import com.quanorix.framework.proguard.KeepForTests;

@KeepForTests
public class EventDispatcher2 implements ComponentEventRouter {
    public void dispatch(Class<? extends FileRenameTask> eventType, Object... payload) {
        LegacyEventBus.emitAndCancel(eventType, payload);
    }

    @KeepForTests
    public void dispatchTracked(Class<? extends AbstractLogger> eventType, Object... payload) {
        LegacyEventBus.emit(eventType, payload);
    }
}
