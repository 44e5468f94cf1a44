/*
 * Holds a labelled, keyed byte payload with integer flags, compared by value.
 */
package unnamed;

import java.util.Arrays;

public class KeyedBlob {
    public int flags;
    public String key;
    public String label;
    public byte[] data;

    public KeyedBlob(String label, String key, int flags, byte[] data) {
        this.label = label;
        this.key = key;
        this.flags = flags;
        this.data = data;
    }

    /**
     * Return flags.
     */
    public int getFlags() {
        return flags;
    }

    /**
     * Get blob key
     */
    public String getKey() {
        return key;
    }

    /**
     * Get blob data
     */
    public byte[] getData() {
        return data;
    }

    /**
     * Get blob label
     */
    public String getLabel() {
        return label;
    }

    @Override
    public boolean equals(Object other) {
        // Label and key are compared with null-safe string checks, and the data bytes by content
        // through Arrays.equals.
        if (other instanceof KeyedBlob) {
            KeyedBlob blob = (KeyedBlob) other;
            return StringUtils2.safeEquals(label, blob.label) &&
                    StringUtils2.safeEquals(key, blob.key) &&
                    flags == blob.flags &&
                    Arrays.equals(data, blob.data);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash uses only key, label and flags, so equal blobs hash alike whatever their data;
        // for example, with flags 0 the label hash is multiplied by 1.
        int result = key.hashCode() + label.hashCode() * (flags + 1);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Prints the blob as 'key'->'label'[flags]; the data bytes are left out.
        sb.append("'").append(key).append("'->'").append(label).append("'[").append(flags).append("]");
        return sb.toString();
    }
}
