package unnamed;

import java.util.List;

/**
 * Checks a new handler registration against those already held for the same command.
 */
public final class HandlerChecks {

    private HandlerChecks() {
    }

    /**
     * False when the same handler object already handles the command with the same method, so
     * registering an object's methods twice does not call them twice.
     */
    public static boolean matchAll(List<HandlerRegistration> existing, HandlerRegistration candidate) {
        if (existing != null) {
            for (HandlerRegistration registration : existing) {
                if (registration.getTarget() == candidate.getTarget()
                        && registration.getMethod().equals(candidate.getMethod())) {
                    return false;
                }
            }
        }
        return true;
    }
}
