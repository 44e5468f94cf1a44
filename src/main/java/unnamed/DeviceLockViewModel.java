package unnamed;

/**
 * What the device lock screen asks before it offers a path out: whether the device can reach the
 * server, and whether the account password can be reset from here (the server sends the reset to
 * the account's e-mail, so an account and a connection are needed).
 */
public class DeviceLockViewModel extends ComponentBase {

    public boolean isOnline() {
        return getPresenter(NetworkUtils.class).hasInternetConnection();
    }

    public boolean isPasswordResetAvailable() {
        return isOnline() && !StringUtils2.isBlank(getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.ecpUsername));
    }
}
