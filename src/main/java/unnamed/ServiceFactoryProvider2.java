/*
 * Provides a WorkerConfig builder taken from ConfigFactory's settings builder.
 */
package unnamed;

public class ServiceFactoryProvider2 implements ComponentEventRouter {
    public WorkerConfig.WorkerConfigBuilder createConfigBuilder() {
        return ConfigFactory.createSettingsBuilder();
    }
}
