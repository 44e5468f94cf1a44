/*
 * Upgrade step for stored account settings: when the previous state is below 10, an authorization
 * state of 3 marks the current account verified. Any other authorization state resets both
 * preferences to their defaults.
 */
package unnamed;

public class AccountVerificationFragment extends BaseComponent2 {

  public static final Preference<Boolean> accountVerified = new Preference<>("ECP_CURRENT_ACCOUNT_VERIFIED", Boolean.class, Boolean.FALSE);
  public final Preference<Integer> authorizationState = new Preference<>("ECP_AUTHORIZATION_STATE", Integer.class, 0);

  @Override
  public void onUpgrade(int currentState, int arg) {
    if (currentState < 10) {
      SettingsRepository2 settings = getComponent();
      if (settings.getValue(this.authorizationState).intValue() == 3) {
        settings.setValue(accountVerified, Boolean.TRUE);
      } else {
        settings.setValue(authorizationState, 0);
        settings.setValue(accountVerified, Boolean.FALSE);
      }
    }
  }
}
