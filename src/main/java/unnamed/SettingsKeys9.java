/*
 * Declares one Boolean and one String setting. Each is built by RequestFactory.newDataRequest from
 * a key in Keys, which extends the parent class's key names.
 */
package unnamed;

public class SettingsKeys9 extends SettingsKeys8 {

  public interface Keys extends SettingsKeys8.KeyNames {
    String BOOLEAN_KEY = "${880}";

    String STRING_KEY = "${881}";
  }

  public static final CommandType<Boolean> BOOLEAN_SETTING =
      RequestFactory.newDataRequest(Keys.BOOLEAN_KEY, Boolean.class);
  public static final CommandType<String> STRING_SETTING =
      RequestFactory.newDataRequest(Keys.STRING_KEY, String.class);
}
