/*
 * Page shown only when the task created for kpToBoolean returns true. Leaving it delivers an empty
 * result under its page key.
 */
package unnamed;

public class OemEaIntroPage extends BundleResultFragment {
    @Override
    public boolean shouldShow() {
        return EventBus3.createTask(ConverterConstants.kpToBoolean).getResult();
    }

    @Override
    public void onLeave() {
        deliverEmptyResult("OEM_EA_INTRODUCTION_PAGE");
    }
}
