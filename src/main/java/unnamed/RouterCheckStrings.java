/*
 * Translates router-check integer codes into Android string resource ids through a fixed
 * SparseIntArray filled once when the class initializes. The codes run from 100 to 154 in blocks:
 * alert names, then alert descriptions, solutions, attribute names, vulnerability types and flag
 * names. Lookups go through getStringResource, which returns 0 for any code not in the table.
 */
package unnamed;

import android.util.SparseIntArray;

import androidx.annotation.StringRes;

import com.quanorix.ems2.tele2.R;

public class RouterCheckStrings {
    /**
     * Double-brace initialization: an anonymous SparseIntArray subclass whose instance initializer
     * runs the puts. The array is public and mutable, so a put from elsewhere changes every later
     * lookup.
     */
    public static final SparseIntArray resourceIdsByCode = new SparseIntArray() {
        {
            // Codes 100 to 110 map to alert names, for example 103 to the weak router password
            // name.
            put(100, R.string.routerchecker_alert_name_potential_vulnerability_found);
            put(101, R.string.routerchecker_alert_name_vulnerability_found);
            put(102, R.string.routerchecker_alert_name_threat_found);
            put(103, R.string.routerchecker_alert_name_weak_router_password);
            put(104, R.string.routerchecker_alert_name_malicious_network_redirection);
            put(105, R.string.routerchecker_alert_name_open_network_services);
            put(106, R.string.routerchecker_alert_name_sensitive_open_network_services);
            put(107, R.string.routerchecker_alert_name_firmware_outdated);
            put(108, R.string.routerchecker_alert_name_malicious_router_setting);
            put(109, R.string.routerchecker_alert_name_network_services);
            put(110, R.string.routerchecker_alert_name_device_weak_password);
            // Codes 111 to 125 are alert descriptions, and 122 to 125 are the device variants.
            put(111, R.string.routerchecker_alert_desc_potential_vulnerability_found);
            put(112, R.string.routerchecker_alert_desc_vulnerability_found);
            put(113, R.string.routerchecker_alert_desc_threat_found);
            put(114, R.string.routerchecker_alert_desc_weak_router_password);
            put(115, R.string.routerchecker_alert_desc_malicious_network_redirection);
            put(116, R.string.routerchecker_alert_desc_open_network_services);
            put(117, R.string.routerchecker_alert_desc_sensitive_open_network_services);
            put(118, R.string.routerchecker_alert_desc_firmware_outdated);
            put(119, R.string.routerchecker_alert_desc_malicious_router_setting);
            put(120, R.string.routerchecker_alert_desc_network_services);
            put(121, R.string.routerchecker_alert_desc_device_weak_password);
            put(122, R.string.routerchecker_alert_desc_device_network_services);
            put(123, R.string.routerchecker_alert_desc_device_open_network_services);
            put(124, R.string.routerchecker_alert_desc_device_potential_vulnerability_found);
            put(125, R.string.routerchecker_alert_desc_device_vulnerability_found);
            // Codes 126 to 134 are solutions, and not every alert has one; for example, there is
            // no solution code for vulnerability found.
            put(126, R.string.routerchecker_alert_solution_potential_vulnerability_found);
            put(127, R.string.routerchecker_alert_solution_threat_found);
            put(128, R.string.routerchecker_alert_solution_weak_router_password);
            put(129, R.string.routerchecker_alert_solution_malicious_network_redirection);
            put(130, R.string.routerchecker_alert_solution_open_network_services);
            put(131, R.string.routerchecker_alert_solution_firmware_outdated);
            put(132, R.string.routerchecker_alert_solution_network_services);
            put(133, R.string.routerchecker_alert_solution_device_weak_password);
            put(134, R.string.routerchecker_alert_solution_device_potential_vulnerability_found);
            // Codes 135 to 146 name attributes such as port, service and DNS server.
            put(135, R.string.routerchecker_attr_name_port);
            put(136, R.string.routerchecker_attr_name_service);
            put(137, R.string.routerchecker_attr_name_device_vendor);
            put(138, R.string.routerchecker_attr_name_device_model);
            put(139, R.string.routerchecker_attr_name_device_firmware);
            put(140, R.string.routerchecker_attr_name_domain_name);
            put(141, R.string.routerchecker_attr_name_malicious_ip_address);
            put(142, R.string.routerchecker_attr_name_vulnerability_name);
            put(143, R.string.routerchecker_attr_name_user_name);
            put(144, R.string.routerchecker_attr_name_dns_server);
            put(145, R.string.routerchecker_attr_name_vulnerability_type);
            put(146, R.string.routerchecker_attr_name_threat_name);
            // Codes 147 to 150 are vulnerability types.
            put(147, R.string.routerchecker_vuln_type_rce);
            put(148, R.string.routerchecker_vuln_type_command_injection);
            put(149, R.string.routerchecker_vuln_type_bad_access_rights);
            put(150, R.string.routerchecker_vuln_type_xss);
            // Codes 151, 152 and 154 are flag names; 153 breaks the run and maps to the same
            // resource as 101.
            put(151, R.string.routerchecker_flag_name_default_password);
            put(152, R.string.routerchecker_flag_name_reachable_from_internet);
            put(153, R.string.routerchecker_alert_name_vulnerability_found);
            put(154, R.string.routerchecker_flag_name_port_forwarding);
        }
    };

    @StringRes
    public static int getStringResource(int i) {
        // SparseIntArray.get returns 0 for a missing key, so codes such as 99 or 155 give 0, which
        // is not a valid resource id.
        return resourceIdsByCode.get(i);
    }
}
