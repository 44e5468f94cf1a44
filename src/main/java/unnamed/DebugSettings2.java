package unnamed;

public class DebugSettings2 {

	public static ConnectionAccount createDebugConfig() {

		// A null query result throws a NullPointerException at the first getter call.
		ContactInfo accountInfo = EventBus3.createTask(SettingKeys3.contactInfoKey).getResult();

		ConnectionAccount account = new ConnectionAccount();
		account.setEmail(accountInfo.getDetail());
		// ContactInfo and ConnectionAccount hold no phone, country or second contact e-mail.
		// The name combines the username with the contact name in parentheses, as in
		// "name(contact)".
		account.setAccountName(SettingsAccess2.getValue(AppSettings2.ecpUsername) + "(" + accountInfo.getSubtitle() + ")");
		// DeviceName/DeviceId are the mail form's FIRSTNAME/LASTNAME; LoggedIn attaches the application log.
		account.setDeviceName("DEVEL");
		account.setDeviceId("DEVEL");
		account.setLoggedIn(true);
		account.setVerified(true);

		return account;
	}

	/**
	 * The notice is posted after disabling but before enabling. The registry is looked up again on
	 * each call.
	 */
	public static void toggleDebugMode() {
		if (ServiceLocator2.getFeature(ModuleRegistry3.class).isEnabled()) {
			ServiceLocator2.getFeature(ModuleRegistry3.class).setEnabled(false);
			ActivityUtils.makeToast(ResourceIds16.DEBUG_DISABLED);
		} else {
			ActivityUtils.makeToast(ResourceIds16.DEBUG_ENABLED);
			ServiceLocator2.getFeature(ModuleRegistry3.class).setEnabled(true);
		}
	}

	public static void applyDebugConfig() {
	    ConnectionAccount  account = createDebugConfig();
		EventBus3.createTaskWithParams(SettingKeys3.connectionAccountKey, account);
		ActivityUtils.makeToast(ResourceIds16.DEBUG_ACCOUNT_APPLIED);
	}
}
