package unnamed;

public class ConnectedHomeStopTask extends BundleResultFragment {
    @Override
    public void onStopTask() {
        finishWithResult(-1);
    }
}
