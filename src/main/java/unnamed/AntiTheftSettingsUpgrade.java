/*
 * Migrates stored anti-theft settings when the old settings version is below 9. A device that is
 * already associated with the portal has its association type set to the ordinal of the
 * account-owner anti-theft role. If its authorization state is also 2, the state moves to 3 and
 * the old associated flag is removed.
 */
package unnamed;

public class AntiTheftSettingsUpgrade extends BaseComponent2 {
    public final Preference<Boolean> antiTheftPortalAssociated =
            new Preference<>("ANTITHEFT_PORTAL_IS_ASSOCIATED", Boolean.class, false);

    public final Preference<Integer> ecpAuthorizationState =
            new Preference<>("ECP_AUTHORIZATION_STATE", Integer.class, 0);

    public final Preference<Integer> ecpAssociationType =
            new Preference<>("ECP_CURRENT_ASSOCIATION_TYPE", Integer.class, -1);

    @Override
    public void onUpgrade(int oldVersion, int newVersion) {
        if (oldVersion < 9) {
            SettingsRepository2 repo = this.getComponent();

            if (Boolean.TRUE.equals(repo.getValue(this.antiTheftPortalAssociated))) {
                repo.setValue(this.ecpAssociationType, AccountAuthorization.Role.ACCOUNT_OWNER_ANTITHEFT.ordinal());

                // Comparing from the constant side means a stored null counts as no match instead
                // of failing on unboxing.
                if (Integer.valueOf(2).equals(repo.getValue(this.ecpAuthorizationState))) {
                    repo.removeValue(this.antiTheftPortalAssociated);
                    repo.setValue(this.ecpAuthorizationState, 3);
                }
            }
        }
    }
}
