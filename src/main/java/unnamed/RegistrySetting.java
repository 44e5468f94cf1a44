package unnamed;

/**
 * A named text setting of a StateRegistry (such as the values read from a settings XML file). It
 * registers itself with the registry under its lower-cased name and holds the text that was read
 * for it, or an empty text while nothing was read (BooleanSetting reads it as false, the customer
 * care page opens its links with it).
 */
public class RegistrySetting extends StateRegistry.StateItem {
    public String value = "";

    public RegistrySetting(StateRegistry registry, String name) {
        super(registry, name);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
