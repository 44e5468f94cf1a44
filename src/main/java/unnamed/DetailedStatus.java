package unnamed;

/**
 * A device-audit check whose state carries details beyond on/off (the memory check gives a
 * MemoryWarningStatus).
 */
public abstract class DetailedStatus extends SwitchableState {

    public DetailedStatus(Preference<Boolean> keySource) {
        super(keySource);
    }

    public abstract Object getDetails();
}
