package unnamed;

public class DebugSettings2 {

	public static ConnectionAccount createDebugConfig() {

		// A null query result throws a NullPointerException at the first getter call.
		ContactInfo accountInfo = (ContactInfo) EventBus3.query(SettingKeys3.CONTACT_INFO_KEY).getResult();

		ConnectionAccount c = new ConnectionAccount();
		c.setEmail(accountInfo.getEmail());
		c.setPhone(accountInfo.getPhone());
		// The name combines the username with the contact name in parentheses, as in
		// "name(contact)".
		c.setName((String) SettingsAccess2.get(AppSettings2.ECP_USERNAME) + "(" + accountInfo.getName() + ")");
		c.setCountry(accountInfo.getCountry());
		c.setFirstName("DEVEL");
		c.setLastName("DEVEL");
		c.setActivated(true);
		c.setContactEmail("dev@mail.example");
		c.setVerified(true);

		return c;
	}

	/**
	 * The notice is posted after disabling but before enabling. The registry is looked up again on
	 * each call.
	 */
	public static void toggleDebugMode() {
		if (ServiceLocator2.get(ModuleRegistry3.class).isEnabled()) {
			ServiceLocator2.get(ModuleRegistry3.class).setEnabled(false);
			ActivityUtils.post(ResourceIds16.DEBUG_DISABLED);
		} else {
			ActivityUtils.post(ResourceIds16.DEBUG_ENABLED);
			ServiceLocator2.get(ModuleRegistry3.class).setEnabled(true);
		}
	}

	public static void applyDebugConfig() {
	    ConnectionAccount  c = createDebugConfig();
		EventBus3.put(SettingKeys3.ACCOUNT_KEY, c);
		ActivityUtils.post(ResourceIds16.DEBUG_ACCOUNT_APPLIED);
	}
}
