/*
 * Holds per-category minimum app version codes, parsed from JSON, for categories such as
 * exceptions, UI events and daily statistics. A category check passes only when the config is
 * enabled and its minimum is at or below the version code read when the object was built. A
 * minimum of Long.MAX_VALUE therefore switches a category off. parse fills a new instance through
 * the Builder and falls back to the shared DEFAULT on blank or malformed input.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class MinVersionConfig {
    /**
     * Shared fallback that parse returns as the same instance each time; its fields are public and
     * mutable, so changing it affects every caller holding it.
     */
    public static final MinVersionConfig DEFAULT = new MinVersionConfig();
    public boolean enabled;
    /**
     * Holds the app version code read at construction, not a time; every minimum is compared
     * against it.
     */
    public final long creationTime;
    public long exceptionsMinVersion;
    public long exceptionsEventsMinVersion;
    public long ecpDumpsMinVersion;
    public long dailyStatisticsMinVersion;
    public long uiEventsMinVersion;
    public long wizardEventsMinVersion;
    public long screenEventsMinVersion;

    public MinVersionConfig() {
        // Defaults: exceptions, exception events, UI and wizard events use minimum 0 and pass for
        // any non-negative version code, while ECP dumps, daily statistics and screen events use
        // Long.MAX_VALUE and stay off.
        this.exceptionsMinVersion = 0L;
        this.exceptionsEventsMinVersion = 0L;
        this.ecpDumpsMinVersion = 9223372036854775807L;
        this.dailyStatisticsMinVersion = 9223372036854775807L;
        this.uiEventsMinVersion = 0L;
        this.wizardEventsMinVersion = 0L;
        this.screenEventsMinVersion = 9223372036854775807L;
        this.creationTime = AppInfo.getVersionCode();
        this.enabled = true;
    }

    /**
     * The static setters are used by the Builder; each assigns its field and returns the value
     * assigned.
     */
    public static long setExceptionsMinVersion(MinVersionConfig config, long exceptionsMinVersion) {
        return config.exceptionsMinVersion = exceptionsMinVersion;
    }

    public static long setExceptionsEventsMinVersion(MinVersionConfig config, long exceptionsEventsMinVersion) {
        return config.exceptionsEventsMinVersion = exceptionsEventsMinVersion;
    }

    public static long setEcpDumpsMinVersion(MinVersionConfig config, long ecpDumpsMinVersion) {
        return config.ecpDumpsMinVersion = ecpDumpsMinVersion;
    }

    public static long setDailyStatisticsMinVersion(MinVersionConfig config, long dailyStatisticsMinVersion) {
        return config.dailyStatisticsMinVersion = dailyStatisticsMinVersion;
    }

    public static long setUiEventsMinVersion(MinVersionConfig config, long uiEventsMinVersion) {
        return config.uiEventsMinVersion = uiEventsMinVersion;
    }

    public static long setWizardEventsMinVersion(MinVersionConfig config, long wizardEventsMinVersion) {
        return config.wizardEventsMinVersion = wizardEventsMinVersion;
    }

    public static long setScreenEventsMinVersion(MinVersionConfig config, long screenEventsMinVersion) {
        return config.screenEventsMinVersion = screenEventsMinVersion;
    }

    public static MinVersionConfig parse(String config) {
        // Stays DEFAULT unless parsing reaches build.
        MinVersionConfig result = DEFAULT;

        try {
            // Blank input skips parsing and returns DEFAULT without logging.
            if (!StringUtils2.isBlank(config)) {
                JSONObject json = new JSONObject(config);
                MinVersionConfig.Builder builder = new MinVersionConfig.Builder();
                // Missing keys differ from the constructor defaults: exceptions and exception
                // events fall back to Long.MAX_VALUE here, so a JSON object without them turns
                // them off.
                builder.withExceptionsMinVersion(json.optLong("ExceptionsMinVersion", 9223372036854775807L));
                builder.withExceptionsEventsMinVersion(json.optLong("ExceptionsEventsMinVersion", 9223372036854775807L));
                builder.withEcpDumpsMinVersion(json.optLong("EcpDumpsMinVersion", 9223372036854775807L));
                builder.withDailyStatisticsMinVersion(json.optLong("DailyStatisticsMinVersion", 9223372036854775807L));
                // UI and wizard events are the only categories that stay on when their key is
                // absent.
                builder.withUiEventsMinVersion(json.optLong("UIEventsMinVersion", 0L));
                builder.withScreenEventsMinVersion(json.optLong("ScreenEventsMinVersion", 9223372036854775807L));
                builder.withWizardEventsMinVersion(json.optLong("WizardEventsMinVersion", 0L));
                result = builder.build();
            }
        } catch (JSONException e) {
            MessageBuilder message = MessageBuilder.createSmall();
            message.setTag(MinVersionConfig.class);
            message.setThrowable(e);
            message.put("detail", config);
            message.flush("parse() ex:");
        }

        return result;
    }

    public final boolean isEnabledForVersion(long compareVersionCode) {
        // Example: with a version code of 500, minimums of 0 and 500 pass, 501 fails, and
        // Long.MAX_VALUE fails for every version.
        return this.enabled && compareVersionCode <= this.creationTime;
    }

    public boolean isDailyStatisticsEnabled() {
        return this.isEnabledForVersion(this.dailyStatisticsMinVersion);
    }

    public boolean isEcpDumpsEnabled() {
        return this.isEnabledForVersion(this.ecpDumpsMinVersion);
    }

    public boolean isExceptionsEventsEnabled() {
        return this.isEnabledForVersion(this.exceptionsEventsMinVersion);
    }

    public boolean isExceptionsEnabled() {
        return this.isEnabledForVersion(this.exceptionsMinVersion);
    }

    public boolean isScreenEventsEnabled() {
        return this.isEnabledForVersion(this.screenEventsMinVersion);
    }

    public boolean isUiEventsEnabled() {
        return this.isEnabledForVersion(this.uiEventsMinVersion);
    }

    public boolean isWizardEventsEnabled() {
        return this.isEnabledForVersion(this.wizardEventsMinVersion);
    }

    public static final class Builder {
        /**
         * Each Builder owns one new config, and build returns that same object, so a with call
         * after build still changes the returned config.
         */
        public final MinVersionConfig config = new MinVersionConfig();

        public Builder() {
        }

        public MinVersionConfig.Builder withDailyStatisticsMinVersion(long dailyStatisticsMinVersion) {
            MinVersionConfig.setDailyStatisticsMinVersion(this.config, dailyStatisticsMinVersion);
            return this;
        }

        public MinVersionConfig.Builder withUiEventsMinVersion(long uiEventsMinVersion) {
            MinVersionConfig.setUiEventsMinVersion(this.config, uiEventsMinVersion);
            return this;
        }

        public MinVersionConfig.Builder withEcpDumpsMinVersion(long ecpDumpsMinVersion) {
            MinVersionConfig.setEcpDumpsMinVersion(this.config, ecpDumpsMinVersion);
            return this;
        }

        public MinVersionConfig.Builder withExceptionsEventsMinVersion(long exceptionsEventsMinVersion) {
            MinVersionConfig.setExceptionsEventsMinVersion(this.config, exceptionsEventsMinVersion);
            return this;
        }

        public MinVersionConfig.Builder withExceptionsMinVersion(long exceptionsMinVersion) {
            MinVersionConfig.setExceptionsMinVersion(this.config, exceptionsMinVersion);
            return this;
        }

        public MinVersionConfig.Builder withScreenEventsMinVersion(long screenEventsMinVersion) {
            MinVersionConfig.setScreenEventsMinVersion(this.config, screenEventsMinVersion);
            return this;
        }

        public MinVersionConfig.Builder withWizardEventsMinVersion(long wizardEventsMinVersion) {
            MinVersionConfig.setWizardEventsMinVersion(this.config, wizardEventsMinVersion);
            return this;
        }

        public MinVersionConfig build() {
            return this.config;
        }
    }
}
