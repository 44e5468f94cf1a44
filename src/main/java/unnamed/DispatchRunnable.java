/*
 * Holds an AppController and a SignInResponse so that AppController.handleSignInResponse can run
 * with them later, on whatever thread runs this Runnable.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {
    public final AppController manager;
    public final SignInResponse request;

    public DispatchRunnable(AppController manager, SignInResponse request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public final void run() {
        AppController.handleSignInResponse(manager, request);
    }
}
