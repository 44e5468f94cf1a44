/*
 * Device info whose tablet check depends on a setting and whose device id is the Android ID.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;

public class ResponsivePage extends DeviceInfo2 {

    @Override
    public boolean hasFeatureFlag() {
        // With autoStartEnabled set, only the large-tablet resource decides; otherwise the tablet
        // resource does.
        if (AppSettings3.getInstance3().autoStartEnabled) {
            return ResourceUtils.getBooleanResource(R.bool.isLargeTablet);
        }

        return ResourceUtils.getBooleanResource(R.bool.isTablet);
    }

    @Override
    public String resolveDeviceId() {
        return this.getAndroidId();
    }

}
