/*
 * Handles customer-care commands: it builds contact details for a support request, sends the
 * request, schedules it and checks its status. Sending runs an AttachmentZipper on the task
 * scheduler, and the zipper's listener passes its result into a SupportUploadTask. The upload
 * listener then deletes the working folder and, on report -3, calls markSupportSent. The status
 * check runs a separate upload task and writes a boolean preference from its -3 or -4 report.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

import java.io.File;

public class CustomerCareController extends AbstractFeatureHandler {

	@Handler(declaredIn = SettingKeys3.class, key = "${1614}")
	private ContactInfo buildSupportRequest() {
		ContactInfo contactInfo = new ContactInfo();

		String info = getViewModel2(LicenseState2.class).createStatus().getName();
		contactInfo.setTitle(info);

		final String profileDisplayName = getPresenter(ContactsManager.class).getProfileDisplayName();
		if (!StringUtils2.isBlank(profileDisplayName)) {

			// Runs of whitespace are collapsed before splitting, so "  a  b  c " gives [a, b, c]:
			// "a" becomes the subtitle and "b c" (the rest joined by single spaces and trimmed)
			// the summary.
			String[] parts = profileDisplayName.trim().replaceAll("\\s+", " ").split("\\s+");

			if (parts.length > 0) {
				contactInfo.setSubtitle(parts[0]);
			}

			if (parts.length > 1) {
				StringBuilder summary = new StringBuilder();
				for (int i = 1; i < parts.length; i++) {
					summary.append(parts[i]).append(" ");
				}
				contactInfo.setSummary(summary.toString().trim());
			}
		}

		String email = getPresenter(GoogleAccountManager.class).getStoredAccountName();
		// When the stored account name is blank, the current license's getMimeType value is used
		// as the detail instead.
		if (StringUtils2.isBlank(email)) {
			email = getViewModel2(LicenseState2.class).getCurrentLicense().getMimeType();
		}
		contactInfo.setDetail(email);

		return contactInfo;
	}

	private void onSupportResult(SupportUploadTask request, int taskId, Object object) {
		// The zipper's result object is forwarded as input to the upload task, once: its runner's
		// end report (-3) follows.
		if (taskId == AttachmentZipper.ATTACHMENT_READY) {
			getViewModel2(TaskScheduler2.class).executeWith(request, object);
		}

	}

	private void onUploadResult(ConnectionAccount account, String uri, int taskId, Object object) {
		// Any report other than -3 only deletes; uri is the per-request folder path built in
		// sendSupportRequest.
		boolean error = taskId == -3;
		if (error) {
			markSupportSent(account);
		}
		FileUtils.delete(new File(uri));
	}

	private void onSupportStatus(int taskId, Object object) {

		// Only reports -4 and -3 update the setting, writing true for -3 and false for -4; every
		// other id is ignored.
		if (taskId == -4 || taskId == -3) {
			getCoreComponent().execute(PreferenceKeys2.BOOLEAN_SETTING_2, taskId == -3);
		}
	}

	@Handler(declaredIn = SettingKeys3.class, key = "${1613}")
	public String getSupportKey() {
		DeviceInfo2 deviceInfo = getPresenter(DeviceInfo2.class);
		return NativeCommands.fetchString(deviceInfo.getDeviceId());
	}

	public void markSupportSent(ConnectionAccount account) {
		// Premium accounts leave this boolean setting untouched.
		if (!account.isPremium()) {
			getCoreComponent().enqueueWith(SettingKeys3.boolKey, true);
		}
	}

	@Handler(declaredIn = SettingKeys3.class, key = "${1607}")
	public Boolean sendSupportRequest(ConnectionAccount account) {

		NetworkUtils networkUtils = getPresenter(NetworkUtils.class);
		// Without a connection, only export accounts continue; any other account gets false and no
		// task is started.
		if (!networkUtils.hasInternetConnection() && !account.isExportAccount()) {
			return false;
		}

		// Each request gets its own folder under "support" in the cache path, named by the current
		// time in milliseconds and ending with a separator.
		String folder = getPresenter(StoragePathProvider.class).getCachePath()
				+ File.separator
				+ "support"
				+ File.separator
				+ System.currentTimeMillis()
				+ File.separator;

		AttachmentZipper createSupport = new AttachmentZipper(folder);

		SupportUploadTask uploadTask = new SupportUploadTask(account);
		// Both listeners are attached before the zipper is queued, so the zipper's result can
		// reach the upload task.
		createSupport.setListener((taskType, object) -> CustomerCareController.this.onSupportResult(uploadTask, taskType, object));
		uploadTask.setListener((taskType, object) -> CustomerCareController.this.onUploadResult(account, folder, taskType, object));

		getPresenter(ModuleRegistry3.class).resetAll();

		final TaskScheduler2 taskManager = getViewModel2(TaskScheduler2.class);
		// The zipper's input is whether the account is logged in.
		taskManager.executeWith(createSupport, account.isLoggedIn());

		getViewModel2(AnalyticsTracker.class).trackEvent(AnalyticsEvent2.SEND_CUSTOMER_CARE_REQUEST);

		return true;
	}

	@Handler(declaredIn = SettingKeys3.class, key = "${1608}")
	public void requestCustomerCare(ConnectionAccount account) {
		// Wraps the account in a task keyed by connectionAccountBoolKey and schedules it with a 0L
		// delay.
		getPresenter(AlarmScheduler.class).scheduleCommand(
				new ExecutableTask<>(SettingKeys3.connectionAccountBoolKey, account),
				0L,
				2);
		getViewModel2(AnalyticsTracker.class).trackEvent(AnalyticsEvent2.SEND_CUSTOMER_CARE_REQUEST);
	}

	@Handler(declaredIn = SettingKeys3.class, key = "${1612}")
	public void checkSupportStatus() {
		NetworkUtils networkUtils = getPresenter(NetworkUtils.class);
		if (networkUtils.hasInternetConnection()) {
			// Offline, the setting is written as false directly and no task runs.
			ConnectionAccount supportRequest = SupportRequestHelper.buildSupportRequest();
			SupportUploadTask chooseTask = new SupportUploadTask(supportRequest);
			chooseTask.setListener((taskId, object) -> onSupportStatus(taskId, object));
			final TaskScheduler2 taskManager = getViewModel2(TaskScheduler2.class);
			taskManager.execute(chooseTask);
		} else {
			getCoreComponent().execute(PreferenceKeys2.BOOLEAN_SETTING_2, false);
		}
	}
}
