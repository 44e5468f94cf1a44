package unnamed;

/**
 * The component that VersionedComponentFactory registers from API 21 on (AppModuleRegistrar2).
 * The first commit names it only there, as a constructor reference, and shows nothing of its
 * work: it is the handler object that registration asks for, with no handler of its own.
 */
public class LollipopComponent extends AbstractFeatureHandler {
}
