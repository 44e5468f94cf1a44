/*
 * Builds a closable, non-persisted notification keyed "DANGEROUS_APP_DETECTED". fillBundle puts a
 * record, its display name and whether ThreatUtils finds it unsafe into one new Bundle passed to
 * addOptions.
 */
package unnamed;

import android.os.Bundle;

public class DangerousAppEvent extends DismissibleNotification
{
	public DangerousAppEvent()
	{
		super("DANGEROUS_APP_DETECTED");
		setSuppressOnClick(true);
		setClosableByUser(true);
		setPersistable(false);
	}

	public void fillBundle(RecordItem record)
	{
		Bundle controllerBundle = new Bundle();
		controllerBundle.putBoolean("CONTAINS_DETECTIONS", ThreatUtils.isUnsafeEntry(record));
		BundleUtils.putObject(controllerBundle, "CURRENT_OBJECT", record);
		controllerBundle.putString("DISPLAY_NAME", record.getDisplayName());
		addOptions(controllerBundle);
	}
}
