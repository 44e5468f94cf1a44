/*
 * Keeps license information for each LicenseType in an array indexed by ordinal, plus the current
 * state. The constructor sets every slot to EMPTY and, when a license file already exists, marks
 * UNVERIFIED as pending. refresh2 reloads the premium file, and the free file when remote config
 * is enabled, through native queries. It then picks PREMIUM if that license is valid and
 * unexpired, otherwise FREE under the same test, otherwise UNKNOWN.
 */
package unnamed;

import java.io.File;

@Deprecated
public class LicenseInfoStore extends BaseDetector implements CompositeBridge
{
    public LicenseType state = LicenseType.UNKNOWN;
    /**
     * One slot per LicenseType; getInfo reads it by the type's ordinal.
     */
    public NativeLicenseInfo[] infos = new NativeLicenseInfo[LicenseType.values().length];

    public LicenseType getState() {
        return state;
    }

    public NativeLicenseInfo getInfo(LicenseType type) {
        return infos[type.ordinal()];
    }

    public LicenseInfoStore() {
        super();
        for (int i = 0; i < infos.length; i++) infos[i] = NativeLicenseInfo.EMPTY;
        // A stored file gives the UNVERIFIED state until refresh2 checks it; without one, the
        // state stays UNKNOWN.
        if (hasStoredFile()) {
            infos[LicenseType.UNVERIFIED.ordinal()] = NativeLicenseInfo.PENDING;
            setState(LicenseType.UNVERIFIED);
        }
    }

    public final void setState(LicenseType type) {
        state = type;
    }

    public String getFilePath(LicenseType type) {
        return ServiceLocator2.getModule(StoragePathProvider.class).getFilesDirPath() +
                File.separator +
                ((type == LicenseType.PREMIUM)? "sysengine.dat" : "sysengine.raw");
    }

    public boolean hasStoredFile() {
        return fileExists(LicenseType.PREMIUM) || fileExists(LicenseType.FREE);
    }

    public boolean fileExists(LicenseType f) {
        return new File(getFilePath(f)).exists();
    }

    public void refresh2() {
        NativeLicenseInfo freeAndroidId = null;
        NativeLicenseInfo premium;

        LicenseType newState = LicenseType.UNKNOWN;

        RemoteConfig config = RemoteConfig.getInstance();
        // With remote config disabled, the free file is not read, so its slot keeps its earlier
        // info and FREE cannot be chosen.
        if (config.isEnabled()) {
            freeAndroidId = loadInfo(LicenseType.FREE);
        }

        premium = loadInfo(LicenseType.PREMIUM);

        // Premium takes precedence. For example, when both are valid and unexpired the state is
        // PREMIUM; an expired premium with a valid free license gives FREE.
        if (premium.isValid() && !premium.isExpired())
            newState = LicenseType.PREMIUM;
        else if (freeAndroidId != null && freeAndroidId.isValid() &&
                !freeAndroidId.isExpired())
            newState = LicenseType.FREE;

        setState(newState);
    }

    public final NativeLicenseInfo loadInfo(LicenseType type) {
        NativeLicenseInfo info = readInfo(getFilePath(type), type);
        // The slot is overwritten even when the result is invalid.
        infos[type.ordinal()] = info;

        // A valid license with a blank key or id is still stored and returned; the problem is only
        // logged.
        if (info.isValid() &&
                (StringUtils2.isBlank(info.getLicenseKey()) ||
                        StringUtils2.isBlank(info.getLicenseId()))) {
            Logger3.error(LicenseInfoStore.class, "${1358}", info.getSummary());
        }

        return info;
    }

    public NativeLicenseInfo readInfo(String path, LicenseType m)
    {
        String deviceId = ComponentLocator.getComponent(DeviceInfo2.class).getDeviceId();
        // This type's premium price from remote config is passed to the native query as a decimal
        // string, together with the path and device id.
        long price = RemoteConfig.getInstance().getPremiumPriceLegacy(m);
        return NativeLicenseCommands.queryLicense(path, deviceId, String.valueOf(price));
    }
}
