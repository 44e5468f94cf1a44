/*
 * Accumulates the bytes of one ZIP local file header across calls to readHeader, each of which may
 * receive only part of the data. The fixed 30-byte part is buffered first and decoded once, while
 * signature is still -1. It gives the name and extra field lengths, from which the full header
 * length follows, and the rest is buffered until that length is reached. toEntry then packages
 * what was read and, only for a complete header, resets state for the next entry.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * Reads a ZIP local file header incrementally from chunks of data.
 */
public final class ZipLocalHeaderParser {
    public int bufferedBytes;
    public int compressionMethod;
    public int headerLength;
    public int nameLength;
    @Nullable
    public String fileName;
    public boolean hasDataDescriptor;
    public byte[] buffer = new byte[4096];
    public long signature;
    public long compressedLength;

    public ZipLocalHeaderParser() {
        this.reset();
    }

    /**
     * A result of -1 means the whole chunk was buffered and more input is needed; otherwise it is
     * the number of bytes taken from data in this call. Example with a name length of 8 and no
     * extra field, fed 20 bytes per call: the first call returns -1, and the second takes 10 plus
     * 8 and returns 18.
     */
    public final int readHeader(byte[] data, int offset, int count) {
        int remaining = this.fillBuffer(30, data, offset, count);
        if (remaining == -1) {
            return -1;
        } else {
            if (this.signature == -1L) {
                this.signature = AssetPackHelper.readUint32LE(this.buffer, 0);
                // local file header signature
                if (this.signature == 67324752L) {
                    this.hasDataDescriptor = false;
                    this.compressedLength = AssetPackHelper.readUint32LE(this.buffer, 18);
                    this.compressionMethod = AssetPackHelper.readUint16LE(this.buffer, 8);
                    this.nameLength = AssetPackHelper.readUint16LE(this.buffer, 26);
                    int extraFieldLength = AssetPackHelper.readUint16LE(this.buffer, 28);
                    this.headerLength = 30 + this.nameLength + extraFieldLength;
                    int bufferCapacity = this.buffer.length;
                    // The buffer doubles until it holds the whole header, so a 5000-byte header
                    // grows the 4096-byte buffer to 8192.
                    if (bufferCapacity < this.headerLength) {
                        do {
                            bufferCapacity += bufferCapacity;
                        } while (bufferCapacity < this.headerLength);

                        this.buffer = Arrays.copyOf(this.buffer, bufferCapacity);
                    }
                } else {
                    // Any other signature marks the entry as having a data descriptor;
                    // headerLength keeps its reset value of 30 and no file name is decoded.
                    this.hasDataDescriptor = true;
                }
            }

            int bytesConsumed = remaining;
            remaining = this.fillBuffer(this.headerLength, data, offset + remaining, count - remaining);
            if (remaining == -1) {
                return -1;
            } else {
                bytesConsumed += remaining;
                if (!this.hasDataDescriptor && this.fileName == null) {
                    // The name is decoded with the platform default charset from the bytes that
                    // follow the fixed 30-byte part.
                    this.fileName = new String(this.buffer, 30, this.nameLength);
                }

                return bytesConsumed;
            }
        }
    }

    public final int getHeaderLength() {
        return this.headerLength;
    }

    public final ZipEntryInfo toEntry() {
        // An incomplete header is returned with the flag argument true and only the buffered
        // bytes, and state is kept so reading can continue; a complete one gets exactly
        // headerLength bytes and the parser resets.
        if (this.bufferedBytes < this.headerLength) {
            return ZipEntryInfo.create(this.fileName, this.compressedLength, this.compressionMethod, true, Arrays.copyOf(this.buffer, this.bufferedBytes), this.hasDataDescriptor);
        } else {
            ZipEntryInfo entry = ZipEntryInfo.create(this.fileName, this.compressedLength, this.compressionMethod, false, Arrays.copyOf(this.buffer, this.headerLength), this.hasDataDescriptor);
            this.reset();
            return entry;
        }
    }

    public final int fillBuffer(int requiredLength, byte[] data, int offset, int count) {
        if (this.bufferedBytes < requiredLength) {
            // Copies only what is still missing, so bytes past requiredLength stay in data for the
            // caller; 0 is returned when enough is already buffered.
            int availableBytes = Math.min(count, requiredLength - this.bufferedBytes);
            System.arraycopy(data, offset, this.buffer, this.bufferedBytes, availableBytes);
            this.bufferedBytes += availableBytes;
            return this.bufferedBytes < requiredLength ? -1 : availableBytes;
        } else {
            return 0;
        }
    }

    public final void reset() {
        this.bufferedBytes = 0;
        // The value -1 marks name length, signature, length and method as not yet read; readHeader
        // tests the signature for this to decode the fixed part once per entry.
        this.nameLength = -1;
        this.signature = -1L;
        this.hasDataDescriptor = false;
        this.headerLength = 30;
        this.compressedLength = -1L;
        this.compressionMethod = -1;
        this.fileName = null;
    }
}
