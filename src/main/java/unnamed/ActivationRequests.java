package unnamed;

/**
 * The activation ways the operator licence pages ask for through ActivationViewModel
 * (requestStartup, requestDeactivation). STARTUP is the operator's SIM activation, USSD_ACTIVATION:
 * every page that requests it does so once the USSD_ACTIVATION permissions are granted
 * (LicenseActivationPage, MegafonLicensePage, MtsLicensePage, BeelineKzLicensePage), and the
 * registrars of those builds register its handler (SimLockFeature). DEACTIVATION (the Megafon
 * page's deactivation link) is a way of its own, in the form of LicenseActivationTypes, served by
 * ActivationObserver in the Megafon build.
 */
public class ActivationRequests {
    public static final ValueHolder2 STARTUP = LicenseActivationTypes.USSD_ACTIVATION;
    public static final ValueHolder2 DEACTIVATION = new ValueHolder2("DEACTIVATION");
}
