package unnamed;

/*
   Utility class for host ping
*/
public class PingUtil {

    /*Pings host with ping, or ping6 for IPv6 addresses, using the given
    packet count (-c), deadline (-w) and time-to-live (-t).

    @param host          host name
    @param packetCount   number of packets
    @param deadline      deadline passed to -w
    @param timeToLive    time-to-live passed to -t

    @return the process exit code, or -1 if the command failed
    */

    public static int pingHost(String host, int packetCount, int deadline, int timeToLive) {
        try {
            String command = "";
            // IPv6 hosts need ping6.
            if (AddressUtils.isIpv6(host)) {
                command += "ping6";
            } else {
                command += "ping";
            }
            // Arguments are passed separately so the host cannot add options of its own
            Process process = Runtime.getRuntime().exec(new String[] {
                    command, "-c", String.valueOf(packetCount), "-t", String.valueOf(timeToLive),
                    "-w", String.valueOf(deadline), String.valueOf(host)});
            try {
                byte[] buffer = new byte[1024];
                while (process.getInputStream().read(buffer) != -1) {
                    // discard output so ping never blocks on a full pipe
                }
                // Blocks the calling thread until ping exits, so keep it off the main thread.
                process.waitFor();
                return process.exitValue();
            } finally {
                process.destroy();
                FileUtils2.closeQuietly(process.getOutputStream());
                FileUtils2.closeQuietly(process.getInputStream());
                FileUtils2.closeQuietly(process.getErrorStream());
            }
        } catch (Throwable ex) {
            Logger3.error(PingUtil.class, ex);
        }
        return -1;
    }
}
