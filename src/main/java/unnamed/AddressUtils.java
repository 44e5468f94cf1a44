package unnamed;

/**
 * Tells address literals apart without a name lookup.
 */
public class AddressUtils {

    /**
     * True for an IPv6 literal such as "fe80::1" or "[2001:db8::1]": hex groups and colons, with
     * at most one "::" and an optional trailing IPv4 part. Host names and IPv4 addresses are false.
     */
    public static boolean isIpv6(String host) {
        if (host == null) {
            return false;
        }
        String address = host.startsWith("[") && host.endsWith("]") ? host.substring(1, host.length() - 1) : host;
        int zone = address.indexOf('%');
        if (zone != -1) {
            address = address.substring(0, zone);
        }
        if (address.indexOf(':') == -1 || address.indexOf("::") != address.lastIndexOf("::")) {
            return false;
        }
        String[] groups = address.split(":", -1);
        int last = groups.length - 1;
        for (int i = 0; i < groups.length; i++) {
            String group = groups[i];
            if (i == last && group.indexOf('.') != -1) {
                if (!group.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
                    return false;
                }
            } else if (!group.matches("[0-9a-fA-F]{0,4}")) {
                return false;
            }
        }
        return groups.length <= 9;
    }
}
