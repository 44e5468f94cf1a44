/*
 * Mutable configuration holding a work spec, a worker class name, a LicenseInfo builder, a
 * DeviceProfile builder and a scheduler record. WorkerConfigBuilder creates one WorkerConfig and
 * writes into it through static setters that return the value just set. build returns that same
 * instance rather than a copy, so later builder calls still change a config already handed out.
 * buildForegroundWork and buildWork call build on the stored builders at the time they are called.
 */
package unnamed;

public class WorkerConfig {
    public AccountAuthorization workSpec;
    public String workerClassName;
    public LicenseInfo.LicenseInfoBuilder foregroundBuilder;
    public DeviceProfile.DeviceProfileBuilder workBuilder;
    public ProfileRecord scheduler;

    public WorkerConfig() {
    }

    public AccountAuthorization getWorkSpec() {
        return workSpec;
    }

    /**
     * Static setters return their argument, so a caller can assign the value and use it in one
     * expression.
     */
    public static AccountAuthorization setWorkSpec(WorkerConfig config, AccountAuthorization workSpec) {
        config.workSpec = workSpec;
        return workSpec;
    }

    public LicenseInfo buildForegroundWork() {
        // foregroundBuilder must be set beforehand; if it is null this throws
        // NullPointerException.
        return foregroundBuilder.build();
    }

    public static LicenseInfo.LicenseInfoBuilder getForegroundBuilder(WorkerConfig config) {
        return config.foregroundBuilder;
    }

    public static LicenseInfo.LicenseInfoBuilder setForegroundBuilder(WorkerConfig config, LicenseInfo.LicenseInfoBuilder foregroundBuilder) {
        config.foregroundBuilder = foregroundBuilder;
        return foregroundBuilder;
    }

    public DeviceProfile buildWork() {
        // workBuilder must be set beforehand; if it is null this throws NullPointerException.
        return workBuilder.build();
    }

    public static DeviceProfile.DeviceProfileBuilder getWorkBuilder(WorkerConfig config) {
        return config.workBuilder;
    }

    public static DeviceProfile.DeviceProfileBuilder setWorkBuilder(WorkerConfig config, DeviceProfile.DeviceProfileBuilder workBuilder) {
        config.workBuilder = workBuilder;
        return workBuilder;
    }

    public ProfileRecord getScheduler() {
        return scheduler;
    }

    public static ProfileRecord setScheduler(WorkerConfig config, ProfileRecord scheduler) {
        config.scheduler = scheduler;
        return scheduler;
    }

    public String getWorkerClassName() {
        return workerClassName;
    }

    public static class WorkerConfigBuilder {
        /**
         * The single config this builder mutates; every setter writes into it and build hands out
         * this same reference.
         */
        public WorkerConfig config;

        public WorkerConfigBuilder() {
            this.config = new WorkerConfig();
        }

        public WorkerConfigBuilder setWorkSpec(AccountAuthorization workSpec) {
            WorkerConfig.setWorkSpec(config, workSpec);
            return this;
        }

        public WorkerConfigBuilder setForegroundBuilder(LicenseInfo.LicenseInfoBuilder foregroundBuilder) {
            WorkerConfig.setForegroundBuilder(config, foregroundBuilder);
            return this;
        }

        public LicenseInfo.LicenseInfoBuilder getForegroundBuilder() {
            // Returns whatever was stored, or null if setForegroundBuilder was never called.
            return WorkerConfig.getForegroundBuilder(config);
        }

        public WorkerConfigBuilder setWorkBuilder(DeviceProfile.DeviceProfileBuilder workBuilder) {
            WorkerConfig.setWorkBuilder(config, workBuilder);
            return this;
        }

        public DeviceProfile.DeviceProfileBuilder getWorkBuilder() {
            return WorkerConfig.getWorkBuilder(config);
        }

        /**
         * The seat parameters of the request (the device profile builder, as getWorkBuilder);
         * SettingsFragment fills the user id through it.
         */
        public DeviceProfile.DeviceProfileBuilder getParameters() {
            return getWorkBuilder();
        }

        public WorkerConfigBuilder setScheduler(ProfileRecord scheduler) {
            WorkerConfig.setScheduler(config, scheduler);
            return this;
        }

        public WorkerConfig build() {
            // No copy and no validation: repeated calls return the same object, and unset fields
            // stay null.
            return config;
        }

    }

}
