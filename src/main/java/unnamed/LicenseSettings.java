package unnamed;

public class LicenseSettings extends SettingsKeys8
{

	/**
	 * Key names for the license-related requests declared below.
	 */
	public interface Keys extends SettingsKeys8.KeyNames
	{
		String licenseStateKey = "${685}";

		String licenseInfoKey = "${686}";

		String licenseOfferKey = "${687}";

		String purchaseKey = "${688}";

		String activationKey = "${689}";
	}

	/**
	 * License state and license info both come back as ServerResult. The offer uses its own
	 * PremiumOfferType (which premium offer the device gets).
	 */
	public static final CommandType<ServerResult> licenseStateSetting = RequestFactory.newDataRequest( Keys.licenseStateKey, ServerResult.class );

	public static final CommandType<ServerResult> licenseInfoSetting = RequestFactory.newDataRequest( Keys.licenseInfoKey, ServerResult.class );

	public static final CommandType<PremiumOfferType> licenseOfferSetting = RequestFactory.newDataRequest( Keys.licenseOfferKey, PremiumOfferType.class );

	/**
	 * Purchase and activation use default requests typed as ConfigValue.
	 */
	public static final CommandType<ConfigValue> purchaseSetting = RequestFactory.newDefaultRequest( Keys.purchaseKey );

	public static final CommandType<ConfigValue> activationSetting = RequestFactory.newDefaultRequest( Keys.activationKey );
}
