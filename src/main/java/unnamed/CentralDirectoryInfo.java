/*
 * Record of two buffers and three long values (offset, size, entry count), set once in the
 * constructor and read back unchanged by the static getters.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class CentralDirectoryInfo {
    public final ByteBuffer buffer;
    public final long offset;
    public final long size;
    public final long entryCount;
    public final ByteBuffer trailer;

    /**
     * The buffer references are stored without copying, so later changes to their position or
     * contents show through this record.
     */
    public CentralDirectoryInfo(ByteBuffer buffer, long offset, long size, long entryCount, ByteBuffer trailer) {
        this.buffer = buffer;
        this.offset = offset;
        this.size = size;
        this.entryCount = entryCount;
        this.trailer = trailer;
    }

    /**
     * The getters are static and take the record as an argument; passing null throws
     * NullPointerException.
     */
    public static ByteBuffer getBuffer(CentralDirectoryInfo info) {
        return info.buffer;
    }

    public static long getOffset(CentralDirectoryInfo info) {
        return info.offset;
    }

    public static long getSize(CentralDirectoryInfo info) {
        return info.size;
    }

    public static long getEntryCount(CentralDirectoryInfo info) {
        return info.entryCount;
    }

    public static ByteBuffer getTrailer(CentralDirectoryInfo info) {
        return info.trailer;
    }
}
