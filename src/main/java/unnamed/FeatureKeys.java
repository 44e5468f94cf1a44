package unnamed;

import java.util.List;

/**
 * Keys to store feature's data.
 */
public class FeatureKeys extends RequestFactory
{
   /**
    * Key names for the requests below; each key is used by exactly one request.
    */
   public interface KeyNames
   {
      String listKey = "${785}";
      String moduleStatusKey = "${786}";
      String buttonStyleKey = "${787}";
      String toggleOneKey = "${788}";
      String intKey = "${789}";
      String toggleTwoKey = "${790}";
      String toggleThreeKey = "${791}";
      String counterStateKey = "${792}";
      String toggleFourKey = "${793}";
      String toggleFiveKey = "${794}";
   }

   /**
    * Typed with the raw List class, so the element type is not checked.
    */
   public static final CommandType<List> listValue = newDataRequest( KeyNames.listKey, List.class );
   /**
    * The module status uses a legacy request, unlike the data and default requests around it.
    */
   public static final ItemSource3<AttentionStatus> moduleStatusValue = newLegacyRequest( KeyNames.moduleStatusKey, AttentionStatus.class );

   public static final CommandType<ButtonStyleSpec> buttonStyleValue = newDataRequest( KeyNames.buttonStyleKey, ButtonStyleSpec.class );
   /**
    * The toggle requests are built without an explicit class and typed as ConfigValue.
    */
   public static final CommandType<ConfigValue> toggleOne = newDefaultRequest( KeyNames.toggleOneKey );
   public static final CommandType<Integer> intValue = newDataRequest( KeyNames.intKey, Integer.class );
   public static final CommandType<ConfigValue> toggleTwo = newDefaultRequest( KeyNames.toggleTwoKey );
   public static final CommandType<ConfigValue> toggleThree = newDefaultRequest( KeyNames.toggleThreeKey );
   public static final CommandType<CounterState> counterStateValue = newDataRequest( KeyNames.counterStateKey, CounterState.class );
   public static final CommandType<ConfigValue> toggleFour = newDefaultRequest( KeyNames.toggleFourKey );
   public static final CommandType<ConfigValue> toggleFive = newDefaultRequest( KeyNames.toggleFiveKey );
   /**
    * Whether the product sends marketing notifications, so that the startup wizard's consent page
    * asks for them (UserConsentStep). A product configuration value (SettingsRegistry2 loads it);
    * its GUID key is not known: it reads a key of its own name and is off unless set.
    */
   public static final ConfigSetting<Boolean> marketing = new ConfigSetting<>( Boolean.class, Boolean.FALSE );
}
