package unnamed;

/**
 * Events of the licence setup progress page that lead to a registration page of LicenseSetupFlow:
 * editing the registration attributes and choosing a licence. Both are steps the user can come
 * back from, like the steps of ActivationFlow2.
 */
public interface RegisterStepNames {
    AnalyticsEvent REGISTER_ATTRIBUTES = new AnalyticsEvent("register_attributes", true, AnalyticsEvent.NEXT);
    AnalyticsEvent CHOOSE_LICENSE = new AnalyticsEvent("choose_license", true, AnalyticsEvent.NEXT);
}
