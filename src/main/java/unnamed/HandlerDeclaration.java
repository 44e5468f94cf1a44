/*
 * Declares which AbstractFeatureHandler subclass an implementer supplies, given as a class object
 * rather than an instance.
 */
package unnamed;

public interface HandlerDeclaration {

    Class<? extends AbstractFeatureHandler> getHandlerClass();
}
