/*
 * Answers two license-activation questions for the base controller: which owner role the account
 * has, read from a settings flag, and whether a trial is allowed.
 */
package unnamed;

public class AccountTypeProvider extends LicenseActivationController {
   @Override
   public AccountAuthorization.Role getAccountOwnerType() {
      AccountAuthorization.Role role;
      // A true flag gives ACCOUNT_OWNER and a false one gives the anti-theft owner role.
      if(this.getComponent(ModuleProvider2.class).execute(SettingsRegistry2.accountOwnerFlag).booleanValue()) {
         role = AccountAuthorization.Role.ACCOUNT_OWNER;
      } else {
         role = AccountAuthorization.Role.ACCOUNT_OWNER_ANTITHEFT;
      }

      return role;
   }

   @Override
   public boolean isTrialAllowed() {
      // Trials are allowed only while the MainScreenState router reports itself disabled.
      return !this.getRouter(MainScreenState.class).isEnabled();
   }
}
