/*
 * Decides whether the call-filter introduction step appears and opens its page on entry. The step
 * shows only when a Subscription router exists, reports the filter as available and does not
 * report it as active; a missing router hides the step.
 */
package unnamed;

public class CallFilterIntroduction extends BaseStepActivity {
    public final boolean isFilterEnabled() {
        Subscription subscription = getRouter(Subscription.class);
        return (subscription != null) && subscription.isActive();
    }

    public final boolean isFilterAvailable() {
        Subscription subscription = getRouter(Subscription.class);
        return (subscription != null) && subscription.isAvailable();
    }

    @Override
    public boolean shouldShow() {
        return isFilterAvailable() && !isFilterEnabled();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        showPage("call_filter_introduction");
    }
}
