package unnamed;

/**
 * Click action of the anti-theft promotion notification: opens the anti-theft feature through its
 * page selector (FeatureRouter2, the same entry as the dashboard's anti-theft tile).
 */
public class ScanSessionStarter extends InjectingActivityBase {
    @Override
    public void onCreateComponent() {
        PageNavigator.openPageSelector(FeatureRouter2.class, false);
    }
}
