/*
 * On entry, this shows the email verification error page, passing the step data as "error_code".
 */
package unnamed;

import android.os.Bundle;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("Verify Email - Error")
public class VerifyEmailErrorEvent extends BaseStepActivity
{
	@Override
	public void onEnter()
	{
		super.onEnter();
		Bundle data = new Bundle();
		// getData must return a non-null Long, otherwise the cast or the unboxing throws.
		data.putLong("error_code", (Long) getData());
		showPage("antitheft_verify_email_operation_error", data);
	}
}
