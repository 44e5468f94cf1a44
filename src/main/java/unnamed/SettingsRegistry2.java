package unnamed;

import com.quanorix.framework.proguard.NotShrinkable;

import java.util.Collections;
import java.util.List;

/**
 * Registry of boolean and string settings, each bound to a fixed identifier string in the
 * constructor.
 */
public class SettingsRegistry2 extends BaseSettings
{
    /**
     * The fields are static, so every instance registers the same ConfigSetting objects again. Each
     * ConfigSetting is created with a value type and a value given at construction.
     */
    public static ConfigSetting<Boolean> boolSettingE0 = new ConfigSetting<>(Boolean.class, Boolean.FALSE);
    public static ConfigSetting<Boolean> boolSettingF0 = new ConfigSetting<>(Boolean.class, Boolean.FALSE);
    public static ConfigSetting<Boolean> boolSettingG0 = new ConfigSetting<>(Boolean.class, Boolean.TRUE);
    public static ConfigSetting<Boolean> boolSettingH0 = new ConfigSetting<>(Boolean.class, Boolean.TRUE);
    public static ConfigSetting<Boolean> boolSettingI0 = new ConfigSetting<>(Boolean.class, Boolean.TRUE);
    public static ConfigSetting<Boolean> boolSettingJ0 = new ConfigSetting<>(Boolean.class, Boolean.FALSE);
    public static ConfigSetting<String> stringSettingK0 = new ConfigSetting<>(String.class, "");
    public static ConfigSetting<String> stringSettingL0 = new ConfigSetting<>(String.class, "");
    public static ConfigSetting<String> stringSettingM0 = new ConfigSetting<>(String.class, "");
    public static ConfigSetting<String> stringSettingN0 = new ConfigSetting<>(String.class, "");
    public static ConfigSetting<String> stringSettingO0 = new ConfigSetting<>(String.class, "");
    public static ConfigSetting<String> stringSettingP0 = new ConfigSetting<>(String.class, "");
    public static ConfigSetting<String> stringSettingQ0 = new ConfigSetting<>(String.class, "");
    public static ConfigSetting<Boolean> boolSettingR0 = new ConfigSetting<>(Boolean.class, Boolean.FALSE);
    public static ConfigSetting<Boolean> boolSettingS0 = new ConfigSetting<>(Boolean.class, Boolean.TRUE);
    public static ConfigSetting<String> stringSettingT0 = new ConfigSetting<>(String.class, "");
    public static ConfigSetting<String> stringSettingU0 = new ConfigSetting<>(String.class, "");
    public static ConfigSetting<String> stringSettingV0 = new ConfigSetting<>(String.class, "");
    public static ConfigSetting<String> stringSettingW0 = new ConfigSetting<>(String.class, "");
    public static ConfigSetting<Boolean> boolSettingX0 = new ConfigSetting<>(Boolean.class, Boolean.TRUE);
    public static ConfigSetting<Boolean> boolSettingY0 = new ConfigSetting<>(Boolean.class, Boolean.FALSE);
    public static ConfigSetting<Boolean> boolSettingZ0 = new ConfigSetting<>(Boolean.class, Boolean.FALSE);
    public static ConfigSetting<Boolean> boolSettingA0 = new ConfigSetting<>(Boolean.class, Boolean.FALSE);
    public static ConfigSetting<Boolean> boolSettingB0 = new ConfigSetting<>(Boolean.class, Boolean.FALSE);
    public static ConfigSetting<Boolean> boolSettingC0 = new ConfigSetting<>(Boolean.class, Boolean.FALSE);
    public static ConfigSetting<Boolean> boolSettingD0 = new ConfigSetting<>(Boolean.class, Boolean.FALSE);
    public static ConfigSetting<Boolean> boolSettingE0b = new ConfigSetting<>(Boolean.class, Boolean.FALSE);
    public static ConfigSetting<Boolean> boolSettingF0b = new ConfigSetting<>(Boolean.class, Boolean.TRUE);
    public static ConfigSetting<String> stringSettingG0 = new ConfigSetting<>(String.class, "");
    public static ConfigSetting<String> stringSettingH0 = new ConfigSetting<>(String.class, "");
    public static ConfigSetting<String> stringSettingI0 = new ConfigSetting<>(String.class, "");
    /**
     * Format of the subscriber value sent from Android Q on (AppConfigModule); "%s" passes the
     * stored value through unchanged.
     */
    public static ConfigSetting<String> formatKeySetting = new ConfigSetting<>(String.class, "%s");
    /**
     * Whether the product turns anti-theft on whatever the licence (AntitheftFeature.hasFeatureFlag).
     * Its GUID key is not known: it reads a key of its own name and is off unless set.
     */
    public static ConfigSetting<Boolean> antitheftFlag = new ConfigSetting<>(Boolean.class, Boolean.FALSE);
    /**
     * Whether the product leaves out the startup wizard's trial step (TrialActivationStep). Its GUID
     * key is not known: it reads a key of its own name and is off unless set.
     */
    public static ConfigSetting<Boolean> TRIAL_STEP_SUPPRESSED = new ConfigSetting<>(Boolean.class, Boolean.FALSE);
    /**
     * Whether the product offers trial subscriptions, which the trial subscription A/B test
     * (TrialSubscriptionAbTest) needs. Its GUID key is not known: it reads a key of its own name and is off
     * unless set.
     */
    public static ConfigSetting<Boolean> trialEnabled = new ConfigSetting<>(Boolean.class, Boolean.FALSE);
    /**
     * Whether the product's account is created as a plain account owner rather than an anti-theft one
     * (AccountTypeProvider). Its GUID key is not known: it reads a key of its own name and is off unless set.
     */
    public static ConfigSetting<Boolean> accountOwnerFlag = new ConfigSetting<>(Boolean.class, Boolean.FALSE);
    /**
     * Whether the promo handlers (ItemsPresenter, MyEsetPromoHandler) are registered at start
     * (ModuleConfigurator2). Its GUID key is not known: it reads a key of its own name and is off
     * unless set.
     */
    public static ConfigSetting<Boolean> PROMO_HANDLERS_ENABLED = new ConfigSetting<>(Boolean.class, Boolean.FALSE);
    /**
     * Whether the security report may offer the referral cards (PromoViewModel). Its GUID key is
     * not known: it reads a key of its own name and is off unless set.
     */
    public static ConfigSetting<Boolean> promoEnabled = new ConfigSetting<>(Boolean.class, Boolean.FALSE);
    /**
     * Whether the security audit is offered (drawer item, ItemListViewModel2; home feature list,
     * HomeFeatureList). Its GUID key is not known: it reads a key of its own name and is on unless
     * the configuration turns it off, as the other modules.
     */
    public static ConfigSetting<Boolean> securityAuditEnabled = new ConfigSetting<>(Boolean.class, Boolean.TRUE);
    /**
     * Whether the drawer shows its support block (the account status item, ItemListViewModel2).
     * Its GUID key is not known: it reads a key of its own name and is on unless set, as the
     * drawer's own default.
     */
    public static ConfigSetting<Boolean> viewIdSetting = new ConfigSetting<>(Boolean.class, Boolean.TRUE);
    /**
     * Whether the startup wizard offers to connect the account (ConnectStep). Its GUID key is not
     * known: it reads a key of its own name and is off unless set.
     */
    public static ConfigSetting<Boolean> SHOW_CONNECT_STEP = new ConfigSetting<>(Boolean.class, Boolean.FALSE);
    /**
     * The query name and value the identity request sends (SettingsPresenter). Their GUID keys are
     * not known: each reads a key of its own name and is empty unless set.
     */
    public static ConfigSetting<String> QUERY_KEY = new ConfigSetting<>(String.class, "");
    public static ConfigSetting<String> QUERY_VALUE = new ConfigSetting<>(String.class, "");
    /**
     * Whether premium offers show their discount and auto-renewal (PremiumStatusReporter,
     * CallScreeningFeaturePresenter). Its GUID key is not known: it reads a key of its own name and
     * is off unless set.
     */
    public static ConfigSetting<Boolean> premiumFeatureSetting = new ConfigSetting<>(Boolean.class, Boolean.FALSE);
    /**
     * Whether each benefit group of FeatureItemsPresenter is shown. Their GUID keys are not known:
     * each reads a key of its own name and is on unless set, as a SortedItemGroup's own default.
     */
    public static ConfigSetting<Boolean> defaultItemEnabled = new ConfigSetting<>(Boolean.class, Boolean.TRUE);
    public static ConfigSetting<Boolean> syncItemEnabled = new ConfigSetting<>(Boolean.class, Boolean.TRUE);
    public static ConfigSetting<Boolean> statusItemEnabled = new ConfigSetting<>(Boolean.class, Boolean.TRUE);
    public static ConfigSetting<Boolean> rootItemEnabled = new ConfigSetting<>(Boolean.class, Boolean.TRUE);
    public static ConfigSetting<Boolean> licenseItemEnabled = new ConfigSetting<>(Boolean.class, Boolean.TRUE);
    public static ConfigSetting<Boolean> updateItemEnabled = new ConfigSetting<>(Boolean.class, Boolean.TRUE);
    public static ConfigSetting<Boolean> accountItemEnabled = new ConfigSetting<>(Boolean.class, Boolean.TRUE);
    /**
     * The portal-connection status flag of ProtectionStatusViewModel.isFlagSet. Its GUID key is not
     * known: it reads a key of its own name and is off unless set.
     */
    public static ConfigSetting<Boolean> statusFlagSetting = new ConfigSetting<>(Boolean.class, Boolean.FALSE);
    /**
     * The support, terms, privacy and rating links LinkOpener opens, and the value it puts in their
     * placeholder. Their GUID keys are not known: each reads a key of its own name and is empty
     * unless set (an empty link opens nothing).
     */
    public static ConfigSetting<String> SUPPORT_URL = new ConfigSetting<>(String.class, "");
    public static ConfigSetting<String> TERMS_URL = new ConfigSetting<>(String.class, "");
    public static ConfigSetting<String> PRIVACY_URL = new ConfigSetting<>(String.class, "");
    public static ConfigSetting<String> RATE_URL = new ConfigSetting<>(String.class, "");
    public static ConfigSetting<String> URL_PARAMETER_VALUE = new ConfigSetting<>(String.class, "");
    /**
     * The two flags StatusViewModel2.isFeatureAvailable asks (the first must be on, the second
     * off). Their GUID keys are not known: each reads a key of its own name and is off unless set.
     */
    public static ConfigSetting<Boolean> primaryFlag = new ConfigSetting<>(Boolean.class, Boolean.FALSE);
    public static ConfigSetting<Boolean> secondaryFlag = new ConfigSetting<>(Boolean.class, Boolean.FALSE);
    /**
     * The mobile networks (operator codes or names) whose SIM lets ActivationRequestTrigger pass an
     * activation request on, and the Play billing public key AppModuleInitializer hands to the
     * billing view model. Their GUID keys are not known: each reads a key of its own name; no
     * network is listed and no key is set unless the configuration gives them (an empty key
     * verifies no purchase).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ConfigSetting<List<String>> NETWORK_MODULES = new ConfigSetting<List<String>>((Class) List.class, Collections.<String>emptyList());
    public static ConfigSetting<String> SUBSCRIPTION = new ConfigSetting<>(String.class, "");

    /**
     * The reader is handed to BaseSettings before any setting is registered.
     */
    @NotShrinkable
    public SettingsRegistry2(SettingsReader reader)
    {
        super(reader);
        // Each setting is registered once, with the register method matching its type. Booleans
        // use loadBoolean and strings use loadString. Registration order does not follow
        // declaration order: X0 is registered before W0.
        loadBoolean(boolSettingE0, "69987d53-e3e9-4c84-97ec-0a42d991b6e7");
        loadBoolean(boolSettingF0, "76351190-ec95-4018-a6b6-955d13a55d27");
        loadBoolean(boolSettingG0, "3c9babd6-8630-4a87-b6fb-0727cf46aef1");
        loadBoolean(boolSettingH0, "bd409cb8-caa5-4f3a-a512-f84092b64963");
        loadBoolean(boolSettingI0, "b41126fa-053f-43d2-83a2-de786974b3f4");
        loadBoolean(boolSettingJ0, "5e7d06a9-153e-40d7-a083-8b33211cde65");
        loadString(stringSettingK0, "a16b0e49-35d9-40cd-9e32-0fb6bc836c7c");
        loadString(stringSettingL0, "a99bb3fc-ff67-4b62-acc7-cab094c49123");
        loadString(stringSettingM0, "f5524d7a-1ba0-4ea9-82cc-0827959f5b8b");
        loadString(stringSettingN0, "ba850e61-e912-4e45-af2f-c6d937a27baf");
        loadString(stringSettingO0, "4ef0b1dc-17b0-4874-9a57-0bbc0aa5fb9d");
        loadString(stringSettingP0, "1ba0f305-c64a-41cf-90b5-4564b01a20a0");
        loadString(stringSettingQ0, "b8513428-c9fd-4fd2-9e29-f5d260035add");
        loadBoolean(boolSettingR0, "5a6b6732-e2db-41c7-a5ec-40db420bd51c");
        loadBoolean(boolSettingS0, "f867b6f1-d899-4e17-8cf1-dfe6a9cbba29");
        loadString(stringSettingT0, "3d031866-bd86-48e2-a905-d4ce49207bf8");
        loadString(stringSettingU0, "036a7484-aa37-497e-8e31-8b38b4f43ac7");
        loadString(stringSettingV0, "0ce76655-ddc8-4ac0-938c-133877895090");
        loadBoolean(boolSettingX0, "fca304ba-9bb9-451c-ac32-0c3276e5c78b");
        loadString(stringSettingW0, "1763de03-1fdc-4538-bd88-97e48f45d059");
        loadBoolean(boolSettingY0, "efc52296-7aef-428b-a187-efda42741b24");
        loadBoolean(boolSettingZ0, "d0c923e6-1dac-4001-8a81-cccc123e8ac4");
        loadBoolean(boolSettingA0, "f3038f94-f5e2-45ac-9f3d-ab25db0f5106");
        loadBoolean(boolSettingB0, "05a7442e-2cc2-4b96-8960-bebfbc87c877");
        loadBoolean(boolSettingC0, "1e775d5c-e980-4684-b212-5194977f547b");
        loadBoolean(boolSettingD0, "0a6fa00f-dcad-4a8f-ad18-8221c184818a");
        loadBoolean(boolSettingE0b, "a3f7beff-3ef6-4187-9294-5510aa11a13d");
        loadBoolean(boolSettingF0b, "3096da8a-b4d1-4d37-b42a-7b6a0098010d");
        loadString(stringSettingG0, "d4ab9719-e2f8-4555-b725-188bcfb1dc79");
        loadString(stringSettingH0, "6c4e1cc7-18f9-4ae9-82a6-0eb1ec8f0fa4");
        loadString(stringSettingI0, "e56e9126-7be4-4526-9206-65370b0f729e");
        loadString(formatKeySetting, "formatKeySetting");
        loadBoolean(antitheftFlag, "antitheftFlag");
        loadBoolean(TRIAL_STEP_SUPPRESSED, "TRIAL_STEP_SUPPRESSED");
        loadBoolean(trialEnabled, "trialEnabled");
        loadBoolean(accountOwnerFlag, "accountOwnerFlag");
        loadBoolean(PROMO_HANDLERS_ENABLED, "PROMO_HANDLERS_ENABLED");
        loadBoolean(promoEnabled, "promoEnabled");
        loadBoolean(securityAuditEnabled, "securityAuditEnabled");
        loadBoolean(viewIdSetting, "viewIdSetting");
        loadBoolean(SHOW_CONNECT_STEP, "SHOW_CONNECT_STEP");
        loadBoolean(SettingsRegistry.newWizardEnabled, "newWizardEnabled");
        loadString(QUERY_KEY, "QUERY_KEY");
        loadString(QUERY_VALUE, "QUERY_VALUE");
        loadBoolean(premiumFeatureSetting, "premiumFeatureSetting");
        loadBoolean(defaultItemEnabled, "defaultItemEnabled");
        loadBoolean(syncItemEnabled, "syncItemEnabled");
        loadBoolean(statusItemEnabled, "statusItemEnabled");
        loadBoolean(rootItemEnabled, "rootItemEnabled");
        loadBoolean(licenseItemEnabled, "licenseItemEnabled");
        loadBoolean(updateItemEnabled, "updateItemEnabled");
        loadBoolean(accountItemEnabled, "accountItemEnabled");
        loadBoolean(statusFlagSetting, "statusFlagSetting");
        loadString(SUPPORT_URL, "SUPPORT_URL");
        loadString(TERMS_URL, "TERMS_URL");
        loadString(PRIVACY_URL, "PRIVACY_URL");
        loadString(RATE_URL, "RATE_URL");
        loadString(URL_PARAMETER_VALUE, "URL_PARAMETER_VALUE");
        loadBoolean(primaryFlag, "primaryFlag");
        loadBoolean(secondaryFlag, "secondaryFlag");
        registerValue(NETWORK_MODULES, StringUtils2.splitToList(reader.getString("NETWORK_MODULES", ""), ";"));
        loadString(SUBSCRIPTION, "SUBSCRIPTION");
        loadBoolean(FeatureKeys.marketing, "marketing");
    }
}
