/*
 * On entry, opens the submit sample page with the step's path and email.
 */
package unnamed;

import android.os.Bundle;

public class SubmitSampleTracker extends BaseStepActivity {
	@Override
	public void onEnter() {
		super.onEnter();

		Bundle data = new Bundle();

		Object state = getData();
		// Non-Bundle data yields an empty Bundle, and missing keys become empty strings.
		if (state instanceof Bundle) {
			Bundle bundleState = (Bundle) state;
			data.putString("path", bundleState.getString("path", ""));
			data.putString("email", bundleState.getString("email", ""));
		}
		showPage("submit_sample_page", data);
	}
}
