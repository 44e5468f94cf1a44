/*
 * Reuses the parent's application info, overwriting its key with an empty string.
 */
package unnamed;

public class EmptyKeyConfig extends LicenseActivationCommand {

	@Override
	public RequestFilters buildApplicationInfo() {
		RequestFilters activationInfo = super.buildApplicationInfo();
		activationInfo.setKey("");
		return activationInfo;
	}
}
