package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * The runtime-permission state of one feature's request: which of its entries and permissions are
 * still missing, which of them were asked for and denied before (so the system no longer asks), and
 * which can be asked for now. Grants are read from the system on every call; the results of a
 * request go to the permission presenter, which keeps the denied ones.
 */
public class FeatureModel {
    /**
     * The feature the request was built for, or null when it was built from a stored request.
     */
    private final Feature feature;
    private ProtoMessage2 info;

    public FeatureModel(Feature feature) {
        this.feature = feature;
        this.info = FeaturePermissions.getInstance().forFeature(feature);
    }

    public FeatureModel(ProtoMessage2 info) {
        this.feature = null;
        this.info = info;
    }

    /**
     * The request: its group (title and description texts) and its entries.
     */
    public ProtoMessage2 getInfo() {
        return info;
    }

    /**
     * Builds the request of the feature again, since its entries follow settings that may have
     * changed meanwhile (a request read back from storage stays as it is).
     */
    public void refresh() {
        if (feature != null) {
            info = FeaturePermissions.getInstance().forFeature(feature);
        }
    }

    /**
     * Every permission of the request, each once, in the order of its entries.
     */
    public List<String> getPermissions() {
        return new ArrayList<>(Arrays.asList(ReportEvent2.mergeTags(info.getItems())));
    }

    /**
     * The permissions of the request that are not granted.
     */
    public List<String> getMissingPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : getPermissions()) {
            if (!PermissionUtils.arePermissionsGranted(permission)) {
                missing.add(permission);
            }
        }
        return missing;
    }

    public boolean hasMissingPermissions() {
        return !getMissingPermissions().isEmpty();
    }

    /**
     * The entries of the request with at least one permission not granted.
     */
    public List<ReportEvent2> getRemainingEvents() {
        List<ReportEvent2> remaining = new ArrayList<>();
        for (ReportEvent2 entry : info.getItems()) {
            if (!PermissionUtils.isRequestGranted(entry)) {
                remaining.add(entry);
            }
        }
        return remaining;
    }

    /**
     * The missing permissions that were asked for and denied before.
     */
    public List<String> getBlockedPermissions() {
        return filterPermissions(getMissingPermissions());
    }

    /**
     * The missing permissions that the app declares, the only ones the system can be asked for.
     */
    public List<String> getRequestablePermissions() {
        List<String> declared = PermissionUtils.getRequestedPermissions();
        List<String> requestable = new ArrayList<>();
        for (String permission : getMissingPermissions()) {
            if (declared.contains(permission)) {
                requestable.add(permission);
            }
        }
        return requestable;
    }

    /**
     * Of the given permissions, those that were asked for and are still not granted, as the
     * permission presenter keeps them.
     */
    @SuppressWarnings("unchecked")
    public List<String> filterPermissions(List<String> permissions) {
        Collection<String> asked = EventBus3.createTaskWithParams(ConfigTypes.listCollectionSetting, permissions).getResult();
        return asked == null ? new ArrayList<>() : new ArrayList<>(asked);
    }

    /**
     * With true, the missing permissions count as asked for until a result grants them.
     */
    public void setPermissionsAsked(boolean permissionsAsked) {
        if (permissionsAsked) {
            markAsked(getMissingPermissions());
        }
    }

    /**
     * Hands the results of the system's request to the permission presenter, which announces the
     * granted permissions and keeps the denied ones.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        EventBus3.createTaskWithParams(ConfigTypes.resourceIdMapSetting, new ResourceIdMap(requestCode, permissions, grantResults));
    }

    /**
     * Tells the permission presenter that the permissions are being asked for.
     */
    public static void markAsked(List<String> permissions) {
        for (String permission : permissions) {
            EventBus3.postWithParams(ThreatScanSettings.packageNameKey, permission);
        }
    }
}
