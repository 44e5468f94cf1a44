/*
 * Sends a network snapshot's raw telemetry in a get-network-fingerprint request, then writes the
 * returned fingerprint and public-network flag back into that same snapshot, which becomes the
 * success result.
 */
package unnamed;

public class NetworkFingerprintRequest extends BaseRequest<NetworkSnapshot> {
    public NetworkSnapshot networkInfo;

    public NetworkFingerprintRequest(NetworkSnapshot networkInfo){
        this.networkInfo = networkInfo;
    }
    @Override
    public void writeRequest(ContentNode params) {
        params.addFlaggedChild("network_telemetry",networkInfo.getRawSnapshot(),true);
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        // A failed request is not retried.
        return RetryPolicy.DO_NOT_RETRY;
    }

    @Override
    public void parseResponse(VersionedPolicy content, final DataStore dataStore) {
        networkInfo.setFingerprint(content.getChild("network_fingerprint").getValue());
        // Boolean.parseBoolean yields true only for "true" in any letter case, so any other value
        // marks the network as not public.
        networkInfo.setPublicNetwork(Boolean.parseBoolean(content.getChild("network_is_public").getValue()));
        setResult(new SuccessResult<>(networkInfo));
    }

    @Override
    public String getRequestName() {
        return "get-network-fingerprint";
    }

    @Override
    public String getModuleName() {
        return "";
    }

}
