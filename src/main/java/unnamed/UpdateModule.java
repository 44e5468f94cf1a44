package unnamed;

/**
 * A listener that AppModule (the partner channel registrar) registers beside the activation
 * handlers. The first commit names it only there, as a class literal, and shows nothing of its
 * work: it is the handler object that registration asks for, with no handler of its own.
 */
public class UpdateModule extends AbstractFeatureHandler {
}
