package unnamed;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName ("Step 4 - Select email")
public class SelectEmailStep2 extends BaseStepActivity
{
	@Override
    public boolean shouldShow() {
        return !shouldSkip();
    }

   
	public boolean shouldSkip()
	{
		// The step is skipped whenever telemetryEnabled is set.
		return AppSettings3.getInstance3().telemetryEnabled;
	}

	@Override
	public void onEnter()
	{
		super.onEnter();
		showPage("ID_SELECT_EMAIL_STEP");
	}

	@Override
	public void onStepResult(int requestCode, @Nullable Object resultData)
	{
		// On OK, a String result is stored as the account name; a null or non-String result is
		// only logged.
		if (requestCode == Activity.RESULT_OK)
		{
			if (resultData != null && resultData instanceof String)
			{
				String accountName = (String)resultData;
				getPresenter(GoogleAccountManager.class).setStoredAccountName(accountName);
			}
			else
			{
				Logger3.error(SelectEmailStep2.class, "${1000}", getId(), "${1001}");
			}
		}

		// Base handling runs in every case, after the account is stored.
		super.onStepResult(requestCode, resultData);
	}
}
