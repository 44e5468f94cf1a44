/*
 * Screen base whose reportResult passes its environment to HomeLauncher.startHome.
 */
package unnamed;

public class BaseScreen extends ComponentBase {

    public void reportResult() {
        HomeLauncher.startHome(getEnvironment());
    }
}
