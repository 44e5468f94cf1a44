/*
 * Final startup wizard step: onEnter picks the page id from the edition type, then logs and tracks
 * a wizard-finished event. The event carries the licence type and whether error reporting is on.
 * Only when a special offer is available does it also carry whether offer notifications are
 * enabled. Each boolean is sent as the string "True" or "False".
 */
package unnamed;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

import java.util.ArrayList;
import java.util.List;

@AnalyticsName("Step 6 - Startup wizard finished")
public class StartupWizardFinishedStep extends BaseStepActivity {

    public final void logWizardFinished() {
        getViewModel2(EventDispatcher2.class).dispatchTracked(ApplicationLogCategory.class, "ASWC: ");

        List<EventParam> eventParams = new ArrayList<>();
        if (AppSettings3.getInstance3().specialOfferAvailable) {
            // Boolean.TRUE.equals turns a null or non-Boolean stored value into "False" instead of
            // failing on unboxing.
            eventParams.add(new EventParam("special offer", Boolean.TRUE.equals(getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.offersNotificationsEnabled)) ? "True" : "False"));
        }
        eventParams.add(new EventParam("license", StatusTexts.getSubscriptionType()));
        eventParams.add(new EventParam("error reporting", getViewModel2(TaskQueueAdapter.class).enqueue(LockEvents.ERROR_REPORTING_ENABLED).getResult() ? "True" : "False"));

        getViewModel2(AnalyticsTracker.class).trackEventWithItems(AnalyticsEvent2.STARTUP_WIZARD_FINISHED, eventParams);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        PremiumOfferType premiumOfferType = getRouter(EditionResolver.class).getEditionType();
        // A null edition type makes this switch throw NullPointerException; any type other than
        // the two trial cases gets the generic finished page.
        switch (premiumOfferType) {
            case TRIAL:
                setPageId("ID_STARTUP_WIZARD_TRIAL_OFFER_PAGE");
                break;
            case TRIAL_WITH_EIS:
                setPageId("ID_STARTUP_WIZARD_TRIAL_OFFER_EIS_PAGE");
                break;
            default:
                setPageId("ID_STARTUP_WIZARD_FINISHED_STEP");
                break;
        }
        logWizardFinished();
    }
}
