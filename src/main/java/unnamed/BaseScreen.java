package unnamed;

public class BaseScreen extends ComponentBase {

    @Override
    public void reportResult() {
        // A reported result always opens home through this screen's delegate.
        HomeLauncher.startHome(getDelegate());
    }
}
