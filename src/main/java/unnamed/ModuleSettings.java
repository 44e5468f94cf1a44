package unnamed;

public class ModuleSettings extends SettingsKeys8 {
   public static final CommandType<ConfigValue> firstKey = RequestFactory.newDefaultRequest("${193}");
   public static final CommandType<ConfigValue> secondKey = RequestFactory.newDefaultRequest("${194}");
   // Posted when a ready SIM is not in the trusted list; its anonymised name is not known, so it has an id of its own name.
   public static final CommandType<ConfigValue> UNTRUSTED_SIM_DETECTED = RequestFactory.newDefaultRequest("UNTRUSTED_SIM_DETECTED");

   /**
    * These names must stay equal to the strings used to build the requests above.
    */
   public interface Keys extends SettingsKeys8.KeyNames {
      String firstKeyName = "${193}";
      String secondKeyName = "${194}";
   }
}
