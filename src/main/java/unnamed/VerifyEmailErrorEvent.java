package unnamed;

import android.os.Bundle;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("Verify Email - Error")
public class VerifyEmailErrorEvent extends BaseStepActivity
{
	@Override
	public void onTrack()
	{
		super.onTrack();
		Bundle data = new Bundle();
		// The payload must be a Long; a null payload throws on unboxing.
		data.putLong("error_code", (Long) getPayload());
		trackEvent("antitheft_verify_email_operation_error", data);
	}
}
