/*
 * Fills an AddressFormPage with countries, consent inputs and a stored email on entry. On submit,
 * it turns the form inputs into (FieldType, value) pairs and posts them through EventBus3. The
 * form is created lazily by getSettings, while onEnter and selectCountry read the settings field
 * directly.
 */
package unnamed;

import android.util.Pair;

import com.quanorix.framework.commands.Handler;

import java.util.LinkedList;
import java.util.List;

/**
 * A page that shows settings inputs on several checkboxes and labels.
 */
public class ConsentSettingsScreen extends BaseConsentPage {

    public AddressFormPage settings;

    @Override
    public Object createPresenter() {
        // No presenter is built; the call only logs an error and returns null.
        Logger3.error(getClass(), "${783}");
        return null;
    }

    @Override
    public void onEnter(NavigableScreen screen) {
        super.onEnter(screen);
        setTitleId(ResourceIds16.CONSENT_SETTINGS_TITLE);
        // These calls read the settings field directly, so it has to be non-null at this point.
        selectCountry();

        settings.attach(this);
        updateConsents(EventBus3.getParams(BillingFeature.PURCHASE_PROPERTY));

        // The stored Google account name is used only when the form has no email yet.
        if (!settings.hasEmail()) {
            GoogleAccountManager googleAccount = ComponentLocator.getComponent(GoogleAccountManager.class);
            settings.setEmail(googleAccount.getStoredAccountName());
        }
    }

    @Override
    public void onAction(int actionId) {
        if (actionId == ResourceIds15.BUTTON_SUBMIT) {
            // The pairs are posted before the success check; super.onAction then runs for every
            // action id, submit included.
            EventBus3.createTaskWithParams(BillingSettings.LIST_PROPERTY, buildConsentPairs());
            handleBankingRequest();
        }
        super.onAction(actionId);
    }

    public final void addConsentStatus(List<Pair<FieldType, String>> consents, FieldType key) {
        CheckableSettingItem check = (CheckableSettingItem) settings.getField(key);
        // A checked box gives "1" and an unchecked one gives "0". A
        // missing field also gives "0".
        String status = (check != null) && check.isChecked() ? "1" : "0";
        consents.add(Pair.create(key, status));
    }

    public AddressFormPage createSettings() {
        return new AddressFormPage(LayoutIds.ADDRESS_FORM);
    }

    public final void addConsentValue(List<Pair<FieldType, String>> consents, FieldType key) {
        consents.add(Pair.create(key, settings.getFieldValue(key)));
    }

    @Override
    public final AddressFormPage getSettings() {
        if (settings == null) {
            settings = createSettings();
        }
        return settings;
    }

    public final List<Pair<FieldType, String>> buildConsentPairs() {
        List<Pair<FieldType, String>> consents = new LinkedList<>();

        for (ProductInfo item : getSettings().getInputs()) {
            switch (item.getStatus()) {
                // Both email inputs send the EMAIL field's value, so the confirm-email pair
                // repeats the email under its own key.
                case EMAIL:
                case CONFIRM_EMAIL:
                    String email = settings.getFieldValue(FieldType.EMAIL);
                    consents.add(Pair.create(item.getStatus(), email));
                    break;

                case COUNTRY:
                    // Starts from the stored user country and is replaced by the selected
                    // country's code when the country field exists; the selection must be a
                    // CountryList.Country.
                    String country = SettingsAccess2.getValue(AppSettings2.userCountry);
                    SelectionItemView selectedCountry = (SelectionItemView) settings.getField(FieldType.COUNTRY);
                    if (selectedCountry != null) {
                        country = ((CountryList.Country) selectedCountry.getSelected()).getCode();
                    }
                    consents.add(Pair.create(FieldType.COUNTRY, country));
                    break;

                case CONFIRM_EMAIL_NEWS:
                case CONFIRM_LICENSE_CHANGES_EMAIL_NOTIFICATIONS:
                    // Either consent input adds both statuses. If both inputs are present, four
                    // pairs result, two for each key.
                    addConsentStatus(consents, FieldType.CONFIRM_EMAIL_NEWS);
                    addConsentStatus(consents, FieldType.CONFIRM_LICENSE_CHANGES_EMAIL_NOTIFICATIONS);
                    break;

                default:
                    // Any other input passes its field value through unchanged.
                    addConsentValue(consents, item.getStatus());
                    break;
            }
        }

        return consents;
    }

    public final void selectCountry() {
        List<CountryList.Country> countries = CountryList.getCountries();
        // The stored user country decides which entry is selected first.
        CountryList.Country defCountry = CountryList.findCountry(countries, SettingsAccess2.getValue(AppSettings2.userCountry));
        settings.setCountries(countries, defCountry);
    }

    public void handleBankingRequest() {
        // Proceeds only when isRequestSucceeded reports true; otherwise the page stays as it is.
        if (isRequestSucceeded()) {
            proceed(AnalyticsEvent.NEXT);
        }
    }

    /**
     * Also runs as a bus handler, and each call replaces the form's inputs.
     */
    @Handler(declaredIn = BillingFeature.class, key = "${691}")
    public void updateConsents(List<ProductInfo> consents) {
        settings.setInputs(consents);
    }

}
