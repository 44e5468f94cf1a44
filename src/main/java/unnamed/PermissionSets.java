package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The runtime permissions a feature needs, as one list each.
 */
public class PermissionSets {
    /** App lock takes the intruder's photo with the camera. */
    public static final List<ReportEvent2> APP_LOCK = Collections.singletonList(FeaturePermission.CAMERA);
}
