package unnamed;

import androidx.annotation.CallSuper;

import com.quanorix.framework.commands.Handler;

/**
 * Schedules a seat data request and sends it when its identifier differs from the last handled one.
 */
public class UpdateChecker3 extends AbstractFeatureHandler implements ResultCallback8, RefreshableModule
{
	/**
	 * True when update check has been scheduled.
	 */
	public boolean updateScheduled;

	/**
	 * Registered once so that a change of the application language triggers a new check through
	 * onResult.
	 */
	@Override
	public void onPrepare()
	{
		// Re-check when this setting changes
		getStateComponent().observe(AppSettings2.applicationLanguage, this);
	}

	@Override
	public void onTaskResult(LicenseType aResult)
	{
		scheduleUpdateCheck();
	}

	/**
	 * Clears the last request identifier to force a new request.
	 */
	@Handler(declaredIn = PreferenceKeys2.class, key = "${1534}")
	public void onUpdateReset()
	{
		// Without a stored identifier the next request counts as new
		getStateComponent().put(AppSettings2.ecpLastSeatDataRequestHash, null);
	}

	public void onCheckSkipped()
	{
		clearScheduled();
	}

	public void onCheckFinished(final String version)
	{
		clearScheduled();
		// The key is stored only on success, so a failed request is sent again on the next check.
		getStateComponent().put(AppSettings2.ecpLastSeatDataRequestHash, version);
	}

	public boolean isAutoUpdateEnabled()
	{
		// The result is unboxed, so a null result throws NullPointerException.
		return getCoreComponent().enqueue(SettingKeys3.boolFlagKey).getResult();
	}

	@Override
	public void onResult(Preference<?> preference, Object value, ChangeType change)
	{
		if(preference == AppSettings2.applicationLanguage)
		{
			scheduleUpdateCheck();
		}
	}

	/**
	 * Checks input string <tt>version</tt> for being new (different than the stored one).
	 * 
	 * @param version Identifier of the current request.
	 * @return False when version is the same as the stored one.
	 */
	public final boolean isNewVersion(final String version)
	{
		// A cleared stored value counts as new, because equals(null) is false; version itself must
		// not be null.
		return !version.equals(getStateComponent().get(AppSettings2.ecpLastSeatDataRequestHash));
	}

	@Handler(declaredIn = PreferenceKeys2.class, key = "${1545}")
	public void onSettingChanged(StoreInfo info)
	{
		scheduleUpdateCheck();
	}

	/**
	 * @param deviceProfileBuilder Device profile portion of the request.
	 * @param licenseInfoBuilder License information portion of the request.
	 */
	public void fillRequestInfo(
			final DeviceProfile.DeviceProfileBuilder deviceProfileBuilder,
			final LicenseInfo.LicenseInfoBuilder licenseInfoBuilder)
	{
		deviceProfileBuilder.withBrand("");
		deviceProfileBuilder.withName("");
		deviceProfileBuilder.withVersion("");
		licenseInfoBuilder.withStartTime(0L);
	}

	/**
	 * Several triggers (language change, task result, setting change) collapse into one alarm
	 * while a check is pending. Nothing is scheduled while auto update is off.
	 */
	public void scheduleUpdateCheck()
	{
		if(isAutoUpdateEnabled() && !updateScheduled)
		{
			updateScheduled = true;
			// Run the check three minutes later
			getPresenter(AlarmScheduler.class).scheduleAction(this::refresh, 180000L,
					2,
					CacheKeys.keyFor(UpdateChecker3.class, "UPD"));
		}
	}

	@Override
	@CallSuper
	public void refresh()
	{
		// The flag is cleared only by the request callbacks. If the key matches the stored one, no
		// request is sent and the flag stays set.
		updateScheduled = true;
		// Create request builder
		WorkerConfig.WorkerConfigBuilder builder = ConfigFactory.createSettingsBuilder();
		// Fill request info
		fillRequestInfo(builder.getWorkBuilder(), builder.getForegroundBuilder());
		// Build request
		UpdateRequest request = new UpdateRequest(builder.build());
		// The key identifies the request contents and is compared with the key of the last
		// successful request.
		final String key = ConfigFactory.extractKey(request);
		if(isNewVersion(key))
		{
			request.setListener(new BaseRequest.RequestOptions<Void>()
			{
				@Override
				public void onSuccess(SuccessResult<Void> data)
				{
					onCheckFinished(key);
				}

				@Override
				public void onError(long errorCode)
				{
					onCheckSkipped();
				}
			});
			sendRequest(request);
		}
	}

	/**
	 * Performs seat data/seat profile request.
	 * 
	 * @param request ECP request.
	 */
	public void sendRequest(final UpdateRequest request)
	{
		getCoreComponent().enqueueWith(SettingKeys3.networkRequestKey, request);
	}

	/**
	 * Clears flag denoting a scheduled check.
	 */
	public final void clearScheduled()
	{
		updateScheduled = false;
	}

	@Override
	public Class<? extends BaseCallback> getComponentClass()
	{
		// This handler is exposed to the framework under RefreshableModule.
		return RefreshableModule.class;
	}
}
