/*
 * Static definitions for the connected-home permission request: two CounterState groups with their
 * strings, and two permission entries, foreground location and background location. Each entry is
 * tied to the Android permission and SDK level it uses. Both entries are built and configured in
 * the static block when the class loads.
 */
package unnamed;

import android.Manifest;
import android.os.Build;

import com.quanorix.ems2.tele2.R;

public class ConnectedHomePermissions
{
	public static final ReportEvent2 locationPermission;
	public static final ReportEvent2 backgroundLocationPermission;

	public static final CounterState connectedHomeRequest =
			new CounterState("connected_home", R.string.connected_home_permission_request, R.string.connected_home_permission_missing);

	public static final CounterState backgroundLocationRequest = new CounterState(R.string.connected_home_permission_description_collect_background_location);

	static {
		locationPermission =
				new ReportEvent2(
						R.string.permission_find_location,
						R.string.connected_home_permission_description_access_location);
		// ACCESS_FINE_LOCATION is tagged with O_MR1, API level 27.
		locationPermission.addTagForSdk(Manifest.permission.ACCESS_FINE_LOCATION, Build.VERSION_CODES.O_MR1);

		backgroundLocationPermission =
				new ReportEvent2(
						R.string.permission_allow_background_location,
						R.string.connected_home_permission_description_access_background_location,
						R.string.permission_allow_background_location_sharing_description,
						new String[0]);
		// ACCESS_BACKGROUND_LOCATION exists only from Q, API level 29, so it is tagged with that
		// level. The entry itself was created with an empty permission array.
		backgroundLocationPermission.addTagForSdk(Manifest.permission.ACCESS_BACKGROUND_LOCATION, Build.VERSION_CODES.Q);
		backgroundLocationPermission.forceIfSupported(Build.VERSION_CODES.O_MR1);
	}
}
