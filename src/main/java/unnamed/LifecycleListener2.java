package unnamed;

/**
 * The listener that AppModuleRegistrar2 registers app-wide under the name LifecycleListener; that
 * name is the first commit's lifecycle-observer interface, which is no listener, so the listener
 * stands under the next free name (the project's way for names that collide, as
 * ComponentRegistry2). The first commit shows nothing of its work: it is the handler object that
 * registration asks for, with no handler of its own.
 */
public class LifecycleListener2 extends AbstractFeatureHandler {
}
