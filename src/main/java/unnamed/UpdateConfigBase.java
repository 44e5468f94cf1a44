/*
 * Builds the update request for a module. createUpdateRequest starts from the fixed update URL and
 * lets subclasses choose the mode and, in one mode, a mirror. It then adds a server URL and the
 * last update time. Subclasses supply the HTTPS choice, the mode, the mirror and the server URL;
 * the remaining helpers derive a language code and CPU-bitness labels.
 */
package unnamed;

public abstract class UpdateConfigBase {

	/**
	 * Returns the URL of the update server, over HTTPS when {@link #useHttps()} is set.
	 */
	public final String getUpdateUrl() {

		String result = "av";
		// Only the scheme differs between the two results.
		if (useHttps()) {
			result = "https://update.vendor.example/mobile/" + result;
		} else {
			result = "http://update.vendor.example/mobile/" + result;
		}

		return result;
	}

	public abstract boolean useHttps();

	public abstract String buildServerUrl(boolean isPromo);

	public ModuleUpdateInfo createUpdateRequest() {
		String updateUrl = getUpdateUrl();

		ModuleUpdateInfo result = new ModuleUpdateInfo(ModuleUpdateInfo.RequestType.UPDATE);

		result.setName(updateUrl);
		int mode = getUpdateMode();
		// Modes 0 and 1 keep the default URL with that version. Mode 2 switches to the mirror URL
		// and version 2 only when a mirror with a non-blank URL exists; otherwise, and for any
		// other mode, no version is set.
		if (mode == 0) {
			result.setVersion(0);
		} else if (mode == 1) {
			result.setVersion(1);
		} else if (mode == 2) {
			UpdateMirror mirror = getPendingUpdate();
			if (mirror != null && !StringUtils2.isBlank(mirror.getUrl())) {
				result.setName(mirror.getUrl());
				result.setVersion(2);
			}
		}
		result.setDescription(buildServerUrl(RemoteConfig.getInstance().promoEnabled));
		result.setTimestamp(SettingsAccess2.getValue(AppSettings2.updaterLastUpdateTime).longValue());
		return result;
	}

	public abstract int getUpdateMode();

	public abstract UpdateMirror getPendingUpdate();

	public String getDecodedSetting() {
		return LanguageCodes.normalize(EventBus3.createTask(LockEvents.languageCode).getResult());
	}

	public String getBitnessLabel() {
		// Both labels depend only on whether DeviceInfo2 reports ARM_64; any other architecture
		// gives the 32-bit values.
		return isArm64() ? "64bit" : "32bit";
	}

	public String getArchitectureSuffix() {
		return isArm64() ? "x64c" : "x32c";
	}

	public final boolean isArm64() {
		return ServiceLocator2.getModule(DeviceInfo2.class).getCpuArchitecture() == DeviceInfo2.CpuArchitecture.ARM_64;
	}
}
