package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Value class behind ProtectionSettings3, in the form the AutoValue processor would generate (the
 * build runs without annotation processing).
 */
final class AutoValue_ProtectionSettings3 extends ProtectionSettings3 {
    @Nullable
    private final String hint;
    @Nullable
    private final String message;
    private final int version;
    @Nullable
    private final String action;
    @Nullable
    private final String title;
    @Nullable
    private final String label;
    @Nullable
    private final String url;
    @Nullable
    private final String subtitle;

    private AutoValue_ProtectionSettings3(@Nullable String hint, @Nullable String message, int version, @Nullable String action, @Nullable String title, @Nullable String label, @Nullable String url, @Nullable String subtitle) {
        this.hint = hint;
        this.message = message;
        this.version = version;
        this.action = action;
        this.title = title;
        this.label = label;
        this.url = url;
        this.subtitle = subtitle;
    }

    @Nullable
    @Override
    public String getHint() {
        return hint;
    }

    @Nullable
    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public int getVersion() {
        return version;
    }

    @Nullable
    @Override
    public String getAction() {
        return action;
    }

    @Nullable
    @Override
    public String getTitle() {
        return title;
    }

    @Nullable
    @Override
    public String getLabel() {
        return label;
    }

    @Nullable
    @Override
    public String getUrl() {
        return url;
    }

    @Nullable
    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public String toString() {
        return "ProtectionSettings3{hint=" + hint + ", message=" + message + ", version=" + version + ", action=" + action + ", title=" + title + ", label=" + label + ", url=" + url + ", subtitle=" + subtitle + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ProtectionSettings3)) {
            return false;
        }
        ProtectionSettings3 that = (ProtectionSettings3) o;
        return (hint == null ? that.getHint() == null : hint.equals(that.getHint()))
                && (message == null ? that.getMessage() == null : message.equals(that.getMessage()))
                && version == that.getVersion()
                && (action == null ? that.getAction() == null : action.equals(that.getAction()))
                && (title == null ? that.getTitle() == null : title.equals(that.getTitle()))
                && (label == null ? that.getLabel() == null : label.equals(that.getLabel()))
                && (url == null ? that.getUrl() == null : url.equals(that.getUrl()))
                && (subtitle == null ? that.getSubtitle() == null : subtitle.equals(that.getSubtitle()));
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        h = (h * 1000003) ^ (hint == null ? 0 : hint.hashCode());
        h = (h * 1000003) ^ (message == null ? 0 : message.hashCode());
        h = (h * 1000003) ^ version;
        h = (h * 1000003) ^ (action == null ? 0 : action.hashCode());
        h = (h * 1000003) ^ (title == null ? 0 : title.hashCode());
        h = (h * 1000003) ^ (label == null ? 0 : label.hashCode());
        h = (h * 1000003) ^ (url == null ? 0 : url.hashCode());
        h = (h * 1000003) ^ (subtitle == null ? 0 : subtitle.hashCode());
        return h;
    }

    static final class Builder extends ProtectionSettings3.Builder {
        private String hint;
        private String message;
        private Integer version;
        private String action;
        private String title;
        private String label;
        private String url;
        private String subtitle;

        Builder() {
        }

        @NonNull
        @Override
        public ProtectionSettings3.Builder setHint(@Nullable String hint) {
            this.hint = hint;
            return this;
        }

        @NonNull
        @Override
        public ProtectionSettings3.Builder setMessage(@Nullable String message) {
            this.message = message;
            return this;
        }

        @NonNull
        @Override
        public ProtectionSettings3.Builder setVersion(int version) {
            this.version = version;
            return this;
        }

        @NonNull
        @Override
        public ProtectionSettings3.Builder setAction(@Nullable String action) {
            this.action = action;
            return this;
        }

        @NonNull
        @Override
        public ProtectionSettings3.Builder setTitle(@Nullable String title) {
            this.title = title;
            return this;
        }

        @NonNull
        @Override
        public ProtectionSettings3.Builder setLabel(@Nullable String label) {
            this.label = label;
            return this;
        }

        @NonNull
        @Override
        public ProtectionSettings3.Builder setUrl(@Nullable String url) {
            this.url = url;
            return this;
        }

        @NonNull
        @Override
        public ProtectionSettings3.Builder setSubtitle(@Nullable String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        @NonNull
        @Override
        public ProtectionSettings3 build() {
            if (version == null) {
                throw new IllegalStateException("Missing required properties: version");
            }
            return new AutoValue_ProtectionSettings3(hint, message, version, action, title, label, url, subtitle);
        }
    }
}
