/*
 * Builds the attribute string for a record from a ResultInfo and values supplied by the base
 * builder, and reports priority 8.
 */
package unnamed;

import java.io.File;

public class DeviceRecordWriter extends ChcRequestBuilder {
    public ResultInfo source;

    public DeviceRecordWriter(ResultInfo resultInfo) {
        this.source = resultInfo;
    }

    /**
     * Packs a dotted version into an int: the first part takes the low 8 bits, the second is
     * shifted left 8 and the third left 16. Parts beyond three are ignored. Example: "5.1.2" gives
     * 5 + (1<<8) + (2<<16) = 131333. A non-numeric part, or an empty string, throws
     * NumberFormatException.
     */
    public static int encodeVersion(String version) {
        int encoded;
        String[] split = version.split("\\.");
        if (split.length > 0) {
            encoded = 0 + (Integer.parseInt(split[0]) & 255);
        } else {
            encoded = 0;
        }
        if (split.length > 1) {
            encoded += (Integer.parseInt(split[1]) & 65535) << 8;
        }
        return split.length > 2 ? encoded + ((Integer.parseInt(split[2]) & 16777215) << 16) : encoded;
    }

    @Override
    public String buildAttributes() {
        StringBuilder sb = new StringBuilder();
        // Written as 0x plus eight uppercase hex digits.
        appendAttribute(sb, "C4009", "0x" + StringUtils2.format("%08X", encodeVersion(getOsVersion())));
        appendAttribute(sb, "C4015", "0x00010005");
        appendHexAttribute(sb, "C401A", 409, 8);
        appendAttribute(sb, "C800A", getDumpFile());
        appendAttribute(sb, "88019", getProductVersion());
        appendAttribute(sb, "88034", getAppName());
        appendAttribute(sb, "89001", getCertificate().getPath());
        appendAttribute(sb, "8102C", this.source.getMessage());
        appendAttribute(sb, "84018", "0x00000001");
        appendAttribute(sb, "52206", "0x" + StringUtils2.format("%08X", this.source.getCode()).toUpperCase());
        appendAttribute(sb, "88031", this.source.getSummary());
        appendAttribute(sb, "8B036", getProcessName());
        appendAttribute(sb, "82042", "0x00");
        appendAttribute(sb, "8406F", "0x" + StringUtils2.format("%08X", this.source.getCount()));
        appendAttribute(sb, "C900C", this.source.getTitle());
        // The certificate file's size as 16 hex digits; File.length gives 0 if the file does not
        // exist.
        appendAttribute(sb, "8B03A", "0x" + StringUtils2.format("%016X", Long.valueOf(new File(getCertificate().getPath()).length())).toUpperCase());
        appendAttribute(sb, "82058", "0x01");
        appendAttribute(sb, "8200E", "0x01");
        return sb.toString();
    }

    @Override
    public int getPriority() {
        return 8;
    }
}
