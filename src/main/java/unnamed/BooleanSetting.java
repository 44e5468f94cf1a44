/*
 * Reads a registry setting as a boolean: it is true only when the value, after
 * StringUtils2.toLowerCaseUs, equals "true". Any other result, including null, gives false.
 */
package unnamed;

public class BooleanSetting extends RegistrySetting {
    public BooleanSetting(StateRegistry stateRegistry, String name) {
        super(stateRegistry, name);
    }

    public Boolean getBoolean() {
        return "true".equals(StringUtils2.toLowerCaseUs(getValue()));
    }
}
