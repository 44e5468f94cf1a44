/*
 * Built from a boolean, an int destination id and IntentExtras; declares no fields or methods.
 */
package unnamed;

public class ViewOptions {
    public ViewOptions(boolean alwaysShowActionBar, int afterDestinationId, IntentExtras<?> forward) {
    }
}
