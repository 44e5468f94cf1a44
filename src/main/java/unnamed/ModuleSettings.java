package unnamed;

public class ModuleSettings extends SettingsKeys8 {
   public static final CommandType<ConfigValue> firstKey = RequestFactory.newDefaultRequest("${193}");
   public static final CommandType<ConfigValue> secondKey = RequestFactory.newDefaultRequest("${194}");

   /**
    * These names must stay equal to the strings used to build the requests above.
    */
   public interface Keys extends SettingsKeys8.KeyNames {
      String firstKeyName = "${193}";
      String secondKeyName = "${194}";
   }
}
