package unnamed;

/**
 * A listener that AppModuleRegistrar2 registers only when AppSettings3.optionalFeatureEnabled is
 * on (off unless the configuration sets it). The first commit names it only there, as a class
 * literal, and shows nothing of its work: it is the handler object that registration asks for,
 * with no handler of its own.
 */
public class OptionalFeatureListener extends AbstractFeatureHandler {
}
