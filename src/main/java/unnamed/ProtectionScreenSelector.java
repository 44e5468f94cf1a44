package unnamed;

public class ProtectionScreenSelector implements FeatureModule3 {

    @Override
    public void open(Navigator featureRegistry) {
        // Either cloud messaging flag selects CustomerCareFragment2. CustomerCareFragment is added
        // only when both flags are false.
        if(CloudSetup.getInstance3().cloudMessagingAvailable
        || CloudSetup.getInstance3().cloudMessagingActive)
        {
            featureRegistry.openPage(new CustomerCareFragment2());
        }
        else
        {
            featureRegistry.openPage(new CustomerCareFragment());
        }
    }

}
