/*
 * Request named register-network-device that writes the network fingerprint and adapter MAC as
 * properties of the request node and returns the DO_NOT_RETRY policy.
 */
package unnamed;

public class RegisterNetworkDeviceRequest extends BaseVoidTask {
	public String fingerprint;
	public String adapterMac;


	public RegisterNetworkDeviceRequest(String fingerprint, String adapterMac) {
		this.fingerprint = fingerprint;
		this.adapterMac = adapterMac;
	}

	@Override
	public void writeRequest(ContentNode contentNode) {
		contentNode.setProperty("network_fingerprint", this.fingerprint)
				.setProperty("adapter_mac", this.adapterMac);
	}

	@Override
	public BaseRequest.RetryPolicy getRetryPolicy() {
		return BaseRequest.RetryPolicy.DO_NOT_RETRY;
	}

	@Override
	public String getRequestName() {
		return "register-network-device";
	}
}
