package unnamed;

public class SettingsKeys3 extends BaseDataProvider {

    /**
     * The name string here must stay equal to KeyNames.keyName, which uses the same literal.
     */
    public final static CommandType<Component> componentKey = newDataRequest("${1674}", Component.class);

    public interface KeyNames {
        String keyName = "${1674}";
    }
}
