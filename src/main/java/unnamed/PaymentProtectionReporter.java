/*
 * Fills a PAYMENT_PROTECTION analytics event from the stored banking protection settings and sends
 * one extra event for each protected package.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Reports on Banking Protection state
 */
public class PaymentProtectionReporter extends BaseComponent {
    @Override
    public void handle(EventParamsBuilder eventParamsBuilder) {
        PropertyStoreAdapter propertyStoreAdapter = getViewModel2(PropertyStoreAdapter.class);

        eventParamsBuilder.setEventName("PAYMENT_PROTECTION");
        // The setting object itself is passed here, while setEnabled gets the value read from the
        // store.
        eventParamsBuilder.addBoolParam("Feature", BankingProtectionSettings.bankingProtectionEnabled);
        eventParamsBuilder.setEnabled(propertyStoreAdapter.get(BankingProtectionSettings.bankingProtectionEnabled));

        eventParamsBuilder.addBoolParam("Root ignored", BankingProtectionSettings.ignoreRootIssue);

        // Counts are sent as decimal strings; for example "net1;net2" gives "2".
        eventParamsBuilder.addStringParam("Wifi ignored count",
                String.valueOf(readSettingList(propertyStoreAdapter, BankingProtectionSettings.ignoredWifi).size()));

        List<String> protectedPackages = readSettingList(propertyStoreAdapter, BankingProtectionSettings.protectedPackages);
        // The parsed list is reused for both the count and the per-package events, so this setting
        // is read only once.
        eventParamsBuilder.addStringParam("Protected apps count", String.valueOf(protectedPackages.size()));
        reportProtectedPackages(protectedPackages);
    }

    public final void reportProtectedPackages(List<String> list) {
        for (String packageName : list) {
            // Each package gets its own builder and its own event; a list of two names sends two
            // events.
            WizardNavigator.WizardPageBuilder eventBuilder = WizardNavigator.wizardPage();
            eventBuilder.put("Package name", packageName);
            eventBuilder.start(AnalyticsEvent2.BANKING_PROTECTION_PROTECTED_PACKAGE);
        }
    }

    public final List<String> readSettingList(PropertyStoreAdapter propertyStoreAdapter, Preference<String> setting) {
        String settingString = propertyStoreAdapter.get(setting);
        // For example, "a;b" gives 2 entries and "a;b;" also gives 2, since trailing empties are
        // dropped. An empty string gives an empty list, so its count is 0. The list has a fixed
        // size.
        if (settingString.isEmpty()) {
            return Arrays.asList();
        }
        return Arrays.asList(settingString.split(";"));
    }
}
