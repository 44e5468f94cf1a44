package unnamed;

public interface AppLockHelp {
    /**
     * Help page for the app lock screen.
     */
    PagePath appLockPage = new PagePath ("app_lock.htm");

}
