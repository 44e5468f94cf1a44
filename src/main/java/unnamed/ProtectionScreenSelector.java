/*
 * Opens CustomerCareFragment2 when AppSettings3 reports cloud messaging as either available or
 * active, and CustomerCareFragment otherwise. Each call opens a new instance.
 */
package unnamed;

public class ProtectionScreenSelector implements FeatureModule3 {

    @Override
    public void open(Navigator featureRegistry) {
        if(AppSettings3.getInstance3().isCloudMessagingAvailable()
        || AppSettings3.getInstance3().isCloudMessagingActive())
        {
            featureRegistry.openPage(new CustomerCareFragment2());
        }
        else
        {
            featureRegistry.openPage(new CustomerCareFragment());
        }
    }

}
