package unnamed;

import android.location.Location;

/**
 * Single callback that receives each new Location.
 */
public interface LocationChangeListener {
	/**
	 * Called when a new location is available
	 * @param result New coordinates
	 */
	public void onLocationChanged(Location result);
}
