package unnamed;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * The connected-home discovery engine: finds the hosts of the Wi-Fi network the phone is on. One
 * discovery round probes every address of the phone's own subnet (from its Wi-Fi address and
 * prefix; at most MAX_HOSTS addresses) with InetAddress.isReachable and reads the MAC addresses of
 * the answering hosts from the kernel's neighbour table (/proc/net/arp). A host whose MAC cannot be
 * read is keyed by its address. The phone itself is always part of its network. A session
 * (syncAccount ... getDeviceCount) spans the rounds of one network scan.
 */
public class ConnectedHomeCommands implements ServiceProvider {
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_SCANNING = 1;
    public static final int MAX_HOSTS = 1024;
    public static final int PROBE_TIMEOUT_MS = 300;
    public static final int PROBE_THREADS = 32;
    public static final String NEIGHBOUR_TABLE = "/proc/net/arp";

    public final Map<String, String> sessionHosts = new ConcurrentHashMap<>();
    public volatile int sessionNetworkId = -1;
    public volatile int status = STATUS_IDLE;

    /**
     * Opens a discovery session for the network: the hosts found so far are forgotten.
     */
    public void syncAccount(int networkId) {
        sessionHosts.clear();
        sessionNetworkId = networkId;
        status = STATUS_SCANNING;
    }

    /**
     * @return STATUS_SCANNING while a session is open, else STATUS_IDLE
     */
    public int getStatus() {
        return status;
    }

    /**
     * Closes the session.
     *
     * @return how many distinct hosts the session found
     */
    public int getDeviceCount() {
        int count = sessionHosts.size();
        status = STATUS_IDLE;
        sessionNetworkId = -1;
        return count;
    }

    public int getSessionNetworkId() {
        return sessionNetworkId;
    }

    /**
     * Runs one discovery round of the current Wi-Fi network.
     *
     * @return MAC (or address, when the MAC is unknown) to address of every host that answered
     */
    public Map<String, String> discover() {
        Map<String, String> found = new LinkedHashMap<>();
        WifiNetworkInfo wifi = ServiceLocator2.getModule(WifiNetworkInfo.class);
        String ownAddress = wifi != null ? wifi.getIpAddress() : "";
        if (StringUtils2.isBlank(ownAddress)) {
            return found;
        }
        List<String> answering = probeSubnet(ownAddress, wifi.getNetworkPrefixLength());
        Map<String, String> neighbours = readNeighbourTable();
        for (String address : answering) {
            String mac = neighbours.get(address);
            found.put(StringUtils2.isBlank(mac) ? address : mac, address);
        }
        String ownMac = wifi.getMacAddress();
        found.put(StringUtils2.isBlank(ownMac) ? ownAddress : ownMac, ownAddress);
        sessionHosts.putAll(found);
        return found;
    }

    /**
     * @return the addresses of the subnet, other than the phone's own, that answered
     */
    public final List<String> probeSubnet(String ownAddress, int prefixLength) {
        List<String> answering = new ArrayList<>();
        int own;
        try {
            own = toInt(InetAddress.getByName(ownAddress).getAddress());
        } catch (IOException e) {
            return answering;
        }
        int prefix = Math.max(0, Math.min(prefixLength, 32));
        int mask = prefix == 0 ? 0 : (int) (0xFFFFFFFFL << (32 - prefix));
        int network = own & mask;
        long size = 1L << (32 - prefix);
        // The network and broadcast addresses are left out.
        long hosts = Math.min(Math.max(size - 2, 0), MAX_HOSTS);
        ExecutorService pool = Executors.newFixedThreadPool(PROBE_THREADS);
        List<Future<String>> probes = new ArrayList<>();
        for (long i = 1; i <= hosts; i++) {
            final int address = network + (int) i;
            if (address != own) {
                probes.add(pool.submit(() -> probe(address)));
            }
        }
        pool.shutdown();
        for (Future<String> probe : probes) {
            try {
                String result = probe.get();
                if (result != null) {
                    answering.add(result);
                }
            } catch (Exception e) {
                Logger3.log(ConnectedHomeCommands.class, "probe failed", e);
            }
        }
        try {
            pool.awaitTermination(PROBE_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return answering;
    }

    /**
     * @return the address when the host answered in time, else null
     */
    public String probe(int address) {
        try {
            InetAddress host = Inet4Address.getByAddress(toBytes(address));
            return host.isReachable(PROBE_TIMEOUT_MS) ? host.getHostAddress() : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * @return address to MAC of the complete entries of the kernel's neighbour table; empty where
     * the table cannot be read
     */
    public Map<String, String> readNeighbourTable() {
        Map<String, String> neighbours = new LinkedHashMap<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(NEIGHBOUR_TABLE))) {
            // Columns: IP address, HW type, Flags, HW address, Mask, Device; the first line is the header.
            String line = reader.readLine();
            while ((line = reader.readLine()) != null) {
                String[] columns = line.trim().split("\\s+");
                if (columns.length >= 4 && !"00:00:00:00:00:00".equals(columns[3])) {
                    neighbours.put(columns[0], StringUtils2.toUpperCaseUs(columns[3]));
                }
            }
        } catch (IOException e) {
            Logger3.log(ConnectedHomeCommands.class, "neighbour table not readable", e);
        }
        return neighbours;
    }

    public static int toInt(byte[] address) {
        return ((address[0] & 0xFF) << 24) | ((address[1] & 0xFF) << 16) | ((address[2] & 0xFF) << 8) | (address[3] & 0xFF);
    }

    public static byte[] toBytes(int address) {
        return new byte[]{(byte) (address >>> 24), (byte) (address >>> 16), (byte) (address >>> 8), (byte) address};
    }
}
