/*
 * Registers ProtectionStateController as a listener class on the default component on every
 * readiness check, then defers to the base check.
 */
package unnamed;

public class ResetStateTask extends BaseActivityModule {

    @Override
    public boolean isReady() {

        getDefaultComponent().addListenerClasses(ProtectionStateController.class);

        return super.isReady();
    }
}
