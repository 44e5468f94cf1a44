/*
 * Sends both Logger3 and MessageBuilder output to the one given listener.
 */
package unnamed;

public class ModuleInitializer {
    public static void init(ResultListener3 resultListener) {
        Logger3.setHandler(resultListener);
        MessageBuilder.setSink(resultListener);
    }
}
