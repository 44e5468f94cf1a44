/*
 * Settings item for the LOCATION upgrade setting, whose toggle state reports whether location
 * access is available.
 */
package unnamed;

import android.Manifest;

public class ConnectedHomeLocationPolicy extends AbstractSettingsItem implements ComponentProvider4
{

	public ConnectedHomeLocationPolicy()
	{
		super(UpgradeSettings.LOCATION);
	}

	/**
	 * Without the network feature the item counts as enabled. With it, the item needs both
	 * fine-location permission and an enabled network provider. The second flag means editable and
	 * is false when the item is read-only.
	 */
	@Override
	public ToggleState createState()
	{
		LocationProbe locationProbe = ServiceLocator2.getModule(LocationProbe.class);

		boolean isItemEnabled;
		if (locationProbe.hasNetworkFeature()) {
			PermissionRules permissionRules = getViewModel2(PermissionRules.class);
			boolean hasLocationPermission = permissionRules.hasPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
			isItemEnabled = hasLocationPermission && locationProbe.isNetworkProviderEnabled();
		}
		else {
			isItemEnabled = true;
		}
		return new ToggleState(isItemEnabled, !isReadOnly());
	}
}
