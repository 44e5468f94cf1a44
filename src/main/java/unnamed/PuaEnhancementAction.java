package unnamed;

/**
 * The click on the notification that the detection of potentially unwanted and unsafe
 * applications was switched on: opens the antivirus settings, where both can be switched, above
 * the antivirus page (EventRouter's handler of FeatureSettings3.command414).
 */
public class PuaEnhancementAction extends InjectingActivityBase {
    @Override
    public void onCreateComponent() {
        EventBus3.createTask(FeatureSettings3.command414);
    }
}
