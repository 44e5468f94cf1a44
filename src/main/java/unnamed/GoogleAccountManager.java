package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.os.UserManager;

/*
 * Manages Google account related tasks
 */
public class GoogleAccountManager extends BaseDetector
	implements SessionCallbacks
{
	/**
	 * Account types offered in the chooser: Google accounts plus legacy IMAP and POP3 mail
	 * accounts.
	 */
	public final static String[] GOOGLE_ACCOUNT_TYPES = new String[] {
		"com.google",
		"com.google.android.legacyimap",
		"com.google.android.gm.pop3"
	};

	/**
	 * Cached account name backed by the stored user email setting. isValid returns false for every
	 * value.
	 */
	public LazyCachedValue<String> accountNameProvider = new LazyCachedValue<String>(AppSettings2.userEmail)
	{
		@Override
		public String fetchValue() throws WifiException {
			// Without GET_ACCOUNTS the fetch fails with WifiException instead of caching an empty
			// name.
			if (!PermissionUtils.arePermissionsGranted("android.permission.GET_ACCOUNTS")) {
				// No permission granted. Won't check accounts now
				throw new WifiException();
			}
			
			return getPrimaryAccountName();
		}

		@Override
		public boolean isValid(String data) {
			return false;
		}
	};

	/*
	 * Returns whether any accounts are present on device
	 */
	public boolean hasAccounts() {
		// Get account list
		AccountManager mgr = AccountManager.get(ServiceLocator2.getContext());
		// Counts accounts of every type, not only Google ones.
		return (mgr.getAccounts().length > 0);
	}
	
	/*
	 * Deletes all existing accounts 
	 */
	public void removeAllAccounts(boolean berror) {
		// Get account manager
		Context code = ServiceLocator2.getContext();
		AccountManager mgr = AccountManager.get(code);
		
		AccountManager manager = AccountManager.get(code);
		
		// Each account is handled separately and failures are swallowed, so one failure does not
		// stop the loop. With berror set, passwords are cleared but the accounts are kept.
		Account accounts[] = manager.getAccounts();

		// Delete all accounts
		for (Account account: accounts)
		{
			try {
				mgr.clearPassword(account);
			} catch (Exception ex) {
			}
			
			// Delete only if not in error state
			if (!berror) {
				try {
					mgr.removeAccount(account, null, null);
				} catch (Exception ex) {
				}
			}
		}
	}

	// Creates intent for google account chooser dialog
	@SuppressWarnings("deprecation")
	public Intent createAccountChooserIntent() {
		// The true flag makes the chooser prompt even when only one matching account exists.
		return AccountManager.newChooseAccountIntent(null, null, GOOGLE_ACCOUNT_TYPES, true, null, null, null, null); 
	}

	// Reads auth account name from passed activity result
	public String getAuthAccountFromResult(ActivityResult result) {
		return result.getData().getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
	}
	
	// Reads account name from account manager
	public String getPrimaryAccountName() {
		// Prefers the first Google account, then the first account of any type. Returns an empty
		// string when there are no accounts or no permission.
		if(PermissionUtils.arePermissionsGranted("android.permission.GET_ACCOUNTS")) {
			// Get account list
			Context code = ServiceLocator2.getContext();
			Account googlers[] = AccountManager.get(code).getAccountsByType("com.google");
	
			if (googlers.length == 0) {
				Account accounts[] = AccountManager.get(code).getAccounts();
				if (accounts.length > 0) {
					googlers = accounts;
				}
			}
			
			if (googlers.length > 0) {
				return googlers[0].name;
			}
		}
		
		// No account
		return "";
	}
	
	// Returns stored primary account name
	public String getStoredAccountName() {
		return accountNameProvider.getValueSafe("");
	}

	// Gets device identification
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public String getDeviceId() {
		// Stays null if the account lookup throws. Below API 17 it can also be returned as null.
		String deviceId = null;
		
		try {
			deviceId = accountNameProvider.load();
		} catch (WifiException e) {
		}
		
		// Falls back to the serial number of the current user, and logs when even that is blank.
		if (StringUtils2.isBlank(deviceId)) {
			// Get from system API
			if (AndroidVersion.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
				UserManager mgr = (UserManager)ServiceLocator2.getContext().getSystemService(Context.USER_SERVICE);
				
				// Retrieve current user
				deviceId = Long.toString(mgr.getSerialNumberForUser(Process.myUserHandle()));
			}
			
			if (StringUtils2.isBlank(deviceId)) {
				Logger3.error(GoogleAccountManager.class, "${1104}");
			}
		}
		
		return deviceId;
	}

	// Stores account name
	public void setStoredAccountName(String name) {
		accountNameProvider.store(name);
	}
}
