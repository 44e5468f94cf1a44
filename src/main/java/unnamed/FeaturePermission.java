package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * Permissions of the app lock's intruder alert: the group it asks for them in, and the camera
 * that takes the intruder's photo.
 */
public class FeaturePermission {
    public static final CounterState INTRUDER_ALERT = new CounterState(
            "intruder_alert",
            R.string.permission_access_camera,
            R.string.app_lock_permission_notification);

    public static final ReportEvent2 CAMERA = AntitheftPermissions.cameraPermission;
}
