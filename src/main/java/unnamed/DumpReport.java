/*
 * Holds one report ready to be handed on: its name, file path, raw bytes and ReportType, all set
 * once in the constructor and read through getters. The nested enums map report and dump kinds to
 * fixed integer codes via getValue.
 */
package unnamed;

public class DumpReport {
    public enum ReportType {
        /**
         * Codes are not in declaration order, so use getValue, not ordinal(), to get a type's
         * code.
         */
        EVENTS(14),
        STATS(12),
        EXCEPTIONS(13),
        APPLICATION_DUMP(1);

        public final int value;

        ReportType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DumpType {
        BREAKPAD_DUMP(7),
        NATIVE_MODULE_DUMP(11);

        public int value;

        DumpType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public final String name;
    public final String path;
    public final byte[] data;
    public final ReportType type;

    /**
     * absolutePath is the dump file's path (null for a report held only in memory). data is kept
     * as the same array, not a copy.
     */
    public DumpReport(String name, String absolutePath, byte[] data, ReportType dumpType) {
        this.name = name;
        this.path = absolutePath;
        this.data = data;
        this.type = dumpType;
    }

    public ReportType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public byte[] getData() {
        return data;
    }
}
