/*
 * Builds one data request for NotificationController, whose name string is the same literal as
 * KeyNames.keyName.
 */
package unnamed;

public class SettingsKeys3 extends RequestFactory {

    public final static CommandType<NotificationController> componentKey = newDataRequest("${1674}", NotificationController.class);

    public interface KeyNames {
        String keyName = "${1674}";
    }
}
