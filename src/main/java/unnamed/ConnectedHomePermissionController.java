/*
 * Presenter that keeps a group of permission entries in step with the call filter's contact rules.
 * refreshPermissions enables every entry in permissions when at least one contact rule exists, and
 * enables the background entry only when some rule also has SMS enabled. Each result is posted
 * through CommandPoster. The refresh reruns on resume, when either of the two antispam rule-list
 * settings changes (listeners are registered in onInit), and on a call-filter event.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

import java.util.ArrayList;
import java.util.List;

public class ConnectedHomePermissionController extends BasePresenter implements ResultCallback8
{
	public CounterState permissionGroup;
	public List<ReportEvent2> permissions;
	public ReportEvent2 backgroundPermission;

	public ConnectedHomePermissionController(CounterState permissionGroup, List<ReportEvent2> permissions, ReportEvent2 backgroundPermission)
	{
		this.permissionGroup = permissionGroup;
		this.permissions = permissions;
		this.backgroundPermission = backgroundPermission;
	}

	@Override
	public void onResume()
	{
		refreshPermissions();
	}

	@Override
	public void onResult(Preference<?> key, Object newValue, ChangeType changeType) {
		// Any other setting key is ignored.
		boolean refresh = key.equals(AntispamSettings.adminRuleList) || key.equals(AntispamSettings.ruleList);
		if(refresh)
			refreshPermissions();
	}

	@Override
	public void onInit()
	{
		super.onInit();
		SettingsAccess2.addListener(AntispamSettings.adminRuleList, this);
		SettingsAccess2.addListener(AntispamSettings.ruleList, this);
	}

	@Handler(declaredIn = CallFilterEvents.class, key = "${251}")
	public void onSettingChanged(boolean value)
	{
		refreshPermissions();
	}

	public final void refreshPermissions()
	{
		// Without contacts permission the rule lists are not queried, so both flags stay false and
		// every entry is posted as disabled.
		boolean contactsPermissionExist = EventBus3.getParams(CallFilterEvents.contactsPermissionExists);

		boolean anyContactListEnabled = false;
		boolean anyContactListEnabledWithSms = false;

		List<DirectoryEntry> remoteRules = new ArrayList<>();
		if (contactsPermissionExist)
		{
			// User rules are collected first, then admin rules, into one list. The loop below
			// stops at the first SMS-enabled entry.
			remoteRules.addAll(EventBus3.createTaskWithParams(PreferenceKeys4.enumListKey, DirectoryEntry.PermissionScope.USER).getResult());
			remoteRules.addAll(EventBus3.createTaskWithParams(PreferenceKeys4.enumListKey, DirectoryEntry.PermissionScope.ADMIN).getResult());

			for (DirectoryEntry entry : remoteRules)
			{
				if (entry.isSmsEnabled())
				{
					anyContactListEnabledWithSms = true;
					break;
				}
			}
		}

		if (contactsPermissionExist && !remoteRules.isEmpty())
			anyContactListEnabled = true;

		for (ReportEvent2 item : permissions)
		{
			CommandPoster.postCommand(permissionGroup, item, anyContactListEnabled);
		}
		// For example, two rules with no SMS gives true for each list entry and false for the
		// background entry.
		boolean backgroundPermissionEnabled = anyContactListEnabled && anyContactListEnabledWithSms;
		CommandPoster.postCommand(permissionGroup, backgroundPermission, backgroundPermissionEnabled);
	}

	@Handler(declaredIn = SettingsKeys6.class, key = "${238}")
	public void onUrlRequested(String url)
	{
		ActivityUtils.openWebUrl(url);
	}
}
