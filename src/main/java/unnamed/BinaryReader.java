/*
 * Reads typed values out of a byte array holding a flat run of entries, each an int id, an int
 * size and size payload bytes. Each getter finds its entry by a linear scan from the buffer's
 * position, checks the size where the type fixes it, and reads the payload 8 bytes after the entry
 * start. Nested records are read through sub-readers that wrap the payload range of the same
 * array. A missing id throws IllegalStateException.
 */
package unnamed;

import android.util.Log;

import java.nio.ByteBuffer;

public class BinaryReader implements ListReader {
    public ByteBuffer buffer;

    public BinaryReader(byte[] array) {
        this.buffer = ByteBuffer.wrap(array);
    }

    /**
     * The payload bytes are decoded with the platform default charset, so size is a byte count,
     * not a character count.
     */
    @Override
    public String getString(int id) {
        int findEntryOffset = findEntryOffset(id);
        if (findEntryOffset != -1) {
            int size = this.buffer.getInt(findEntryOffset + 4);
            return new String(this.buffer.array(), findEntryOffset + 8, size);
        }
        throw new IllegalStateException("ID not found");
    }

    @Override
    public long getLong(int id) {
        int findEntryOffset = findEntryOffset(id);
        if (findEntryOffset == -1) {
            throw new IllegalStateException("ID not found");
        } else if (this.buffer.getInt(findEntryOffset + 4) == 8) {
            return this.buffer.getLong(findEntryOffset + 8);
        } else {
            throw new IllegalStateException("Wrong size.");
        }
    }

    @Override
    public int getInt(int id) {
        int findEntryOffset = findEntryOffset(id);
        if (findEntryOffset == -1) {
            throw new IllegalStateException("ID not found");
        } else if (this.buffer.getInt(findEntryOffset + 4) == 4) {
            return this.buffer.getInt(findEntryOffset + 8);
        } else {
            throw new IllegalStateException("Wrong size.");
        }
    }

    @Override
    public void setObject(int id, Persistable persistable) {
        int findEntryOffset = findEntryOffset(id);
        if (findEntryOffset != -1) {
            findEntryOffset += 4;
            int size = this.buffer.getInt(findEntryOffset);
            if (size > 0) {
                persistable.readFrom(new BinaryReader(this.buffer.array(), findEntryOffset + 4, size));
                return;
            }
            return;
        }
        throw new IllegalStateException("ID not found");
    }

    @Override
    public double getDouble(int id) {
        int findEntryOffset = findEntryOffset(id);
        if (findEntryOffset == -1) {
            throw new IllegalStateException("ID not found");
        } else if (this.buffer.getInt(findEntryOffset + 4) == 8) {
            return this.buffer.getDouble(findEntryOffset + 8);
        } else {
            // A size mismatch here throws IllegalArgumentException, unlike getInt and getLong,
            // which throw IllegalStateException.
            throw new IllegalArgumentException("Wrong size.");
        }
    }

    @Override
    public byte[] getBytes(int id) {
        int findEntryOffset = findEntryOffset(id);
        if (findEntryOffset != -1) {
            int size = this.buffer.getInt(findEntryOffset + 4);
            byte[] bytes = new byte[size];
            // findEntryOffset scans from the buffer's position, and the bulk get moves that
            // position. Restoring it keeps later lookups scanning from the same start.
            int position = this.buffer.position();
            this.buffer.position(findEntryOffset + 8);
            this.buffer.get(bytes);
            this.buffer.position(position);
            return bytes;
        }
        throw new IllegalStateException("ID not found");
    }

    @Override
    public <T extends SettingsObjectMarker> T getEntity(int id, Class<T> type) {
        // The entry is read as a string and parsed as XML into the requested type.
        String string = getString(id);
        if (string != null) {
            return XmlParsing.fromXml(type, string);
        }
        return null;
    }

    @Override
    public boolean getBoolean(int id) {
        // Needs a 4-byte entry. Only the value 1 is true, so 0, 2 or any other value reads as
        // false.
        return getInt(id) == 1;
    }

    @Override
    public boolean hasKey(int id) {
        return findEntryOffset(id) != -1;
    }

    // Entries are laid out as [id:int][size:int][payload:size bytes]
    public int findEntryOffset(int id) {
        // Offsets are absolute indices in the whole backing array. A sub-reader made by
        // wrap(array, offset, length) starts with position at offset and limit at offset + length,
        // so it scans only its own range.
        ByteBuffer byteBuffer = this.buffer;
        if (byteBuffer != null) {
            // Each step skips the 8-byte header plus the entry's size. For example, an entry at 0
            // with size 4 puts the next entry at 12. Duplicate ids resolve to the first match.
            for (int position = byteBuffer.position(); position < this.buffer.limit(); position += this.buffer.getInt(position + 4) + 8) {
                if (this.buffer.getInt(position) == id) {
                    return position;
                }
            }
        }
        return -1;
    }

    /**
     * Returns null for an entry with an empty payload, and throws when the id is absent.
     */
    public BinaryReader readSubReader(int id) {
        int findEntryOffset = findEntryOffset(id);
        if (findEntryOffset != -1) {
            int size = this.buffer.getInt(findEntryOffset + 4);
            if (size > 0) {
                return new BinaryReader(this.buffer.array(), findEntryOffset + 8, size);
            }
            return null;
        }
        throw new IllegalStateException("ID not found");
    }

    /**
     * A view over bytes [offset, offset + length) of the same array, sharing it without copying.
     */
    public BinaryReader(byte[] array, int offset, int length) {
        // Position and limit bound the scans of this reader, while array() still returns the whole
        // shared array.
        this.buffer = ByteBuffer.wrap(array, offset, length);
    }

    /**
     * Creates the type through its no-arg constructor and fills it from a sub-reader over the
     * payload. An empty payload gives null. If creation fails, the method logs and returns null.
     * If readFrom fails, it returns the created but partly filled instance.
     */
    @Override
    public <T extends Persistable> T getSettings(int id, Class<T> type) {
        T t = null;
        int findEntryOffset = findEntryOffset(id);
        if (findEntryOffset != -1) {
            int size = this.buffer.getInt(findEntryOffset + 4);
            if (size > 0) {
                BinaryReader binaryReader = new BinaryReader(this.buffer.array(), findEntryOffset + 8, size);
                try {
                    t = type.newInstance();
                    t.readFrom(binaryReader);
                    return t;
                } catch (Exception e) {
                    Log.e("BinaryReader", "new instance failed", e);
                    return t;
                }
            }
            return null;
        }
        throw new IllegalStateException("ID not found");
    }
}
