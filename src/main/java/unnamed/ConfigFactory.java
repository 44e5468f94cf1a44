/*
 * Builds request configuration objects from app settings, remote config and device modules.
 * createSettingsBuilder is the entry point and combines the three other builders: the device
 * profile builder, the profile record and the license info builder. The last two helpers hash a
 * request's key and post a request to the event bus under a settings key.
 */
package unnamed;

public class ConfigFactory {

  public static LicenseInfo.LicenseInfoBuilder createAppConfig() {
    LicenseInfo.LicenseInfoBuilder licenseInfo = new LicenseInfo.LicenseInfoBuilder();
    String languageCode = EventBus3.createTask(BaseKeys.language).getResult();
    licenseInfo.withTitle(LanguageCodes.normalize(languageCode));
    // Uses TABLET when the device module reports its feature flag, and MOBILE otherwise.
    licenseInfo.withType(ServiceLocator2.getModule(DeviceInfo2.class).hasFeatureFlag() ? DeviceProfile.DeviceType.TABLET : DeviceProfile.DeviceType.MOBILE);
    // withStartTime and withEndTime receive the premium price and the standard trial price that
    // remote config returns for PREMIUM.
    licenseInfo.withStartTime(RemoteConfig.getInstance().getPremiumPriceLegacy(LicenseType.PREMIUM));
    licenseInfo.withEndTime(RemoteConfig.getInstance().getStandardTrialPriceLegacy(LicenseType.PREMIUM));
    licenseInfo.withName(RemoteConfig.getInstance().channel);
    licenseInfo.withCode(AppInfo.getPackageOverride());
    licenseInfo.withDescription(SettingsAccess2.getValue(AppSettings2.analyticsCampaignData));
    return licenseInfo;
  }

  public static WorkerConfig.WorkerConfigBuilder createSettingsBuilder() {
    WorkerConfig.WorkerConfigBuilder builder = new WorkerConfig.WorkerConfigBuilder();
    // Each part comes from a fresh call to its factory method, so the three objects are built anew
    // on every call.
    builder.setWorkBuilder(createSettingsConfig());
    builder.setScheduler(createDeviceInfo());
    builder.setForegroundBuilder(createAppConfig());
    return builder;
  }

  public static ProfileRecord createDeviceInfo() {
    ProfileRecord deviceInfo = new ProfileRecord();
    DeviceInfo2 device = ServiceLocator2.getModule(DeviceInfo2.class);
    DeviceInfo2.CpuArchitecture cpuArch = device.getCpuArchitecture();
    // An UNKNOWN architecture is replaced by ARM_32, so the summary never carries the UNKNOWN
    // label.
    if(cpuArch == DeviceInfo2.CpuArchitecture.UNKNOWN) {
      cpuArch = DeviceInfo2.CpuArchitecture.ARM_32;
    }
    deviceInfo.setKey("ANDROID");
    deviceInfo.setValue(device.getOsVersion());
    deviceInfo.setType(device.getHashedOsVersion());
    deviceInfo.setTitle(LanguageCodes.normalize(device.getLocaleTag()));
    deviceInfo.setSummary(cpuArch.getLabel());
    return deviceInfo;
  }

  public static DeviceProfile.DeviceProfileBuilder createSettingsConfig() {
    DeviceProfile.DeviceProfileBuilder deviceProfile = new DeviceProfile.DeviceProfileBuilder();
    deviceProfile.withVersion(SettingsAccess2.getValue(AppSettings2.ecpSeatId));
    // Brand and name both get the same encoded IMSI value, which is fetched from the SIM module
    // twice.
    deviceProfile.withBrand(ServiceLocator2.getModule(SimInfoProvider.class).getEncodedImsi());
    deviceProfile.withName(ServiceLocator2.getModule(SimInfoProvider.class).getEncodedImsi());
    return deviceProfile;
  }

  public static String extractKey(BaseRequest request) {
    // The content of the request (its command as XML), hashed as SHA-1 in Base64.
    return CipherUtil.sha1Base64(request.getKey());
  }

  /**
   * Passes the request to the event bus under the network request key; any result of
   * createTaskWithParams is discarded.
   */
  public static void saveSettings(BaseRequest request) {
    EventBus3.createTaskWithParams(SettingKeys3.networkRequestKey, request);
  }
}
