package unnamed;

/**
 * The end of a step chain (EventFactory.create): leaves the level with its event, or with the
 * event that led to it when it has none.
 */
public class DefaultRecord extends Record implements ResultRecord {
    public final AnalyticsEvent result;

    public DefaultRecord() {
        this(null);
    }

    public DefaultRecord(AnalyticsEvent result) {
        this.result = result;
    }

    @Override
    public ItemInfo getResultState() {
        return result;
    }

    @Override
    public String getDescription() {
        return "result " + (result == null ? "-" : result.getKey());
    }
}
