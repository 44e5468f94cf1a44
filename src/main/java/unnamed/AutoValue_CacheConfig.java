package unnamed;

/**
 * Value class behind CacheConfig, in the form the AutoValue processor would generate (the build
 * runs without annotation processing).
 */
final class AutoValue_CacheConfig extends CacheConfig {
    private final long maxSizeBytes;
    private final int maxSizeEntries;
    private final int maxEntryCount;
    private final long maxAgeMillis;

    private AutoValue_CacheConfig(long maxSizeBytes, int maxSizeEntries, int maxEntryCount, long maxAgeMillis) {
        this.maxSizeBytes = maxSizeBytes;
        this.maxSizeEntries = maxSizeEntries;
        this.maxEntryCount = maxEntryCount;
        this.maxAgeMillis = maxAgeMillis;
    }

    @Override
    public long getMaxSizeBytes() {
        return maxSizeBytes;
    }

    @Override
    public int getMaxSizeEntries() {
        return maxSizeEntries;
    }

    @Override
    public int getMaxEntryCount() {
        return maxEntryCount;
    }

    @Override
    public long getMaxAgeMillis() {
        return maxAgeMillis;
    }

    @Override
    public String toString() {
        return "CacheConfig{maxSizeBytes=" + maxSizeBytes + ", maxSizeEntries=" + maxSizeEntries
                + ", maxEntryCount=" + maxEntryCount + ", maxAgeMillis=" + maxAgeMillis + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CacheConfig)) {
            return false;
        }
        CacheConfig that = (CacheConfig) o;
        return maxSizeBytes == that.getMaxSizeBytes() && maxSizeEntries == that.getMaxSizeEntries()
                && maxEntryCount == that.getMaxEntryCount() && maxAgeMillis == that.getMaxAgeMillis();
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        h = (h * 1000003) ^ (int) ((maxSizeBytes >>> 32) ^ maxSizeBytes);
        h = (h * 1000003) ^ maxSizeEntries;
        h = (h * 1000003) ^ maxEntryCount;
        return (h * 1000003) ^ (int) ((maxAgeMillis >>> 32) ^ maxAgeMillis);
    }

    static final class Builder extends CacheConfig.CacheConfigBuilder {
        private Long maxSizeBytes;
        private Integer maxSizeEntries;
        private Integer maxEntryCount;
        private Long maxAgeMillis;

        Builder() {
        }

        @Override
        public CacheConfig.CacheConfigBuilder setMaxSizeBytes(long value) {
            maxSizeBytes = value;
            return this;
        }

        @Override
        public CacheConfig.CacheConfigBuilder setMaxSizeEntries(int value) {
            maxSizeEntries = value;
            return this;
        }

        @Override
        public CacheConfig.CacheConfigBuilder setMaxEntryCount(int value) {
            maxEntryCount = value;
            return this;
        }

        @Override
        public CacheConfig.CacheConfigBuilder setMaxAgeMillis(long value) {
            maxAgeMillis = value;
            return this;
        }

        @Override
        public CacheConfig build() {
            String missing = "";
            if (maxSizeBytes == null) {
                missing += " maxSizeBytes";
            }
            if (maxSizeEntries == null) {
                missing += " maxSizeEntries";
            }
            if (maxEntryCount == null) {
                missing += " maxEntryCount";
            }
            if (maxAgeMillis == null) {
                missing += " maxAgeMillis";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_CacheConfig(maxSizeBytes, maxSizeEntries, maxEntryCount, maxAgeMillis);
        }
    }
}
