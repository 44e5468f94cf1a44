/*
 * Builds the text of a crash or dump report request. Fields set through chained setters become
 * key/value pairs, each followed by the ';__;' separator, and most values are hashed with the salt
 * through CipherUtil. toRequestString writes the entries. It calls buildAttributes for a block of
 * ATTR_000-prefixed lines ending in CRLF, and that whole block is hashed into the 'attributes'
 * entry. parseEntries splits the same format back into pairs. dataType and certificate must both
 * be set before building, because the certificate's data and name are read.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ChcRequestBuilder
{
    /**
     * Static and public, so changing it affects only builders created afterwards.
     */
    public static int defaultPriority = 13;

    public String userAgent;
    public String appKey;

    public long sessionTime;

    /**
     * setDumpType raises this to 19.
     */
    public int priority = defaultPriority;

    /**
     * Passed to CipherUtil.hash for every hashed field and read at build time, so it must be set
     * before toRequestString.
     */
    public byte[] salt;

    public String productVersion;

    public DumpReport certificate;
    public String dumpFile;

    public String processName;
    public DumpReport.ReportType dataType;
    public String moduleName;
    public String appName;

    public String osVersion;

    /**
     * Set by setDumpType. When it is zero, both the flags attribute and the trailing 3220F
     * attribute are left out.
     */
    public int hexFlags;

    /**
     * Splits on ';__;' and parses each piece, dropping pieces that SeparatedPair.parse returns
     * null for; blank input gives an empty list. String.split drops trailing empty strings, so the
     * trailing separator that toRequestString writes adds no piece.
     */
    public static List<SeparatedPair> parseEntries(String aEntries)
    {
        List<SeparatedPair> params = new ArrayList< >();
        if (StringUtils2.isBlank(aEntries)) return params;

        String[] values = aEntries.split(";__;");

        for (String v: values)
        {
            SeparatedPair entry = SeparatedPair.parse(v);
            if (entry != null)
                params.add(entry);
        }

        return params;
    }

    /**
     * SimpleDateFormat holds mutable state and is not thread-safe; this instance belongs to one
     * builder.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);


    public final void appendEntry(StringBuilder builder, SeparatedPair entry)
    {
        builder.append(entry.toString());
        builder.append(";__;");
    }

    public String toRequestString()
    {
        StringBuilder builder = new StringBuilder();

        // Without dataType nothing is built: an error is logged and an empty string is returned.
        if (dataType != null)
        {
            appendEntry(builder, new SeparatedPair("chc_pversion", "6"));
            appendEntry(builder, new SeparatedPair("chc_sversion", "64"));

            // One formatted local time feeds the local and hashed date fields, and the GMT field
            // carries the same instant in GMT. Hashed fields use whatever salt is currently set.
            String sessionDate = dateFormat.format(new Date(sessionTime));
            // The clone gets the GMT zone, so the instance format keeps the default zone for the
            // local fields and for later calls.
            SimpleDateFormat gmtFormat = (SimpleDateFormat) dateFormat.clone();
            gmtFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            appendEntry(builder, new SeparatedPair("chc_gmdatetime", gmtFormat.format(new Date(sessionTime))));
            appendEntry(builder, new SeparatedPair("chc_datetime", sessionDate));
            appendEntry(builder, new SeparatedPair("firsthitdate", hashValue(sessionDate)));
            appendEntry(builder, new SeparatedPair("lasthitdate", hashValue(sessionDate)));

            appendEntry(builder, new SeparatedPair("chc_valid", "1"));
            appendEntry(builder, new SeparatedPair("rac_pversion", "1"));
            // Numbers and constants are turned into text before hashing; e.g. after setDumpType
            // the priority hashed is the string '19'.
            appendEntry(builder, new SeparatedPair("datatype", hashValue(String.valueOf(dataType.getValue()))));
            appendEntry(builder, new SeparatedPair("priority", hashValue(String.valueOf(getPriority()))));
            // certificate must be non-null here. Its data becomes an upper-case hex key, e.g.
            // bytes 0x0A and 0xFF give 'SHA1:0AFF'.
            String key = sha1Key(certificate.getData());
            appendEntry(builder, new SeparatedPair("key", hashValue(key)));
            appendEntry(builder, new SeparatedPair("hitcount", hashValue("1")));
            appendEntry(builder, new SeparatedPair("firsthitdatedelta", hashValue("1")));
            // The session id is the raw millisecond session time, hashed.
            appendEntry(builder, new SeparatedPair("sessionid", hashValue(String.valueOf(sessionTime))));
            appendEntry(builder, new SeparatedPair("clientcount", hashValue("1")));
            appendEntry(builder, new SeparatedPair("attributes", hashValue(buildAttributes())));
        } else {
            Logger3.error(ChcRequestBuilder.class, "${1413}");
        }

        return builder.toString();
    }

    /**
     * %02x formats a Byte argument as unsigned, so a negative byte such as -1 gives 'ff',
     * upper-cased here to 'FF'.
     */
    public final String sha1Key(byte[] data)
    {
        StringBuilder builder = new StringBuilder();

        builder.append("SHA1:");

        for (byte b : data)
            builder.append(String.format("%02x", b).toUpperCase());

        return builder.toString();
    }

    public final String hashValue(String value)
    {
        return CipherUtil.hash(value, salt);
    }

    public String getProductVersion()
    {
        return productVersion;
    }

    public DumpReport getCertificate()
    {
        return certificate;
    }

    public String getDumpFile()
    {
        return dumpFile;
    }

    public DumpReport.ReportType getDataType()
    {
        return dataType;
    }

    public String getProcessName()
    {
        return processName;
    }

    public byte[] getSalt()
    {
        return salt;
    }

    /**
     * Attributes are written in a fixed order, and dataType and certificate must be non-null. The
     * process, module and dump file lines are added only for APPLICATION_DUMP.
     */
    public String buildAttributes()
    {

        StringBuilder builder = new StringBuilder();

        appendHexAttribute(builder, "52EE1", 5, 8);
        appendHexAttribute(builder, "52EED", 4, 8);
        appendHexAttribute(builder, "52EE0", 409, 8);

        appendAttribute(builder, "E2EEC", appName);
        appendAttribute(builder, "E2EE2", productVersion);
        appendAttribute(builder, "E2EF8", appName);

        // User-agent
        appendAttribute(builder, "D2EFB", userAgent);

        // Application key
        appendAttribute(builder, "D2EFE", appKey);

        appendHexAttribute(builder, "32205", dataType.getValue(), 2);
        appendHexAttribute(builder, "321FC", priority, 2);

        // The hex digits follow a literal '0x0000000', so a one-digit flag of 3 gives
        // '0x00000003', while more digits give a longer value.
        if (hexFlags != 0)
            appendAttribute(builder, "52200", "0x0000000" + Integer.toHexString(hexFlags));

        appendAttribute(builder, "E220A", certificate.getName());
        appendAttribute(builder, "E220C", "Android " + osVersion);
        appendAttribute(builder, "E220D", productVersion);

        if (dataType == DumpReport.ReportType.APPLICATION_DUMP)
        {
            appendAttribute(builder, "62208", processName);
            appendAttribute(builder, "D3DBD", moduleName);
            appendAttribute(builder, "D2EFD", dumpFile);
        }


        if (hexFlags != 0)
            appendHexAttribute(builder, "3220F", 2, 2);

        return builder.toString();
    }

    public void appendHexAttribute(StringBuilder builder, String key, int value, int length)
    {
        builder.append("ATTR_000");
        builder.append(key);
        builder.append("=\"");
        builder.append(formatHex(value, length));
        builder.append("\"\r\n");
    }

    public void appendAttribute(StringBuilder builder, String key, String value)
    {
        builder.append("ATTR_000");
        builder.append(key);
        builder.append("=\"");
        builder.append(value);
        builder.append("\"\r\n");
    }

    /**
     * The pattern is %d zero-padded to length digits after a literal 0x, so the digits are
     * decimal, e.g. 409 with length 8 gives '0x00000409'.
     */
    public final String formatHex(int value, int length)
    {
        return "0x" + StringUtils2.formatWith(false, "%0"+length+"d", value);
    }

    public String getOsVersion() {
        return osVersion;
    }

    public int getPriority() {
        return priority;
    }

    public String getAppName() {
        return appName;
    }

    public ChcRequestBuilder()
    {
    }

    public ChcRequestBuilder setProductVersion(String productVersion)
    {
        this.productVersion = productVersion;
        return this;
    }


    public ChcRequestBuilder setAppKey(String appKey)
    {
        this.appKey = appKey;
        return this;
    }


    public ChcRequestBuilder setCertificate(DumpReport certificate)
    {
        this.certificate = certificate;
        return this;
    }

    public ChcRequestBuilder setDumpFile(String dumpFile)
    {
        this.dumpFile = dumpFile;
        return this;
    }

    public ChcRequestBuilder setDataType(DumpReport.ReportType dataType)
    {
        this.dataType = dataType;
        return this;
    }


    public ChcRequestBuilder setProcessName(String processName)
    {
        this.processName = processName;
        return this;
    }


    /**
     * Marks the request as an application dump and sets priority to 19. A null type leaves
     * hexFlags unchanged, which is zero on a new builder.
     */
    public ChcRequestBuilder setDumpType(DumpReport.DumpType type)
    {
        dataType = DumpReport.ReportType.APPLICATION_DUMP;

        if (type != null)
            hexFlags = type.getValue();

        priority = 19;

        return this;
    }

    public ChcRequestBuilder setSalt(byte[] salt)
    {
        this.salt = salt;
        return this;
    }

    public ChcRequestBuilder setSessionTime(long sessionTime)
    {
        this.sessionTime = sessionTime;
        return this;
    }

    public ChcRequestBuilder setUserAgent(String userAgent)
    {
        this.userAgent = userAgent;
        return this;
    }

    public ChcRequestBuilder setOsVersion(String osVersion)
    {
        this.osVersion = osVersion;
        return this;
    }

    public ChcRequestBuilder setModuleName(String moduleName)
    {
        this.moduleName = moduleName;
        return this;
    }

    public ChcRequestBuilder setAppName(String appName)
    {
        this.appName = appName;
        return this;
    }

}
