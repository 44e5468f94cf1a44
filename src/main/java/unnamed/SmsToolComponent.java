package unnamed;

/**
 * The SMS Tool's command handler; the commands it sends are tagged with the SMS Tool log.
 */
public class SmsToolComponent extends AbstractFeatureHandler {
    @Override
    public Class<? extends AbstractLogger> getLoggerClass() {
        return SmsToolLog.class;
    }
}
