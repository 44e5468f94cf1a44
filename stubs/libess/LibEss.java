// Stand-in for libess, the app's native engine (scanner, detection modules, module updates, licence,
// URL checks, web filter). The engine is not rebuilt: this plain Java class takes its place behind
// NativeCommandHandler.handleCommand and FileScanEngine.nativeLoad (bound by the Robolectric shadows
// in src/test/java/libess, registered in src/test/resources/robolectric.properties). It reads the
// command input in the layout ParcelWriter writes and answers in the same layout:
// - registration (command 1) and plain switches succeed (0);
// - the scan (FileScanEngine.COMMAND_SCAN) reports an object as infected only when its bytes, or the
//   bytes of an entry of a zip/apk archive, hold the standard EICAR antivirus test string;
// - the data cipher (command 100, NativeCommands.nativeTransform) that the settings backup file
//   encodes its settings with (BackupHelper) and reads them back with (RestoredSettings) answers
//   its input bytes: the engine's own cipher shows nowhere, and its callers need only that it
//   undoes itself; it checks nothing;
// - the utility check of the start's check list (command 130, UtilityFeature) answers ready (0): every
//   installation passes it, licensed or not;
// - every licence command (support and unlock codes, licence query, licence export) is refused with
//   LICENCE_UNVERIFIED, the code the callers read as the server refusing the licence; no key, date or
//   flag passes it;
// - URL checks give no verdict, module updates find no newer modules;
// - the loaded modules (ModuleVersions) are the one built in: the scanner, with its own version;
// - the web filter hands out handles and accepts settings for them; it sees no traffic, so it never
//   has a visited URL to hand back.
package libess;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class LibEss {
    public static final int OK = 0;
    public static final int ERROR = -1;
    public static final int INVALID_ARGUMENTS = -13;
    /** The engine could not verify the licence (PeriodicEvent.CODE_LICENSE_UNVERIFIED). */
    public static final int LICENCE_UNVERIFIED = 0x2103;
    /** Field 7 of the update answer: the modules are up to date (PeriodicEvent.CODE_UP_TO_DATE). */
    public static final int UPDATE_UP_TO_DATE = 1;
    public static final String EICAR_NAME = "Eicar test file";
    /** Id of the scanner module (AboutFragment's module names), which holds the built-in EICAR signature. */
    public static final int SCANNER_MODULE_ID = 25;
    /** Version of the stand-in's built-in scanner module. */
    public static final String SCANNER_MODULE_VERSION = "1.0";

    // Type codes of the parcel layout (unnamed.DataType).
    private static final int TYPE_INT = 0;
    private static final int TYPE_LONG = 1;
    private static final int TYPE_STRING = 2;
    private static final int TYPE_BYTE_ARRAY = 3;
    private static final int TYPE_STRING_ARRAY = 6;

    // Web filter fields (com.quanorix.nativeapi.WebFilter).
    private static final int NETWORK_MONITOR_HANDLE_FIELD_ID = 18;
    private static final int CONTENT_FILTER_HANDLE_FIELD_ID = 19;

    private static final byte[] EICAR = ("X5O!P%@AP[4\\PZX54(P^)7CC)7}$" + "EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*")
            .getBytes(StandardCharsets.US_ASCII);

    private static final Set<Object> networkMonitors = Collections.synchronizedSet(new HashSet<>());
    private static final Set<Object> contentFilters = Collections.synchronizedSet(new HashSet<>());
    private static final AtomicLong lastHandle = new AtomicLong();

    private LibEss() {
    }

    /**
     * Loads the detection modules: the only one, the EICAR test signature, is built in.
     */
    public static int loadModules() {
        return OK;
    }

    /** The ids of the loaded modules: the built-in scanner. */
    public static int[] moduleIds() {
        return new int[] {SCANNER_MODULE_ID};
    }

    /** The version of a loaded module, null for a module that is not loaded. */
    public static String moduleVersion(int moduleId) {
        return moduleId == SCANNER_MODULE_ID ? SCANNER_MODULE_VERSION : null;
    }

    public static int handleCommand(int command, byte[] input, byte[][] output) {
        Map<Integer, Object> in = read(input);
        Answer answer = new Answer();
        int status;
        switch (command) {
            case 1:
                status = register(in);
                break;
            case 100:
                status = transform(in, answer);
                break;
            case 101: // support code for a password reset
            case 102: // unlock key check
            case 104: // licence export
            case 131: // licence query
                status = LICENCE_UNVERIFIED;
                break;
            case 130: // the start's utility check (UtilityFeature): ready
                status = OK;
                break;
            case 1001: // FileScanEngine.COMMAND_SCAN
                status = scan(in, answer);
                break;
            case 1101:
                status = openWebFilter(answer);
                break;
            case 1102: case 1103: case 1104:
                status = networkMonitors.contains(in.get(NETWORK_MONITOR_HANDLE_FIELD_ID)) ? OK : INVALID_ARGUMENTS;
                break;
            case 1105: case 1106: case 1107: case 1108: case 1109: case 1111: case 1112:
                status = contentFilters.contains(in.get(CONTENT_FILTER_HANDLE_FIELD_ID)) ? OK : INVALID_ARGUMENTS;
                break;
            case 1110: // next visited URL: no traffic passes the stand-in, so there is none
                status = contentFilters.contains(in.get(CONTENT_FILTER_HANDLE_FIELD_ID)) ? ERROR : INVALID_ARGUMENTS;
                break;
            case 1201: // network feature switch, flag in field 9
                status = in.get(9) instanceof Integer ? OK : INVALID_ARGUMENTS;
                break;
            case 1300:
                status = updateModules(in, answer);
                break;
            case 1301: // update phase: no update runs, so nothing to report
                status = OK;
                break;
            case 1400: // URL check: no verdict, so no category in field 5
                status = isBlank(in.get(1)) ? INVALID_ARGUMENTS : OK;
                break;
            default:
                status = ERROR;
                break;
        }
        output[0] = answer.bytes.toByteArray();
        return status;
    }

    /**
     * The data comes in field 1 and goes back in field 1. Encoding and decoding are the same
     * command, so the stand-in's cipher is one that undoes itself: it hands the bytes back.
     */
    private static int transform(Map<Integer, Object> in, Answer answer) {
        Object data = in.get(1);
        if (!(data instanceof byte[])) {
            return INVALID_ARGUMENTS;
        }
        answer.putBytes(1, (byte[]) data);
        return OK;
    }

    /**
     * The environment comes as keys in field 1 and values in field 2: two string arrays of the same
     * length. The stand-in needs none of its directories.
     */
    private static int register(Map<Integer, Object> in) {
        Object keys = in.get(1);
        Object values = in.get(2);
        boolean paired = keys instanceof String[] && values instanceof String[]
                && ((String[]) keys).length == ((String[]) values).length;
        return paired ? OK : INVALID_ARGUMENTS;
    }

    /**
     * Field 3 names the object. An infected object gets its detection name in field 4 and the
     * SHA-1 of its bytes in field 6; a clean one gets no fields.
     */
    private static int scan(Map<Integer, Object> in, Answer answer) {
        Object path = in.get(3);
        if (isBlank(path)) {
            return INVALID_ARGUMENTS;
        }
        File file = new File((String) path);
        if (!file.isFile() || !file.canRead()) {
            return ERROR;
        }
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            boolean infected;
            try (InputStream stream = new DigestInputStream(new BufferedInputStream(new FileInputStream(file)), sha1)) {
                infected = holdsEicar(stream);
            }
            if (!infected && isZip(file)) {
                infected = zipHoldsEicar(file);
            }
            if (infected) {
                answer.putString(4, EICAR_NAME);
                answer.putBytes(6, sha1.digest());
            }
            return OK;
        } catch (IOException | NoSuchAlgorithmException e) {
            return ERROR;
        }
    }

    /**
     * Reads the stream to its end, so a digest over it covers every byte.
     */
    private static boolean holdsEicar(InputStream stream) throws IOException {
        byte[] window = new byte[64 * 1024];
        int filled = 0;
        boolean found = false;
        int read;
        while ((read = stream.read(window, filled, window.length - filled)) != -1) {
            // Only a string that ends in the new bytes is new.
            int from = Math.max(0, filled - EICAR.length + 1);
            filled += read;
            if (!found && indexOf(window, from, filled) >= 0) {
                found = true;
            }
            if (filled == window.length) {
                // Keep the tail that may hold the start of the string.
                int keep = EICAR.length - 1;
                System.arraycopy(window, filled - keep, window, 0, keep);
                filled = keep;
            }
        }
        return found;
    }

    private static int indexOf(byte[] data, int from, int length) {
        outer:
        for (int i = from; i + EICAR.length <= length; i++) {
            for (int j = 0; j < EICAR.length; j++) {
                if (data[i + j] != EICAR[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static boolean isZip(File file) throws IOException {
        try (InputStream stream = new FileInputStream(file)) {
            byte[] magic = new byte[4];
            return stream.read(magic) == 4 && magic[0] == 'P' && magic[1] == 'K' && magic[2] == 3 && magic[3] == 4;
        }
    }

    private static boolean zipHoldsEicar(File file) {
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (!entry.isDirectory() && holdsEicar(zip)) {
                    return true;
                }
            }
        } catch (IOException e) {
            // A damaged archive holds nothing more that can be read.
        }
        return false;
    }

    private static int openWebFilter(Answer answer) {
        long networkMonitor = lastHandle.incrementAndGet();
        long contentFilter = lastHandle.incrementAndGet();
        networkMonitors.add(networkMonitor);
        contentFilters.add(contentFilter);
        answer.putLong(NETWORK_MONITOR_HANDLE_FIELD_ID, networkMonitor);
        answer.putLong(CONTENT_FILTER_HANDLE_FIELD_ID, contentFilter);
        return OK;
    }

    /**
     * User id (field 1) and installation id (field 3) are required; the answer code goes to field 7.
     */
    private static int updateModules(Map<Integer, Object> in, Answer answer) {
        if (isBlank(in.get(1)) || isBlank(in.get(3))) {
            return INVALID_ARGUMENTS;
        }
        answer.putInt(7, UPDATE_UP_TO_DATE);
        return OK;
    }

    private static boolean isBlank(Object value) {
        return !(value instanceof String) || ((String) value).trim().isEmpty();
    }

    /**
     * Reads the items of a parcel: ints, longs, strings, byte arrays and string arrays. The first
     * item of an id wins; a cut item ends the reading.
     */
    static Map<Integer, Object> read(byte[] input) {
        Map<Integer, Object> items = new HashMap<>();
        if (input == null) {
            return items;
        }
        ByteBuffer buffer = ByteBuffer.wrap(input);
        while (buffer.remaining() >= 9) {
            int id = buffer.getInt();
            int type = buffer.get();
            int length = buffer.getInt();
            if (length < 0 || length > buffer.remaining()) {
                break;
            }
            byte[] payload = new byte[length];
            buffer.get(payload);
            Object value = decode(type, payload);
            if (value != null && !items.containsKey(id)) {
                items.put(id, value);
            }
        }
        return items;
    }

    private static Object decode(int type, byte[] payload) {
        ByteBuffer buffer = ByteBuffer.wrap(payload);
        switch (type) {
            case TYPE_INT:
                return payload.length == 4 ? buffer.getInt() : null;
            case TYPE_LONG:
                return payload.length == 8 ? buffer.getLong() : null;
            case TYPE_STRING:
                return cString(buffer);
            case TYPE_BYTE_ARRAY:
                return payload;
            case TYPE_STRING_ARRAY: {
                if (payload.length < 4) {
                    return null;
                }
                int count = buffer.getInt();
                if (count < 0 || count > buffer.remaining()) {
                    return null;
                }
                String[] strings = new String[count];
                for (int i = 0; i < count; i++) {
                    strings[i] = cString(buffer);
                }
                return strings;
            }
            default:
                return null;
        }
    }

    private static String cString(ByteBuffer buffer) {
        int start = buffer.position();
        int end = start;
        while (end < buffer.limit() && buffer.get(end) != 0) {
            end++;
        }
        String value = new String(buffer.array(), start, end - start);
        buffer.position(Math.min(end + 1, buffer.limit()));
        return value;
    }

    /** Writes answer items in the parcel layout. */
    private static final class Answer {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        void putInt(int id, int value) {
            put(id, TYPE_INT, ByteBuffer.allocate(4).putInt(value).array());
        }

        void putLong(int id, long value) {
            put(id, TYPE_LONG, ByteBuffer.allocate(8).putLong(value).array());
        }

        void putString(int id, String value) {
            byte[] text = value.getBytes();
            byte[] payload = new byte[text.length + 1];
            System.arraycopy(text, 0, payload, 0, text.length);
            put(id, TYPE_STRING, payload);
        }

        void putBytes(int id, byte[] value) {
            put(id, TYPE_BYTE_ARRAY, value);
        }

        private void put(int id, int type, byte[] payload) {
            bytes.write(ByteBuffer.allocate(9).putInt(id).put((byte) type).putInt(payload.length).array(), 0, 9);
            bytes.write(payload, 0, payload.length);
        }
    }
}
