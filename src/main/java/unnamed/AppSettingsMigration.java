/*
 * Migrates stored settings when the settings version rises. onUpgrade picks its steps from the old
 * version alone, and the version ranges overlap, so one call can run several steps. The steps fill
 * the user email from a legacy preference or the primary account, clear the legacy price list,
 * remove preferences only version 0 needs dropped, set the unconsumed-transactions check flag to
 * false and reset the updater log switch.
 */
package unnamed;

public class AppSettingsMigration extends BaseComponent2
{
	public final Preference<Boolean> usageStatsAgreement = //
			new Preference<>("USAGE_STATS_AGREEMENT", Boolean.class, false);

	public final Preference<Boolean> offersCurrentOfferDisplayed = //
			new Preference<>("OFFERS_CURRENT_OFFER_DISPLAYED", Boolean.class, false);

	public final Preference<Boolean> appStoreRatingDialogCounter = //
			new Preference<>("APP_STORE_RATING_DIALOG_COUNTER", Boolean.class, false);

	public final Preference<String> activationDefaultEmail = //
			new Preference<>("ACTIVATION_DEFAULT_EMAIL", String.class, "");

	public final Preference<Long> notificationExpireSoonLastClicked = //
			new Preference<>("NOTIFICATION_EXPIRE_SOON_LAST_CLICKED", Long.class, 0L);

	public final Preference<Long> notificationNewVersionLastClicked = //
			new Preference<>("NOTIFICATION_NEW_VERSION_LAST_CLICKED", Long.class, 0L);

	public final Preference<String> activationDefaultProductPrice = //
			new Preference<>("ACTIVATION_DEFAULT_PRODUCT_PRICE", String.class, "");

	public final Preference<String> versionCheckUpdateInfoData = //
			new Preference<>("VERSION_CHECK_UPDATE_INFO_DATA", String.class, "");

	public static final Preference<Boolean> UPDATER_LOGS_ENABLED_KEY = //
			new Preference<>("UPDATER_MODULE_LOGS_ENABLED", Boolean.class, false);

	@Override
	public void onUpgrade(int oldVersion, int newVersion)
	{
		// Version 0 gets the full cleanup here, which is why the later clearLegacyFlag range
		// starts above 0. Example: oldVersion 0 also runs the <= 4 and < 8 blocks below.
		if (oldVersion == 0)
		{
			migrateDefaultEmail();
			clearLegacyFlag();

			getComponent().removeValue(usageStatsAgreement);
			getComponent().removeValue(offersCurrentOfferDisplayed);
			getComponent().removeValue(appStoreRatingDialogCounter);
			getComponent().removeValue(notificationExpireSoonLastClicked);
			getComponent().removeValue(notificationNewVersionLastClicked);
			getComponent().removeValue(versionCheckUpdateInfoData);
			getComponent().removeValue(activationDefaultProductPrice);
		}
		if (oldVersion == 1)
		{
			migrateDefaultEmail();
		}

		if (oldVersion <= 4)
		{
			getViewModel2(PropertyStoreAdapter.class).put(AppSettings2.initialUnconsumedTransactionsChecked, false);
		}

		// Example: oldVersion 3 runs the blocks for <= 4, 1 to 5 and < 8 but does not migrate the
		// email, while oldVersion 6 or 7 only resets the updater log switch.
		if (oldVersion > 0 && oldVersion < 6)
		{
			clearLegacyFlag();
		}

		if(oldVersion < 8)
		{
			getViewModel2(PropertyStoreAdapter.class).reset(UPDATER_LOGS_ENABLED_KEY);
		}
	}

	public final void migrateDefaultEmail()
	{
		PropertyStoreAdapter settings = getViewModel2(PropertyStoreAdapter.class);
		// a blank user email is filled from the legacy default email, else from the primary account
		if (StringUtils2.isBlank(settings.get(AppSettings2.userEmail)))
		{
			String defaultEmail = settings.get(activationDefaultEmail);
			if (!StringUtils2.isBlank(defaultEmail))
			{
				settings.put(AppSettings2.userEmail, defaultEmail);
				// The legacy key is removed only after its value has been copied; the account
				// fallback leaves the stored preferences other than userEmail untouched.
				getComponent().removeValue(activationDefaultEmail);
			}
			else
			{
				settings.put(AppSettings2.userEmail, getPresenter(GoogleAccountManager.class).getPrimaryAccountName());
			}
		}
	}

	public final void clearLegacyFlag()
	{
		PropertyStoreAdapter settings = getViewModel2(PropertyStoreAdapter.class);

		if(settings.contains(AppSettings2.activationAllProductsPriceList))
		{
			getViewModel2(PropertyStoreAdapter.class).clear(AppSettings2.activationAllProductsPriceList);
		}
	}

}
