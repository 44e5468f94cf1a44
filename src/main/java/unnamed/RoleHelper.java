/*
 * Answers three questions about system roles such as dialer, SMS, home, assistant and browser: how
 * to ask the user for a role, whether the role exists, and whether this app holds it. Each public
 * entry point uses RoleManager from Android Q on and otherwise falls back to per-role legacy logic
 * keyed on the SDK level. The legacy holding checks compare this app's package name with the
 * current default dialer, default SMS app or the activity resolved for a role's intent.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.provider.Telephony;
import android.telecom.TelecomManager;

import androidx.annotation.RequiresApi;

public class RoleHelper implements SessionCallbacks
{
	/**
	 * Example: on Q or later the RoleManager request intent is returned; on KitKat with ROLE_HOME
	 * the legacy path returns null because the home settings intent needs Lollipop.
	 */
	public Intent getRoleRequestIntent(String role)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
		{
			return createRoleRequestIntentQ(role);
		}
		else
		{
			return createLegacyRoleIntent(role);
		}
	}

	@RequiresApi(Build.VERSION_CODES.Q)
	public Intent createRoleRequestIntentQ(String role)
	{
		return getRoleManager().createRequestRoleIntent(role);
	}

	/**
	 * Get the legacy intent for changing the default app of a role.
	 *
	 * @param role role name
	 * @return setting role intent or null if not available on this SDK
	 */
	public final Intent createLegacyRoleIntent(String role)
	{
		int sdk = Build.VERSION.SDK_INT;

		Intent intent;
		// RoleManager role names are compile-time string constants copied into this code, so the
		// switch also runs below Q; a null role throws NullPointerException from the string
		// switch.
		switch (role)
		{
			case RoleManager.ROLE_DIALER:
				intent = null;

				if (sdk >= Build.VERSION_CODES.M)
				{
					intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
				}

				return intent;

			case RoleManager.ROLE_SMS:

				intent = null;

				if (sdk >= Build.VERSION_CODES.KITKAT)
				{
					intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
				}

				return intent;

			case RoleManager.ROLE_HOME:

				intent = null;

				if (sdk >= Build.VERSION_CODES.LOLLIPOP)
				{
					intent = new Intent(Settings.ACTION_HOME_SETTINGS);
				}

				return intent;

			case RoleManager.ROLE_ASSISTANT:
			case RoleManager.ROLE_BROWSER:
			// Unknown roles share this branch, so below Q any role name gets the default apps
			// settings intent from Nougat on, unlike isRoleAvailableLegacy, which returns false
			// for them.
			default:

				intent = null;

				if (sdk >= Build.VERSION_CODES.N)
				{
					intent = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
				}

				return intent;
		}
	}

	/**
	 * Role manager of the system.
	 *
	 * @return role manager or null if the role manager could not be obtained
	 */
	@RequiresApi(Build.VERSION_CODES.Q)
	public final RoleManager getRoleManager()
	{
		RoleManager roleManager;
		try
		{
			// Any Throwable while fetching the service is logged and turned into a null result.
			roleManager = (RoleManager) ServiceLocator2.getContext().getSystemService(Context.ROLE_SERVICE);
		}
		catch(Throwable e)
		{
			MessageBuilder builder = MessageBuilder.create();
			builder.setTag(RoleHelper.class);
			builder.setThrowable(e);
			builder.flush("${1062}");
			roleManager = null;
		}

		return roleManager;
	}

	@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
	public final TelecomManager getTelecomManager()
	{
		TelecomManager telecomManager;
		try
		{
			// Same fallback as getRoleManager: a failure is logged and gives null.
			telecomManager = (TelecomManager) ServiceLocator2.getContext().getSystemService(Context.TELECOM_SERVICE);
		}
		catch(Throwable e)
		{
			MessageBuilder builder = MessageBuilder.create();
			builder.setTag(RoleHelper.class);
			builder.setThrowable(e);
			builder.flush("${1063}");
			telecomManager = null;
		}

		return telecomManager;
	}

	/**
	 * Is role available.
	 *
	 * @param roleName role name
	 * @return is role available
	 */
	public boolean isRoleAvailable2(String roleName)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
		{
			return isRoleAvailableQ(roleName);
		}
		else
		{
			return isRoleAvailableLegacy(roleName);
		}
	}

	@RequiresApi(Build.VERSION_CODES.Q)
	public final boolean isRoleAvailableQ(String roleName)
	{
		return getRoleManager().isRoleAvailable(roleName);
	}

	/**
	 * Below Q, availability depends only on the role and SDK level: dialer needs Marshmallow, SMS
	 * KitKat, home Lollipop, assistant and browser Nougat; any other role is unavailable.
	 */
	public final boolean isRoleAvailableLegacy(String roleName)
	{
		int sdk = Build.VERSION.SDK_INT;

		boolean available;
		switch (roleName)
		{
			case RoleManager.ROLE_DIALER:
				available = false;
				if (sdk >= Build.VERSION_CODES.M)
				{
					available = true;
				}
				break;

			case RoleManager.ROLE_SMS:
				available = false;
				if (sdk >= Build.VERSION_CODES.KITKAT)
				{
					available = true;
				}
				break;

			case RoleManager.ROLE_HOME:
				available = false;
				if (sdk >= Build.VERSION_CODES.LOLLIPOP)
				{
					available = true;
				}
				break;

			case RoleManager.ROLE_ASSISTANT:
			case RoleManager.ROLE_BROWSER:
				available = false;
				if (sdk >= Build.VERSION_CODES.N)
				{
					available = true;
				}
				break;

			default:
				available = false;
				break;
		}

		return available;
	}

	/**
	 * Is role held by our app.
	 *
	 * @param roleName role name
	 * @return is role held by app
	 */
	public boolean isRoleHeld2(String roleName)
	{
		// Example: below Q, isRoleHeld2(ROLE_SMS) on KitKat or later returns true only when the
		// default SMS package equals this app's package name.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
		{
			return isRoleHeldQ(roleName);
		}
		else
		{
			return isRoleHeldLegacy(roleName);
		}
	}

	@RequiresApi(Build.VERSION_CODES.Q)
	public final boolean isRoleHeldQ(String roleName)
	{
		return getRoleManager().isRoleHeld(roleName);
	}

	public final boolean isRoleHeldLegacy(String roleName)
	{
		int sdk = Build.VERSION.SDK_INT;

		boolean held;
		switch (roleName)
		{
			case RoleManager.ROLE_DIALER:

				held = false;

				if (sdk >= Build.VERSION_CODES.M)
				{
					String dialerPackageName = ServiceLocator2.getContext().getPackageName();
					String setDialerPackageName = getTelecomManager().getDefaultDialerPackage();
					// equals is called on this app's package name, so a null default dialer simply
					// yields false.
					if (dialerPackageName.equals(setDialerPackageName))
					{
						// holding role
						held = true;
					}
				}

				return held;

			case RoleManager.ROLE_SMS:

				held = false;

				if (sdk >= Build.VERSION_CODES.KITKAT)
				{
					String smsPackageName = ServiceLocator2.getContext().getPackageName();
					String setSmsPackageName = Telephony.Sms.getDefaultSmsPackage(ServiceLocator2.getContext());
					if (smsPackageName.equals(setSmsPackageName))
					{
						// holding role
						held = true;
					}
				}

				return held;

			case RoleManager.ROLE_HOME:

				held = false;

				// Resolves an ACTION_MAIN intent with the home category and default-only matching.
				// The role counts as held only if the resolved activity is in this package. This
				// case has no SDK check.
				@SuppressLint("InlinedApi") Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);

				// If several apps match and none is set as default, the system resolver activity
				// is returned instead, so its package differs and the role counts as not held.
				ResolveInfo resolveInfo = ServiceLocator2.getContext().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
				if (resolveInfo != null)
				{
					String homePackageName = ServiceLocator2.getContext().getPackageName();
					String setHomePackageName = resolveInfo.activityInfo.packageName;

					if (homePackageName.equals(setHomePackageName))
					{
						// holding role
						held = true;
					}
				}

				return held;

			case RoleManager.ROLE_ASSISTANT:

				held = false;

				// Held only when the default handler of ACTION_ASSIST is in this package.
				@SuppressLint("InlinedApi") Intent intentAssist = new Intent(Intent.ACTION_ASSIST);
				ResolveInfo assistResolveInfo = ServiceLocator2.getContext().getPackageManager().resolveActivity(intentAssist, PackageManager.MATCH_DEFAULT_ONLY);
				if (assistResolveInfo != null)
				{
					String assistPackageName = ServiceLocator2.getContext().getPackageName();
					String setAssistPackageName = assistResolveInfo.activityInfo.packageName;

					if (assistPackageName.equals(setAssistPackageName))
					{
						// holding role
						held = true;
					}
				}

				return held;

			case RoleManager.ROLE_BROWSER:

				held = false;

				// A bare http URI stands for web links in general; the browser role is held when
				// the default handler of such a link is in this package.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));

				ResolveInfo browserResolveInfo = ServiceLocator2.getContext().getPackageManager().resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
				if (browserResolveInfo != null)
				{
					String browserPackageName = ServiceLocator2.getContext().getPackageName();
					String setBrowserPackageName = browserResolveInfo.activityInfo.packageName;

					if (browserPackageName.equals(setBrowserPackageName))
					{
						// holding role
						held = true;
					}
				}

				return held;

			default:
				return false;
		}
	}

	@Override
	public void refresh()
	{
		NoOpEventHandler.onEvent(this);
	}
}
