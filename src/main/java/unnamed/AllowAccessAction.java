package unnamed;

/**
 * Action of the notifications that tell a feature is missing permissions: opens the screen that
 * asks for the permissions of the feature's group (FeatureRouter.openFeatureScreen).
 */
public class AllowAccessAction extends InjectingActivityBase {
    public final CounterState feature;

    public AllowAccessAction(CounterState feature) {
        this.feature = feature;
    }

    @Override
    public void onCreateComponent() {
        EventBus3.postWithParams(FeatureKeys.counterStateValue, feature);
    }
}
