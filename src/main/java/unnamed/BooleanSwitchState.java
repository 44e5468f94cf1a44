package unnamed;

/**
 * The state of a plain on/off switch that no policy locks, so the user may always change it.
 */
public class BooleanSwitchState extends ToggleState {

    public BooleanSwitchState(boolean enabled) {
        super(enabled, true);
    }
}
