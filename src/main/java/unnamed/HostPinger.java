/*
 * Resolves a host string to an IP address, then hands the original string, the raw address bytes,
 * a SHA-1 derived key and the port to native command 1400, and wraps the native status in a
 * PingResult. The key is computed once in the constructor and reused for every ping. ping strips
 * any scheme and path before name resolution, and any exception during resolution or the native
 * call turns into a result of -1.
 */
package unnamed;

import com.quanorix.nativeapi.framework.NativeCommandHandler;

import java.net.InetAddress;

/** Pings hosts through a native command. */
public class HostPinger {
    public byte[] key;

    public static int nativePing(String hostName, byte[] hostIp, byte[] securityKey, int port) {
        final ParcelWriter parcelWriter = new ParcelWriter();
        parcelWriter.addString(1, hostName);
        parcelWriter.addByteArray(2, hostIp);
        parcelWriter.addByteArray(3, securityKey);
        parcelWriter.addInt(4, port);
        final NativeCommandCallback callback = new NativeCommandCallback();
        NativeCommandHandler.runCommand(1400, parcelWriter, callback);
        // The native status is read back from field 5 of the callback, with 0 passed as the second
        // argument.
        return callback.getInt(5, 0);
    }

    public HostPinger(String providerId, String securityKey) {
        key = Sha1Helper.sha1Bytes(providerId, securityKey);
    }

    /**
     * Ping host.
     * @param hostStr Host to ping.
     * @param port Ping port.
     * @return Result after ping.
     */
    public PingResult ping(String hostStr, int port) {
        int protocolIndex = hostStr.indexOf("://");
        String address = protocolIndex != -1 ? hostStr.substring(protocolIndex + 3) : hostStr; // skipping possible protocol identification
        int endSlashIndex = address.indexOf('/');
        address = endSlashIndex != -1 ? address.substring(0, endSlashIndex) : address;

        InetAddress inetAddress = null;
        try {
            inetAddress = InetAddress.getByName(address);
            // The full, unstripped hostStr is sent to native code; only the lookup uses the
            // trimmed address.
            int result = nativePing(hostStr, inetAddress.getAddress(), key, port);
            return new PingResult(hostStr, inetAddress.toString(), port, result);
        } catch (Exception e) {
            // may fail with unknown host or other exception
            return new PingResult(hostStr, inetAddress != null ? inetAddress.toString() : "null", port, -1);
        }
    }
}
