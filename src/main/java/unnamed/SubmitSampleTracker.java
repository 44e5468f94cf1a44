package unnamed;

import android.os.Bundle;

public class SubmitSampleTracker extends PermissionStep {
	@Override
	public void trackSubmitSample() {
		super.trackSubmitSample();

		Bundle data = new Bundle();

		Object state = getPayload();
		// A non-Bundle payload, null included, sends an empty bundle; missing keys become "".
		if (state instanceof Bundle) {
			Bundle bundleState = (Bundle) state;
			data.putString("path", bundleState.getString("path", ""));
			data.putString("email", bundleState.getString("email", ""));
		}
		trackPage("submit_sample_page", data);
	}
}
