/*
 * Declares the stored authorization preferences: an integer type defaulting to 1, a fingerprint
 * switch that is on by default, and PIN and pattern strings that default to empty.
 */
package unnamed;

public class AuthorizationSettings extends SettingKeyFactory
{
   public static final Preference<Integer> TYPE = create( "AUTHORIZATION_TYPE", Integer.class, 1 );
   public static final Preference<Boolean> FINGERPRINT_ENABLED = create( "AUTHORIZATION_FINGERPRINT_ENABLED", Boolean.class, true );
   public static final Preference<String> PIN = create( "AUTHORIZATION_PIN", String.class, "" );
   public static final Preference<String> PATTERN = create( "AUTHORIZATION_PATTERN", String.class, "" );
}
