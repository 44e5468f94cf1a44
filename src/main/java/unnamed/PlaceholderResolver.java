/*
 * Replaces [[name]] placeholders in text with values taken from device, license, language and
 * settings components, which it reaches through the ComponentAccessKt-backed provider methods at
 * the bottom. resolveAll is the core pass: it unescapes the text, then substitutes each known
 * placeholder in array order using resolvePlaceholder. resolvePlaceholder returns [[imsi]]
 * unchanged, so resolveImsi and replaceImsi run resolveAll first and then insert the IMSI, either
 * encoded or raw. replaceAll and getHelpPageContent insert caller-supplied values before the
 * general pass.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

public class PlaceholderResolver implements ComponentEventRouter, ComponentProvider4
{
    /**
     * Positions matter: resolvePlaceholder and the IMSI methods select entries by index, so
     * reordering this array changes which value each key receives.
     */
    public final String[] placeholders = {"[[user]]", "[[imsi]]", "[[productCode]]", "[[language]]", "[[languageId]]",
            "[[country]]", "[[googleAccount]]", "[[resellerId]]", "[[partnerId]]", "[[appVersion]]", "[[appCode]]"};

    public String getCountry()
    {
        return getPresenter(DeviceInfo2.class).getStoredIdentifier();
    }

    public final String resolvePlaceholder(String key)
    {
        ModuleProvider2 rm = getViewModel2(ModuleProvider2.class);

        // Keys are matched by array index. Index 1, [[imsi]], is not matched, so it and any
        // unknown key come back unchanged. [[productCode]] at index 2 resolves to the premium flag
        // as "true" or "false".
        if (key.equals(placeholders[0]))
        {
            return this.getUserName();
        }
        else if (key.equals(placeholders[2]))
        {
            return this.getPremiumStatus(rm);
        }
        else if (key.equals(placeholders[3]))
        {
            return this.getLanguage();
        }
        else if (key.equals(placeholders[4]))
        {
            return getLanguageId();
        }
        else if (key.equals(placeholders[5]))
        {
            return this.getCountry();
        }
        else if (key.equals(placeholders[6]))
        {
            return getPresenter(GoogleAccountManager.class).getStoredAccountName();
        }
        else if (key.equals(placeholders[7]))
        {
            return rm.execute(BaseSettings.RESELLER_ID);
        }
        else if (key.equals(placeholders[8]))
        {
            // String.valueOf on an Object yields "null" when the setting is null.
            return String.valueOf((Object) rm.execute(BaseSettings.PARTNER_ID));
        }
        else if (key.equals(placeholders[9]))
        {
            return AppInfo.getPackageOverride();
        }
        else if (key.equals(placeholders[10]))
        {
            return String.valueOf((Object) rm.execute(BaseSettings.APP_CODE));
        }

        return key;
    }


    public final String getImei()
    {
        String imei = getPresenter(SimInfoProvider.class).getImsiOrEmpty();

        // A blank value is replaced by a string of fifteen zeros.
        return StringUtils2.isBlank(imei) ? "000000000000000" : imei;
    }

    public final String getPremiumStatus(ModuleProvider2 rm)
    {
        return String.valueOf(rm.getModule(BaseSettings.class).isLicenseType(LicenseType.PREMIUM));
    }

    public final String getLanguage()
    {
        return LanguageCodes.getLanguageTag(getPresenter(LanguageSettings.class).getLanguage());
    }

    public final String getLanguageId()
    {
        return String.valueOf(LanguageCodes.getLanguageId(getPresenter(LanguageSettings.class).getLanguage()));
    }

    public final String getUserName()
    {
        // Gives the status name only for a premium license; otherwise it returns an empty string.
        return getViewModel2(LicenseState2.class).isPremiumLicense() ? getViewModel2(LicenseState2.class).createStatus().getName() : "";
    }

    public String resolveImsi(String content, String imsi)
    {
        if (!StringUtils2.isBlank(content))
        {
            // resolveAll fills in every other placeholder and leaves [[imsi]] in place; the loop
            // then acts only on placeholders[1], replacing it with ImsiEncoder.encode(imsi,
            // getImei()).
            content = resolveAll(content);

            for (String key : placeholders)
            {
                if (content.contains(key))
                {
                    if (key.equals(placeholders[1]))
                    {
                        content = content.replace(key, ImsiEncoder.encode(imsi, getImei()));
                    }
                }
            }
        }

        return content;
    }

    public String replaceImsi(String content, String imsi)
    {
        if (!StringUtils2.isBlank(content))
        {
            content = resolveAll(content);

            for (String key : placeholders)
            {
                if (content.contains(key))
                {
                    if (key.equals(placeholders[1]))
                    {
                        // Same flow as resolveImsi, but the IMSI is inserted as given, with no
                        // encoding.
                        content = content.replace(key, imsi);
                    }
                }
            }
        }

        return content;
    }

    public String resolveAll(String content)
    {
        if (!StringUtils2.isBlank(content))
        {
            // Unescaping runs before the search, so substitutions are made on the unescaped text
            // and the inserted values are not unescaped.
            content = StringUtils2.unescapeUnicodeAmp(content);

            for (String key : placeholders)
            {
                if (content.contains(key))
                {
                    // replace changes every occurrence, and resolvePlaceholder runs once per key
                    // found. Inserted values are not escaped, so a value containing a placeholder
                    // that comes later in the array is also replaced; for example, a user name
                    // containing [[country]] would have it replaced by the country.
                    content = content.replace(key, resolvePlaceholder(key));
                }
            }
        }

        return content;
    }

    public String replaceAll(String content, Map<String, String> values)
    {
        for (String placeholder : values.keySet())
        {
            // Caller values are applied in the map's iteration order before resolveAll; a null
            // content or a null map value throws.
            content = content.replace(placeholder, values.get(placeholder));
        }

        return resolveAll(content);
    }

    /**
     * Method returns content of help page.
     *
     * @param pageName {@link String} Html page name for obtaining help content.
     *
     * @return {@link String} containing complete html page content.
     */
    public String getHelpPageContent(String pageName)
    {
        // The template comes from settings. Its [[helpPage]] marker is replaced by the page name,
        // and the other placeholders are then resolved by resolveAll.
        String content = getViewModel2(ModuleProvider2.class).execute(BaseSettings.HELP_PAGE_TEMPLATE);

        if (content.contains("[[helpPage]]"))
        {
            content = content.replace("[[helpPage]]", pageName);
        }

        return resolveAll(content);
    }

    /**
     * These five provider overrides each delegate to a ComponentAccessKt helper, passing this.
     */
    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> holderClass) {
        return (T) ComponentAccessKt.getFeature(this, holderClass);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> holderClass) {
        return (T) ComponentAccessKt.getComponent(this, holderClass);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> holderClass) {
        return (T) ComponentAccessKt.getModule(this, holderClass);
    }
}
