package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quanorix.commoncore.common.entities.DeviceLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choosing the best collected fix of a location request, outliers dropped. */
@RunWith(RobolectricTestRunner.class)
public class LocationTracker2Test {

    private static DeviceLocation fix(double lat, double lon, double radius, long time) {
        return new DeviceLocation(lat, lon, 0d, radius, "gps", time);
    }

    @Test
    public void picksMostAccurateFixAndRejectsFarOutlier() {
        LocationTracker2 tracker = new LocationTracker2(new LocationComparator());
        tracker.reset();
        long now = Clock.now();
        DeviceLocation coarse = fix(50.0875, 14.4213, 80, now + 1000);
        DeviceLocation fine = fix(50.0876, 14.4214, 10, now + 2000);
        tracker.addLocation(coarse);
        tracker.addLocation(fine);
        tracker.addLocation(fix(0d, 0d, 5, 0));
        assertEquals(fine, tracker.getLocation());

        // 100 km away within ten minutes of the others: rejected and flagged though it is the most accurate.
        DeviceLocation jump = fix(50.9876, 14.4214, 1, now + 3000);
        tracker.addLocation(jump);
        assertEquals(fine, tracker.getLocation());
        assertTrue(jump.flags.contains(DeviceLocation.Flags.BLACKLISTED));
        assertFalse(fine.flags.contains(DeviceLocation.Flags.BLACKLISTED));
    }
}
