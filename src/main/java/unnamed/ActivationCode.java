/*
 * Parses a three-field comma-separated activation string into a hex licence id, a product domain
 * and a command result. `parse` splits the string and checks the first field against
 * `HEX_PATTERN`. It then reads the other two fields as integers. `typeFromCode` chooses the domain
 * from bits 8–15 of the second field, and `applyPayload` chooses the command from its low byte.
 * That command fills `type`, `configuration`, `value`, `mode` and `enabled`. A failed check leaves
 * whatever fields were already set, and `isEmpty` reports whether a usable command resulted.
 */
package unnamed;

import java.util.regex.Pattern;

public class ActivationCode {
    /**
     * The pattern accepts hex digits of either case and hyphens, and `matches` requires the whole
     * string to fit, so an empty string fails.
     */
    public static final Pattern HEX_PATTERN = Pattern.compile("[0-9A-Fa-f-]+");
    public String licenseId;
    public int value;
    public Category2 type;
    public ConfigTarget configuration;
    public FeatureDomain productType;
    /**
     * Stays NORMAL unless command 128 overwrites it.
     */
    public ThreatStatus mode = ThreatStatus.NORMAL;
    public boolean enabled;

    public static boolean isHexString(String s) {
        return HEX_PATTERN.matcher(s).matches();
    }

    public static ActivationCode parse(String activationCode) {
        ActivationCode result = new ActivationCode();
        // A null input returns an object with `type` still null, so `isEmpty` is true.
        if (activationCode != null) {
            // Runs of commas count as one separator, so "ab,,5,7" still yields three parts.
            String[] parts = activationCode.split("[,]+");
            if (parts.length == 3) {
                String companyLicenseId = parts[0];
                if (isHexString(companyLicenseId)) {
                    // The licence id is stored before the numbers are checked, so a result can
                    // carry an id but no type.
                    result.licenseId = companyLicenseId;
                    Integer fullCode = null;
                    Integer payload = null;
                    try {
                        fullCode = Integer.valueOf(parts[1]);
                        payload = Integer.valueOf(parts[2]);
                    } catch (NumberFormatException e) {
                        // Ignoring
                    }
                    if (fullCode != null && payload != null) {
                        // Example: 1025 is 0x0401, which gives category 4 (LICENSING) and command
                        // 1.
                        result.productType = typeFromCode(fullCode);
                        if (result.productType != null) {
                            // An unknown category stops here, so no command is applied and `type`
                            // stays null.
                            applyPayload(result, fullCode, payload);
                        }
                    }
                }
            }
        }
        return result;
    }

    public static FeatureDomain typeFromCode(int fullCode) {
        FeatureDomain dataProductType = null;
        // Categories other than 1, 2 and 4 return null, and `parse` treats null as a stop.
        switch (extractCategory(fullCode)) {
            case 1:
                dataProductType = FeatureDomain.ESET_ACCOUNT;
                break;
            case 2:
                dataProductType = FeatureDomain.ANTITHEFT;
                break;
            case 4:
                dataProductType = FeatureDomain.LICENSING;
                break;
            default:
                break;
        }
        return dataProductType;
    }

    public static void applyPayload(ActivationCode result, Integer fullCode, Integer payload) {
        int code = extractCommand(fullCode);
        switch (code) {
            case 1:
                // Commands 1 and 2 differ only in the boolean passed to `ConfigTarget.create`.
                result.configuration = ConfigTarget.create(result.productType, true);
                result.type = ActivationCode.Category2.CONFIGURATION;
                result.value = payload;
                break;
            case 2:
                result.configuration = ConfigTarget.create(result.productType, false);
                result.type = ActivationCode.Category2.CONFIGURATION;
                result.value = payload;
                break;
            case 3:
                result.type = ActivationCode.Category2.ACTION;
                result.value = payload;
                break;
            case 128:
                result.type = ActivationCode.Category2.DNS_SELECTIVE_CONFIGURATION;
                // The low nibble of the payload is the mode code, and the next nibble must equal
                // exactly 1 to enable. Example: 0x12 gives mode code 2 and enabled true, while
                // 0x22 gives enabled false.
                result.mode = modeFromCode(payload & 0xF);
                result.enabled = ((payload >> 4) & 0xF) == 1;
                break;
            // Unknown commands leave `type` null, so `isEmpty` reports true.
            default:
                break;
        }
    }

    public static ThreatStatus modeFromCode(int code) {
        return ThreatStatus.fromCode(code);
    }

    public ConfigTarget getConfiguration() {
        return this.configuration;
    }

    public Category2 getType() {
        return this.type;
    }

    public String getLicenseId() {
        return this.licenseId;
    }

    public ThreatStatus getMode() {
        return this.mode;
    }

    public boolean isEmpty() {
        // `&&` binds tighter than `||`, so a CONFIGURATION result with a null configuration also
        // counts as empty.
        return this.type == null || this.type == Category2.CONFIGURATION && this.configuration == null;
    }

    public void setType(Category2 type) {
        this.type = type;
    }

    public static int extractCategory(int fullCode) {
        // The mask keeps the result within 0–255 even for negative input. Example: 0x0280 gives 2.
        return (fullCode >> 8) & 0xFF;
    }

    public static int extractCommand(int fullCode) {
        // Example: 0x0280 gives command 128, the DNS selective case.
        return fullCode & 0xFF;
    }

    public enum Category2 {
        EMPTY,
        ACTION,
        CONFIGURATION,
        DNS_SELECTIVE_CONFIGURATION
    }
}
