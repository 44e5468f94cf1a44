/*
 * Builds product-info request filters carrying only the country read from the stored user-country
 * preference.
 */
package unnamed;

public class DefaultConfigProvider extends LicenseActivationController2 {

    @Override
    public RequestFilters buildProductInfo() {
        RequestFilters filters = new RequestFilters();
        Preference<String> country = AppSettings2.userCountry;
        filters.setCountry(SettingsAccess2.getValue(country));
        return filters;
    }
}
