package unnamed;

import android.app.Activity;

import com.quanorix.ems2.tele2.R;

/**
 * Anti-theft setup wizard. Each page is registered under a string key that steps pass to
 * showScreen.
 */
public class AntitheftWizardFragment extends AuthorizationBasePage
{

	@Override
	public void initSteps()
	{
		// Keys must match the names that steps request, for example
		// "antitheft_grant_overlay_permission" in GrantOverlayPermissionStep. Renaming a key here
		// breaks that step.
		addPage("antitheft_introduction", AntitheftIntroPage::new);
		addPage("antitheft_connect_myeset", OnboardingScreensFragment::new);
		addPage("antitheft_grant_runtime_permissions", () -> StartupPermissionPage.newInstance(Feature.ANTITHEFT_ALL));
		addPage("antitheft_background_location_page", () -> StartupWizardFragment.newInstance(Feature.ANTITHEFT_DEVICE_LOCATION));
		addPage("antitheft_grant_overlay_permission", () -> LayoutPermissionPage.newInstance(R.layout.antitheft_grant_overlay_permission, OverlayPermissionStep2.class));
		addPage("antitheft_grant_usage_stats_permission", () -> LayoutPermissionPage.newInstance(R.layout.antitheft_grant_usage_stats_permission_page, UsageStatsPermissionStep.class));
		addPage("antitheft_grant_access_notification_policy_permission", () -> LayoutPermissionPage.newInstance(R.layout.antitheft_grant_access_notification_dnd_page, DndPermissionStep.class));
		addPage("antitheft_grant_device_admin_permission", AntitheftDeviceAdminFragment::new);
		// The pages of AdditionalPermissionStep and BackgroundRestrictionsStep.
		addPage(AdditionalPermissionStep.PAGE_ID, () -> StartupPermissionPage.newInstance(Feature.ANTITHEFT_CONTACTS));
		addPage("ID_EMUI_ROM_HUAWEI_PROTECTED", MiuiRomSupportFragment::new);
		addPage("antitheft_create_pin", CreatePinPage::new);
		addPage("antitheft_add_trusted_sim", SimMatchingPage::new);
		addPage("antitheft_add_trusted_contact", EditTrustedContactFragment::new);
		addPage("antitheft_activate_operation_progress", WaitingPage::new);
		addPage("antitheft_activate_operation_error", ActivationErrorFragment::new);
	}

	@Override
	public Class<? extends StateMachine> getStateMachineClass()
	{
		return AppComponentBase.class;
	}

	@Override
	public AccessLevel getAccessLevel()
	{
		return AccessLevel.USER;
	}

	@Override
	public void onEvent(int resultCode, Object data)
	{
		// The page stack is cleared on every result, including cancel. Only RESULT_OK adds the
		// completion page.
		getNavigator().getPageState().returnToMainPage();

		if (Activity.RESULT_OK == resultCode)
		{
			getNavigator().openPage(new CompletionStep());
		}
	}
}
