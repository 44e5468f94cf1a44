package unnamed;

/**
 * A service that AppModuleRegistrar2 binds in the app registry beside the notification registries
 * (bindStatic). The first commit names it only there and nothing looks it up: it is the service
 * that binding asks for, with the service defaults of CompositeBridge and no state of its own.
 */
public class SharedStateHolder implements CompositeBridge {
}
