package unnamed;

/**
 * The call filter's rule lists and call screening role, looked up with
 * getRouter(CallFilterFeature.class). Its on/off state and availability are in {@link Subscription}.
 */
public interface CallFilterFeature extends BaseCallback {

    void addRule(DirectoryEntry entry);

    void removeRule(DirectoryEntry entry);

    void removeRuleByNumber(DirectoryEntry entry);

    int getRuleCount(DirectoryEntry.PermissionScope scope);

    /**
     * Whether the call screening role may be requested now; with checkOffered, not if it was
     * offered before.
     */
    boolean canRequestRole(boolean checkOffered);

    boolean isRoleHeld();

    /**
     * Stores whether the call screening role was offered.
     */
    void setEnabled(boolean enabled);
}
